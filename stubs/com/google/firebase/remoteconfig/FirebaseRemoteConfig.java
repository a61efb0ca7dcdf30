package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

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
        return new CompletedTask(Boolean.FALSE);
    }

    public String getString(String key) {
        return "";
    }

    /** A task that is already complete with its result. */
    private static final class CompletedTask extends Task<Boolean> {
        private final Boolean result;

        CompletedTask(Boolean result) {
            this.result = result;
        }

        @Override public boolean isComplete() { return true; }

        @Override public boolean isCanceled() { return false; }

        @Override public Boolean getResult() { return result; }

        @Override public Exception getException() { return null; }

        @Override
        public Task<Boolean> addOnCompleteListener(Executor executor, OnCompleteListener<Boolean> listener) {
            executor.execute(() -> listener.onComplete(this));
            return this;
        }
    }
}
