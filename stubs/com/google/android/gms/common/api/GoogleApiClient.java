/*
 * Stand-in for Google Play services' GoogleApiClient (the Play games / sign-in client), which is not
 * served. Connecting always succeeds as a local player: connect() reports onConnected on the main
 * thread, as the real client does. The achievements unlocked and the best score per leaderboard sent
 * through Games while a client is connected are kept for the process's lifetime, as the player's
 * account keeps them, so a new activity's client sees them too.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final ConnectionCallbacks callbacks;

        public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
            this.callbacks = callbacks;
        }

        public <O extends Api.ApiOptions.HasOptions> Builder addApi(Api<O> api, O options) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(callbacks);
        }
    }

    /** Achievement ids unlocked, in order. */
    public static final Set<String> unlockedAchievements = new LinkedHashSet<>();
    /** Best score per leaderboard id. */
    public static final Map<String, Long> leaderboardScores = new LinkedHashMap<>();

    private final ConnectionCallbacks callbacks;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean connected;
    private volatile boolean connecting;

    GoogleApiClient(ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        connecting = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connecting && !connected) {
                    connecting = false;
                    connected = true;
                    callbacks.onConnected(null);
                }
            }
        });
    }

    public void disconnect() {
        connecting = false;
        connected = false;
    }
}
