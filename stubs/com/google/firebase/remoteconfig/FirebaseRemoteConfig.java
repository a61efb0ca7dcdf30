package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Remote Config (firebase-config is not on Maven Central). There is no
 * server here: a fetch activates nothing (result false) and every key reads as the default "".
 */
public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(Boolean.FALSE);
    }

    public String getString(String key) {
        return "";
    }
}
