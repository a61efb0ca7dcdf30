/*
 * Startup task that initialises the NeoDsl engine and registers a NeoDslServiceImpl as the
 * NeoDslService in ServiceManager. It then starts ActivityTimeCollector when the switch config
 * allows app activity time collection.
 */
package com.kwai.network.core;

import android.content.Context;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NeoDslInitTask extends InitTask {
    @Override
    public int getTaskId() {
        return 1002013;
    }

    @Override
    @NotNull
    public String getTaskName() {
        return "NeoDslInitTask";
    }

    @Override
    @NotNull
    public String getErrorMessage(@Nullable Throwable t) {
        // The message is a fixed prefix followed by the throwable's toString, or by nothing when t
        // is null.
        StringBuilder sb = StringBuilderUtil.newBuilder("Neo-Dsl\u59cb\u5316\u5f02\u5e38\u3002t = ");
        String str;
        if (t == null || (str = t.toString()) == null) {
            str = "";
        }
        sb.append(str);
        return sb.toString();
    }

    @Override
    public void execute(@Nullable Context context) {
        NeoDslEngine.getInstance().init();
        ServiceManager.register(NeoDslService.class, new NeoDslServiceImpl());
        SwitchConfig configManager = ServiceManager.get(SwitchConfig.class);
        // With no SwitchConfig registered, collection is on; otherwise isEnabled decides, with
        // true as its second argument.
        boolean hasActivityAnalytics = configManager != null ? configManager.isEnabled(ConfigKey.SWITCH_ENABLE_COLLECT_APP_ACTIVITY_TIME, true) : true;
        if (hasActivityAnalytics) {
            ActivityTimeCollector.start();
        }
    }
}
