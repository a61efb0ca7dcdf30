/*
 * A Network2 listener that counts down the given CountDownLatch once when a request finishes,
 * whether it succeeds or fails. A waiting thread can then resume. Errors are logged at debug
 * level.
 */
package com.kwai.network.core;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class LatchCallback extends Network2.Listener {
    public final CountDownLatch latch;

    public LatchCallback(Class clazz, RequestBase requestBase, List list, CountDownLatch latch) {
        super(clazz);
        this.latch = latch;
    }

    @Override
    public void onError(Network2.Request request, Exception e, @NonNull Network2.Callback.ErrorInfo errorInfo) {
        Logger2.debug("AdExceptionCollector", "e = " + (e == null ? "" : e.toString()));
        // With a null latch, an error is only logged and a success does nothing.
        if (latch != null) {
            latch.countDown();
        }
    }

    @Override
    public void onSuccess(Network2.Request request, Object responseObject, @NonNull Network2.Callback.ErrorInfo ecpm) {
        String response = (String) responseObject;
        if (latch != null) {
            latch.countDown();
        }
    }

}
