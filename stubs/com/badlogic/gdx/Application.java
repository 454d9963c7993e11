// Stand-in for libGDX Application: logging, application type, exit, runnables posted to the next
// frame and preferences kept as files in a settable folder.
package com.badlogic.gdx;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Application {

    /** ApplicationType, as int constants. */
    public static final class ApplicationType {
        public static final int Android = 0; // Android
        public static final int iOS = 5; // iOS
    }

    public static final int LOG_ERROR = 1;
    public static final int LOG_INFO = 2;
    public static final int LOG_DEBUG = 3;

    private final int type;
    private final File preferencesDir;
    private final Map<String, Preferences> preferences = new HashMap<>();
    private final List<Runnable> runnables = new ArrayList<>();
    public int logLevel = LOG_INFO;
    /** Set by exit(); the backend ends the app when it sees it. */
    public boolean exitRequested;

    public Application(int type, File preferencesDir) {
        this.type = type;
        this.preferencesDir = preferencesDir;
    }

    /** log */
    public void log(String tag, String message) {
        if (logLevel >= LOG_INFO) System.out.println(tag + ": " + message);
    }

    /** error */
    public void error(String tag, String message) {
        if (logLevel >= LOG_ERROR) System.err.println(tag + ": " + message);
    }

    /** debug */
    public void debug(String tag, String message) {
        if (logLevel >= LOG_DEBUG) System.out.println(tag + ": " + message);
    }

    /** setLogLevel */
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    /** getType */
    public int getType() {
        return type;
    }

    /** exit */
    public void exit() {
        exitRequested = true;
    }

    /** postRunnable: runs on the next frame, before render. */
    public void postRunnable(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
    }

    /** Runs the runnables posted so far; the backend calls it once a frame. */
    public void runPosted() {
        List<Runnable> due;
        synchronized (runnables) {
            due = new ArrayList<>(runnables);
            runnables.clear();
        }
        for (Runnable r : due) r.run();
    }

    public Preferences getPreferences(String name) {
        return preferences.computeIfAbsent(name, n -> new Preferences(new File(preferencesDir, n)));
    }
}
