/*
 * Init task with code 1002008 that registers the log service, loads the custom event ratio from
 * the switch config, and initializes the shared LoggerManager once, then finishes its setup on a
 * background thread.
 */
package com.kwai.network.core;

import android.content.Context;

import androidx.annotation.Nullable;

import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.library.customLogger.intenal.CustomEventRation;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.ProcessType;

@ProcessScope({ProcessType.MAX, ProcessType.SAFE})
public class LoggerInitTask extends InitTask {
    @Override
    public int getCode() {
        return 1002008;
    }

    @Override
    public void run(Context context) {
        ServiceManager.register(LogService.class, new LogServiceImpl());
        CustomLoggerConfig.eventRatioMap.put("alliance_adLog_success", 1.0);
        try {
            SwitchManager switchManager = ServiceManager.get(SwitchManager.class);
            // Without a SwitchManager the ratio becomes null; a new CustomEventRation is passed as
            // the default value. A failure here is only logged, so the logger setup below still
            // runs.
            CustomLoggerConfig.customEventRation = switchManager != null ? switchManager.getValue(LoggerSwitchKeys.CUSTOM_EVENT_RATION_SWITCH_KEY, CustomEventRation.class, new CustomEventRation()) : null;
        } catch (Exception e) {
            Logger.error("CustomLoggerConfig", "initCustomEventRation Error " + e.getMessage());
        }

        LoggerManager manager = LoggerManager.getInstance();
        LogListener listener = new LogListener();
        JSONObject commonParams = new JSONObject();
        JsonUtils.putString(commonParams, "riaidVersion", "1.0.1689593247");
        JsonUtils.putInt(commonParams, "sdkVersionCode", 4246);
        JsonUtils.putString(commonParams, "sdkVersionName", "1.2.26");
        // Under the manager's lock, the initialized and initializing flags let only the first run
        // set the listener, the common params and the flags; later runs leave the manager
        // unchanged.
        synchronized (manager) {
            AtomicBoolean initialized = LoggerManager.initialized;
            if (!initialized.get() && !LoggerManager.initializing) {
                LoggerManager.initializing = true;
                manager.listener = listener;
                manager.commonParams = commonParams;
                manager.debugEnabled = false;
                manager.enabled = true;
                // initialized is set before the runnable is queued, so a run that arrives
                // meanwhile already skips.
                initialized.set(true);
                LoggerManager.initializing = false;
                BackgroundExecutor.execute(new LoggerInitRunnable(manager));
            }
        }
    }

    @Override
    public String getName() {
        return "AdLoggerInitTask";
    }

    @Override
    public String getErrorMessage(@Nullable Throwable t) {
        String n = "";
        if (t != null) {
            n = t.toString();
        }
        return "\u65e5\u5fd7\u5e93\u521d\u59cb\u5316\u5f02\u5e38\u3002t = " + n;
    }
}
