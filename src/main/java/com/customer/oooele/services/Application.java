/*
 * Sets up analytics and remote configuration when the process starts. It registers local defaults
 * for three force-update keys, then fetches remote values with a 60-second cache limit. The
 * fetched values are activated only when the fetch succeeds, so until then, or after a failed
 * fetch, reads of those keys return the defaults.
 */
package com.customer.oooele.services;

import android.util.Log;

import com.customer.oooele.services.utils.ForceUpdateChecker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

public class Application extends android.app.Application {

    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * The tag is taken from ForceUpdateChecker's simple name, so log lines from this class appear
     * under that class's tag.
     */
    private static final String TAG = ForceUpdateChecker.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        Map<String, Object> remoteConfigDefaults = new HashMap<>();
        remoteConfigDefaults.put("force_update_required", false);
        remoteConfigDefaults.put("force_update_current_version", "1.0.0");
        remoteConfigDefaults.put("force_update_store_url", "https://play.google.com/store/apps/details?id=com.customer.oooele.services");

        remoteConfig.setDefaults(remoteConfigDefaults);
        remoteConfig.fetch(60) // cache expiration in seconds
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Log.d(TAG, "remote config is fetched.");
                        remoteConfig.activateFetched();
                    }
                });
    }
}
