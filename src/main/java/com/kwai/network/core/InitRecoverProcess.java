/*
 * Init step that applies only in the SAFE run mode and queues a single NormalModeRecoverTask. A
 * task failure marks the SDK config as not initialized, passes the error to the app's init
 * callback and sets recoveryFailed. When results are dispatched with no such failure, the
 * safe-mode crash count in SharedPreferences is reset to zero. The completion callback fires in
 * both cases.
 */
package com.kwai.network.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.kwai.network.sdk.api.SdkConfig;

import java.util.List;

import unnamed.RunMode;

public class InitRecoverProcess extends BaseInitProcess {
    /**
     * Set only by reportTaskFailure. It must be set before dispatchResult runs, or the crash count
     * is reset anyway.
     */
    public boolean recoveryFailed = false;
    @Override
    public void collectTasks(List<InitTask> task) {
        Logger2.info("InitRecoverProcess", "start");
        task.add(new NormalModeRecoverTask());
    }

    @Override
    public void dispatchResult(InitParams params, ProcessCallback<InitConfig, Result<Object>> callback) {
        if (!recoveryFailed) {
            Context appContext = params.config.context;
            // Throws NullPointerException here if the config has no context.
            appContext.getClass();
            Logger2.info("AdSafeModeManager", "recoverNormalMode");
            SharedPreferences safeModeSp = appContext.getSharedPreferences("safe_mode_sp", Context.MODE_PRIVATE);
            if (safeModeSp != null) {
                SharedPreferences.Editor editor = safeModeSp.edit();
                editor.putInt("safe_mode_crash_count", 0);
                // commit writes on the calling thread before returning; its boolean result is
                // ignored.
                editor.commit();
            }
        }
        callback.complete();
    }

    @Override
    public Boolean shouldInit(InitParams initParams) {
        return initParams.config.mode == RunMode.SAFE;
    }

    @Override
    public int getProcessType() {
        return 1001004;
    }

    @NonNull
    @Override
    public String getName() {
        return "InitRecoverProcess";
    }

    @Override
    public void reportTaskFailure(InitTask task, int code, String msg) {
        if (initParams != null) {
            // 安全模式初始化失败，告诉外部初始化失败
            initParams.config.initialized = false;
            SdkConfig sdkConfig = initParams.config.sdkConfig;
            if (sdkConfig != null) {
                // The failure reaches the app only when an SdkConfig is present; recoveryFailed is
                // set whether or not initParams exists.
                sdkConfig.ksInitCallback.onFail(code, msg);
            }
        }
        recoveryFailed = true;
    }
}
