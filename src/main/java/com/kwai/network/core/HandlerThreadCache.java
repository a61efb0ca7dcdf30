/*
 * Keeps a static, thread-safe map from names to weak references of WorkerThread objects. Each
 * WorkerThread starts its own HandlerThread and binds a Handler to that thread's looper, so work
 * posted to the handler runs on that thread.
 */
package com.kwai.network.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HandlerThreadCache {
    public static Map<String, WeakReference<WorkerThread>> cache = new ConcurrentHashMap<>();

    public static class WorkerThread {
        public HandlerThread thread;
        public Handler handler;

        public WorkerThread(String name) {
            String t;
            // A null or empty name gives the thread name "ksad-HT", and "net" gives "ksad-net".
            if (TextUtils.isEmpty(name)) {
                t = "ksad-HT";
            } else {
                t = "ksad-" + name;
            }
            thread = new HandlerThread(t);
            thread.start();
            // start must come before getLooper, which blocks until the started thread has prepared
            // its looper.
            handler = new Handler(thread.getLooper());
        }
    }
}
