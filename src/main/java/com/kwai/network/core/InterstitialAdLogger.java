/*
 * An Analytics logger named InterstitialAdLogger, with a fixed priority of 3 and a weight of 1.0
 * for every event name.
 */
package com.kwai.network.core;

import androidx.annotation.NonNull;

public class InterstitialAdLogger extends Analytics {
    @Override // com.kwai.network.core.Analytics
    @NonNull
    public int getPriority() {
        return 3;
    }

    @Override // com.kwai.network.core.Analytics
    public float getWeight(String eventName) {
        return 1.0f;
    }

    @Override // com.kwai.network.core.Analytics
    @NonNull
    public String getLoggerName() {
        return "InterstitialAdLogger";
    }
}
