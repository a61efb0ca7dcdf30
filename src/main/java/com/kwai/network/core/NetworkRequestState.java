/*
 * Records when a network request started and its attempt number, which starts at 1; the other
 * constructor arguments are not kept.
 */
package com.kwai.network.core;

import androidx.annotation.Nullable;

public class NetworkRequestState {
    public Long startTime;
    public int attempt = 1;
    public NetworkRequestState(Long startTime, @Nullable Network2.Request request, @Nullable Network2.Callback.ErrorInfo errorInfo, @Nullable Exception exception) {
        this.startTime = startTime;
    }
}
