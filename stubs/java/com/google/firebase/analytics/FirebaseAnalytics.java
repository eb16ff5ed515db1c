// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry here serves.
package com.google.firebase.analytics;

import android.content.Context;

/** One analytics instance per process. */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
