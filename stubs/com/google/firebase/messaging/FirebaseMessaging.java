package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for Firebase Cloud Messaging (firebase-messaging is not on Maven Central). There is no
 * Firebase backend here: the token is made once per process and topic subscriptions are kept in
 * memory.
 */
public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final String token = UUID.randomUUID().toString().replace("-", "");
    private final Set<String> topics = new LinkedHashSet<>();

    private FirebaseMessaging() {}

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public Task<String> getToken() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        source.setResult(token);
        return source.getTask();
    }

    public Task<Void> subscribeToTopic(String topic) {
        synchronized (topics) {
            topics.add(topic);
        }
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
