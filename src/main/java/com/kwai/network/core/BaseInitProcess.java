/*
 * Runs one stage of SDK initialization as a template. Subclasses supply the task list, a process
 * type and how the result is passed on, while execute decides whether the stage runs, filters
 * tasks by init mode, runs each remaining task against the config's context and then dispatches
 * the result. The initParams field holds the current parameters while execute runs, so
 * reportTaskFailure and onError can mark the config as failed and call the SDK failure callback.
 * Exceptions thrown by a task's init are caught one task at a time, so later tasks still run.
 */
package com.kwai.network.core;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.network.sdk.api.SdkConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.InitMode;

public abstract class BaseInitProcess extends BaseProcess<InitConfig, Object, Object> {
    public InitParams initParams;

    public abstract void collectTasks(List<InitTask> initTasks);

    public abstract void dispatchResult(InitParams param, ProcessCallback<InitConfig, Result<Object>> callback);

    public abstract int getProcessType();

    /**
     * The default lets every stage run. When an override returns false, execute calls only
     * callback.onSkip and never collects tasks or sets initParams.
     */
    public Boolean shouldInit(InitParams initParam) {
        return true;
    }

    @Override
    public void execute(@NonNull InitParams param, @NonNull ProcessCallback<InitConfig, Result<Object>> callback) {
        if (!shouldInit(param)) {
            callback.onSkip();
            return;
        }
        // Stored before any task runs so that reportTaskFailure, called from the catch block
        // below, can reach the config and its SDK callback.
        this.initParams = param;
        List<InitTask> initTaskList = new ArrayList<>();
        collectTasks(initTaskList);

        InitConfig initConfig = param.config;
        InitMode mode = initConfig.initMode;
        // In NORMAL mode every collected task runs. In any other mode an unannotated task is
        // dropped; e.g. DownloadInitTask, annotated with MAX, is kept in MAX mode and dropped in
        // any other non-normal mode.
        if (mode != InitMode.NORMAL) {
            // Drop every task whose annotation does not list the current init mode
            List<InitTask> diff = new ArrayList<>();
            for (InitTask task : initTaskList) {
                try {
                    InitModes annotation = task.getClass().getAnnotation(InitModes.class);
                    InitMode[] modes = annotation != null ? annotation.value() : null;
                    if (modes != null) {
                        boolean needInit = false;
                        for (InitMode m : modes) {
                            if (m == mode) {
                                needInit = true;
                                break;
                            }
                        }
                        if (needInit) {
                            continue;
                        }
                    }
                    Logger2.log("BaseInitProcess", "initMode:" + mode + " ,filter task:" + task.getClass().getSimpleName());
                    diff.add(task);
                } catch (Exception e) {
                    Logger2.error("BaseInitProcess", "filter Task error:", e);
                }
            }
            // Removal happens after the loop because removing from the list inside the for-each
            // loop would throw ConcurrentModificationException.
            initTaskList.removeAll(diff);
        }

        Logger2.log("BaseInitProcess", Builders.of("init task size:").append(initTaskList.size()).toString());
        Iterator<InitTask> iterator = initTaskList.iterator();
        while (iterator.hasNext()) {
            InitTask initTask = iterator.next();
            InitConfig initConfig2 = param.config;
            Context context = initConfig2.context;
            try {
                // The time taken is measured with the monotonic clock and is only logged at debug
                // level.
                long start = SystemClock.elapsedRealtime();
                initTask.init(context);
                Logger2.debug("init", initTask.getName() + ": " + (SystemClock.elapsedRealtime() - start) + "ms");
            } catch (Throwable t) {
                // Reporting has its own try block, so an exception from building the message, the
                // callback or the error reporter still lets the original throwable be printed and
                // the loop go on to the next task.
                try {
                    String message = initTask.getErrorMessage(t);
                    reportTaskFailure(initTask, initTask.getErrorCode(), message);
                    ErrorReporter.report(t, message);
                } catch (Throwable t2) {
                    Logger2.printThrowable(t2);
                }
                Logger2.printThrowable(t);
            }
        }
        dispatchResult(param, callback);
        // Cleared after dispatchResult returns, so later onError or reportTaskFailure calls no
        // longer touch this run's config.
        this.initParams = null;
    }

    @Override
    public void onError(@Nullable Throwable cause) {
        InitParams initParams2 = this.initParams;
        if (initParams2 != null) {
            InitConfig initConfig = initParams2.config;
            initConfig.initSuccess = false;
            SdkConfig sdkConfig = initConfig.sdkConfig;
            if (sdkConfig != null) {
                sdkConfig.ksInitCallback.onFail(getProcessType(), String.valueOf(cause));
            }
        }
        Logger2.printThrowable(cause);
    }

    /**
     * Uses the same failure path as onError but sends the task's own error code and message.
     * Outside execute, initParams is null and nothing happens.
     */
    public void reportTaskFailure(InitTask initTask, int errorCode, String message) {
        InitParams initParams2 = this.initParams;
        if (initParams2 != null) {
            InitConfig initConfig = initParams2.config;
            initConfig.initSuccess = false;
            SdkConfig sdkConfig = initConfig.sdkConfig;
            if (sdkConfig != null) {
                sdkConfig.ksInitCallback.onFail(errorCode, message);
            }
        }
    }
}
