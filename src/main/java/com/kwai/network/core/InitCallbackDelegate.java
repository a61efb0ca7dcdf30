/*
 * Wraps an SDK init callback so its result is delivered on the main thread, and logs and reports
 * each outcome as an analytics event. Exceptions thrown while posting or reporting are caught and
 * logged, so they never reach the caller.
 */
package com.kwai.network.core;

import com.kwai.network.sdk.api.KwaiInitCallback;

import unnamed.AdErrorCode;
import unnamed.InitCallbackRunnable;

public class InitCallbackDelegate implements KwaiInitCallback {
    public final KwaiInitCallback callback;

    public InitCallbackDelegate(KwaiInitCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs on the main thread. The wrapped callback gets the code and message that ErrorCodeMapper
     * gives for the raw code, while the original msg only goes to the debug log.
     */
    private void notifyFail(int code) {
        AdErrorCode errorCode = ErrorCodeMapper.fromCode(code, null);
        callback.onFail(errorCode.code, errorCode.message);
    }

    @Override
    public void onFail(int code, String msg) {
        // A null callback skips delivery, but the error is still logged and the init error event
        // is still reported with the raw code.
        try {
            if (callback != null) {
                ThreadHelper.mainHandler
                        .post(() -> notifyFail(code));
            }
            Logger2.debug("KsInitCallbackDelegate", "onFail:code " + code + " ,msg:" + msg);
            ((AnalyticsReporter) AnalyticsHolder.initAnalytics).report("alliance_sdk_init_error", "{\"errorCode\":\"" + code + "\"}");
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    @Override
    public void onSuccess() {
        try {
            // As in onFail, a null callback only skips the post; the success event is tracked
            // either way.
            if (callback != null) {
                ThreadHelper.mainHandler
                        .post(new InitCallbackRunnable(callback, 1));
            }
            Logger2.debug("KsInitCallbackDelegate", "onSuccess");
            ((AnalyticsReporter) AnalyticsHolder.initAnalytics).track("alliance_sdk_init_success", "");
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }
}
