/*
 * Registers the download service implementation with ServiceManager as an init task. Failures are
 * reported with error code 1002004 and a message that includes the throwable. In any init mode
 * other than NORMAL it runs only when the mode is MAX.
 */
package com.kwai.network.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

import unnamed.InitMode;

@InitModes(InitMode.MAX)
public class DownloadInitTask extends InitTask {

    @Override
    public String getErrorMessage(@Nullable Throwable t) {
        // A null throwable leaves the suffix empty.
        return Builders.of("网络库下载服务始化失败。t = ").append(t != null ? t.toString() : "").toString();
    }

    @Override
    public String getName() {
        return "DownloadInitTask";
    }

    @Override
    public int getErrorCode() {
        return 1002004;
    }


    @Override
    public void init(@NonNull Context context) {
        ServiceManager.register(DownloadService.class, new DownloadServiceImpl());
    }
}
