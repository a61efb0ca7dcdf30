/*
 * Action that vibrates the device once for 100 ms.
 */
package com.kwai.network.core;

import android.content.Context;
import android.os.Vibrator;

import androidx.annotation.NonNull;

public class VibrateAction extends ActionBase<VibrateConfig> {

    public VibrateAction(@NonNull ActionContext action, @NonNull VibrateConfig vibrateConfig) {
        super(action, vibrateConfig);
    }

    @Override
    public boolean execute() {
        try {
            // 震动效果
            Vibrator vibrator = (Vibrator) actionContext.context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // 判断设备是否具有振动器
                if (vibrator.hasVibrator()) {
                    // 启动振动，持续时间设为100毫秒
                    vibrator.vibrate(100);
                }
            }
            // Also returns true when there is no vibrator service or hardware. Only an exception,
            // such as a SecurityException without the VIBRATE permission, gives false.
            return true;
        } catch (Exception e) {
            Logger2.error("ADBrowserLogger", "ADVibratorAction vibrate err", e);
            return false;
        }
    }

    /**
     * Does nothing, so a started vibration is not stopped early.
     */
    @Override
    public void cancel() {

    }
}
