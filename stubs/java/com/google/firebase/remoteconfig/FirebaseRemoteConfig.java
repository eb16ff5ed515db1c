// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here serves.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Config values held in memory; with no config server a fetch fails and the defaults stay. */
public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, Object> values = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setDefaults(Map<String, Object> defaults) {
        values.putAll(defaults);
    }

    public Task<Void> fetch(long cacheExpirationSeconds) {
        return Tasks.forException(new IOException("no config server"));
    }

    /** No fetch ever succeeds here, so there is nothing to activate. */
    public boolean activateFetched() {
        return false;
    }
}
