/*
 * Delivers a finished LottieTask's result to its listeners: a non-null value goes to every success
 * listener; otherwise the stored exception goes to every failure listener, or is logged as a
 * warning when none are registered.
 */
package com.kwai.network.core;

import android.util.Log;

import java.util.ArrayList;

public class LottieFailureNotifier implements Runnable {
    public final LottieTask task;

    public LottieFailureNotifier(LottieTask lottieTask) {
        this.task = lottieTask;
    }

    @Override
    public void run() {
        // Nothing is delivered while the task has no result yet or once its future has been
        // cancelled.
        if (this.task.result != null && !this.task.futureTask.isCancelled()) {
            int i = 0;
            if (this.task.result.value != null) {
                Object obj = this.task.result.value;
                LottieTask lottieTask = this.task;
                ArrayList arrayList;
                // The listener list is copied under the task's lock, so callbacks run outside the
                // lock against a snapshot that later additions or removals cannot disturb.
                synchronized (lottieTask) {
                    arrayList = new ArrayList<>(lottieTask.successListeners);
                }
                int size = arrayList.size();
                while (i < size) {
                    ((LottieListener) arrayList.get(i)).onResult(obj);
                    i++;
                }
                return;
            }
            Throwable th = this.task.result.exception;
            LottieTask lottieTask2 = this.task;
            ArrayList arrayList2;
            synchronized (lottieTask2) {
                arrayList2 = new ArrayList<>(lottieTask2.failureListeners);
            }
            if (arrayList2.isEmpty()) {
                Log.w("LOTTIE", "Lottie encountered an error but no failure listener was added.", th);
                return;
            }
            int size2 = arrayList2.size();
            while (i < size2) {
                ((LottieListener) arrayList2.get(i)).onResult(th);
                i++;
            }
        }
    }
}
