/*
 * Init task that registers a RewardModuleImpl as the RewardModule implementation with
 * ServiceManager; the context is not used.
 */
package com.kwai.network.core;

import android.content.Context;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ProcessType;
import unnamed.RewardModule;

@ProcessScope({ProcessType.MAX, ProcessType.SAFE})
public final class RewardInitTask extends InitTask {
    @Override
    public int getId() {
        return 1003001;
    }

    @Override
    @NotNull
    public String getName() {
        return "RewardInitTask";
    }

    @Override
    @NotNull
    public String getErrorMessage(@Nullable Throwable t) {
        // A null throwable leaves only the fixed message, with nothing appended.
        String detail = t != null ? t.toString() : null;
        return "激励初始化失败。t = " + (detail != null ? detail : "");
    }

    @Override
    public void run(@Nullable Context context) {
        ServiceManager.register(RewardModule.class, new RewardModuleImpl());
    }

}
