package com.kwai.network.core;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class LottieWarnings {
    /**
     * Counter lowered by {@link #decrement(String)}; it never goes below zero.
     */
    public static int refCount = 0;

    // Warnings already logged, so that each one is logged only once.
    public static final Set<String> warnedMessages = new HashSet<>();

    public static float decrement(String reason) {
        if (refCount > 0) {
            refCount--;
        }
        // Always returns 0, whatever the count or the reason.
        return 0f;
    }

    /**
     * Warnings are matched on their exact text. Nothing in this class removes entries, so every
     * distinct warning stays in the set.
     */
    public static void warnOnce(String warning) {
        if (warnedMessages.contains(warning)) {
            return;
        }
        Log.w("LOTTIE", warning);
        warnedMessages.add(warning);
    }
}
