/*
 * Initialization task that, when run, registers an InterstitialTrackSource as the TypedTrackSource
 * service. It also supplies a version code and task name, and builds an error message for
 * failures; the annotation lists the process modes it supports.
 */
package com.kwai.network.core;

import android.content.Context;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ProcessMode;
import unnamed.TypedTrackSource;

@SupportedModes({ProcessMode.MAX, ProcessMode.SAFE})
public final class InterstitialInitTask extends InitTask {
    @Override
    public int getVersionCode() {
        return 1003002;
    }

    @Override
    @NotNull
    public String getTaskName() {
        return "InterstitialInitTask";
    }

    @Override
    public void init(@Nullable Context context) {
        ServiceManager.register(TypedTrackSource.class, new InterstitialTrackSource());
    }

    @Override
    @NotNull
    public String describeInitError(@Nullable Throwable throwable) {
        StringBuilder builder = Builders.create("插屏广告始化失败。t = ");
        String description;
        // The message is the fixed prefix followed by the throwable's toString(), or by nothing
        // when throwable is null, so a null failure still gives a non-null string.
        if (throwable == null || (description = throwable.toString()) == null) {
            description = "";
        }
        return builder.append(description).toString();
    }
}
