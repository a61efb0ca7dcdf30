/*
 * Analytics logger with a fixed name, log type 2 and a sample rate of 1.0, whatever upload
 * endpoint is passed.
 */
package com.kwai.network.core;

import androidx.annotation.NonNull;

public class RewardCustomerLogger extends Analytics {
    public RewardCustomerLogger() {
    }

    @Override
    @NonNull
    public String getName() {
        return "AllianceRewardCustomerLogger";
    }

    @Override
    @NonNull
    public int getLogType() {
        return 2;
    }

    @Override
    public float getSampleRate(String uploadEndPoint) {
        return 1.0F;
    }
}
