/*
 * Network callback that passes a fetched switch model to a result callback and logs the outcome.
 */
package com.kwai.network.core;

import com.kwai.network.library.switchconfig.model.AllianceSwitchModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SwitchConfigFetcher extends Network2.TypedCallback {
    public final ResultCallback<AllianceSwitchModel> listener;

    public SwitchConfigFetcher(ResultCallback<AllianceSwitchModel> cb, Class<AllianceSwitchModel> clazz) {
        super(clazz);
        this.listener = cb;
    }

    @Override
    public void onResponse(Network2.Request request, Object response, Network2.Callback.ErrorInfo info) {
        AllianceSwitchModel switchModel = (AllianceSwitchModel) response;
        // A null response is only logged and the listener is not called; a response of another
        // type fails the cast above.
        if (switchModel != null) {
            this.listener.onResult(switchModel);
        }
        Logger.info("SwitchDataFetcher", "onResponse response:" + (switchModel != null ? switchModel.toJson() : null));
    }

    @Override
    public void onFailure(@Nullable Network2.Request request, @Nullable Exception e, @NotNull Network2.Callback.ErrorInfo info) {
        // A failure only logs the error info; the listener is never called on failure.
        Logger.info("SwitchDataFetcher", "onFailure httpResponse:" + info);
    }
}
