/*
 * Stand-in for the Flurry analytics SDK's FlurryAgent (not served): keeps the sessions and the events
 * it is given, in memory, instead of sending them.
 */
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {

    /** One logged event: its id and a copy of its parameters. */
    public record Event(String id, Map<String, String> params) {
    }

    private static final List<Event> events = new ArrayList<>();
    private static int sessionsStarted;
    private static int openSessions;

    private FlurryAgent() {
    }

    public static synchronized void onStartSession(Context context) {
        sessionsStarted++;
        openSessions++;
    }

    public static synchronized void onEndSession(Context context) {
        if (openSessions > 0) {
            openSessions--;
        }
    }

    public static synchronized void logEvent(String eventId, Map<String, String> parameters) {
        events.add(new Event(eventId, new HashMap<>(parameters)));
    }

    /** The events logged so far, oldest first (a copy). */
    public static synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    public static synchronized int getSessionsStarted() {
        return sessionsStarted;
    }

    public static synchronized boolean isSessionActive() {
        return openSessions > 0;
    }
}
