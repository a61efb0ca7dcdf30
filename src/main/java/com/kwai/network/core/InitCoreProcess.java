/*
 * Initialization step that first runs a once-per-process crash check, then registers the SDK
 * service implementations and reports success. The crash check uses the "safe_mode_sp"
 * preferences: each run sets a safe flag, and a later start that still finds it set counts one
 * crash. Once the count reaches two, the shared config's env is switched to Mode.SAFE before the
 * services are registered. initParams is held only while startInit runs, so onInitFailed can reach
 * the SDK's init callback.
 */
package com.kwai.network.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.sdk.api.SdkConfig;
import com.kwai.network.sdk.core.IKwaiAdSDK;

import unnamed.Mode;
import unnamed.StringFormats;

/**
 * 内核环境初始化
 */
public class InitCoreProcess extends BaseProcess<InitConfig, Object, Object> {


    /**
     * Set on entry to startInit and cleared after success; onInitFailed only reports while it is
     * non-null.
     */
    public InitParams initParams;

    @Override
    public void startInit(@NonNull InitParams params, @NonNull ProcessCallback<InitConfig, Result<Object>> callback) {
        this.initParams = params;
        Context context = params.config.context;
        // 安全模式监控：上次启动留下的安全标记未被清除时，记为一次崩溃
        if (!AdSafeModeManager.started) {
            AdSafeModeManager manager = AdSafeModeManager.INSTANCE;
            AdSafeModeManager.started = true;
            AdLog.debug("AdSafeModeManager", "startSafeModeMonitor");
            SharedPreferences flagPreferences = context.getSharedPreferences("safe_mode_sp", 0);
            // A flag still true here was set by an earlier start and never cleared, so that run is
            // counted as a crash. For example, a stored count of 1 becomes 2 and the flag is reset
            // to false.
            if (flagPreferences != null ? flagPreferences.getBoolean("safe_mode_safe_flg", false) : false) {
                SharedPreferences countPreferences = context.getSharedPreferences("safe_mode_sp", 0);
                int crashCount = countPreferences != null ? countPreferences.getInt("safe_mode_crash_count", 0) : 0;
                StringBuilder builder = StringHelper.builder("find safe flag.crashCount:");
                int newCrashCount = crashCount + 1;
                AdLog.debug("AdSafeModeManager", builder.append(newCrashCount).toString());
                SharedPreferences countWritePreferences = context.getSharedPreferences("safe_mode_sp", 0);
                if (countWritePreferences != null) {
                    SharedPreferences.Editor editor = countWritePreferences.edit();
                    editor.putInt("safe_mode_crash_count", newCrashCount);
                    editor.commit();
                }
                SharedPreferences flagClearPreferences = context.getSharedPreferences("safe_mode_sp", 0);
                if (flagClearPreferences != null) {
                    SharedPreferences.Editor editor = flagClearPreferences.edit();
                    editor.putBoolean("safe_mode_safe_flg", false);
                    editor.commit();
                }
            }
            // The count is re-read so that an increment written just above is included.
            SharedPreferences countPreferences = context.getSharedPreferences("safe_mode_sp", 0);
            int crashCount;
            if (countPreferences != null) {
                crashCount = countPreferences.getInt("safe_mode_crash_count", 0);
            } else {
                crashCount = 0;
            }
            AdLog.debug("AdSafeModeManager",
                    StringFormats.builder(crashCount, "needEnterSafeMode,crashCount:", " ,safeModeState:").append(crashCount >= 2).toString());
            // The threshold is two recorded crashes: a count of 1 keeps normal mode, while 2 or
            // more enters safe mode.
            if (crashCount >= 2) {
                AdLog.debug("AdSafeModeManager", "onEnterSafeMode");
                enterSafeMode(params);
            }
            // Marks this run as in progress; commit() writes synchronously, so the mark is stored
            // before the watchers start.
            SharedPreferences flagSetPreferences = context.getSharedPreferences("safe_mode_sp", 0);
            if (flagSetPreferences != null) {
                SharedPreferences.Editor editor = flagSetPreferences.edit();
                editor.putBoolean("safe_mode_safe_flg", true);
                editor.commit();
            }
            manager.startWatching(context);
            manager.startChecking(context);
        }

        //注册服务
        //register API
        ServiceManager.init(params.config.context);
        SdkContext.sdkConfig = params.config.sdkConfig;
        ServiceManager.register(IKwaiAdSDK.class, new KwaiAdSdkImpl());
        ServiceManager.register(AdService.class, new AdServiceImpl());
        callback.success();
        // Dropped after success, so a later onInitFailed call does nothing.
        this.initParams = null;
    }

    /**
     * 进入安全模式
     */
    public static void enterSafeMode(InitParams params) {
        ((DefaultEventReporter) AnalyticsHolder.reporter).report("alliance_sdk_enter_safemode", "");
        // Mutates the shared config object, so anything that reads params.config.env afterwards
        // sees SAFE.
        params.config.env = Mode.SAFE;
    }

    @NonNull
    @Override
    public String getName() {
        return "InitCoreProcess";
    }

    @Override
    public void onInitFailed(@Nullable Throwable cause) {
        if (initParams != null) {
            SdkConfig sdkConfig = initParams.config.sdkConfig;
            if (sdkConfig != null) {
                // Reports error code 1001001 with the cause's text; String.valueOf gives "null"
                // when cause is null.
                sdkConfig.ksInitCallback.onFail(1001001,
                        StringHelper.builder("").append(String.valueOf(cause)).toString());
            }
        }
    }
}
