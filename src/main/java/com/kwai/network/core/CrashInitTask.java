/*
 * Init task with code 1002001 that registers the current-activity service and starts the crash
 * collector on a worker thread, unless it has already started or is starting.
 */
package com.kwai.network.core;

import android.content.Context;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

import unnamed.ProcessType;

@ProcessScope({ProcessType.MAX, ProcessType.SAFE})
public class CrashInitTask extends InitTask {
    @Override
    public int getCode() {
        return 1002001;
    }

    @Override
    public void run(Context ctx) {
        // The service is registered on every run, before the collector check and independent of
        // it.
        ServiceManager.register(ActivityService.class, new CurrentActivity());
        // Locking on CrashCollector.class makes the check and the setting of starting one step, so
        // two concurrent runs post only one CrashInitRunnable; a null context skips the start.
        synchronized (CrashCollector.class) {
            boolean starting = CrashCollector.starting;
            if (ctx != null
                    && !CrashCollector.started.get()
                    && !CrashCollector.starting) {
                CrashCollector.starting = true;
                WorkerThread.post(new CrashInitRunnable());
            }
        }

        // Only in a beta build, with a context and the debug preference enabled, a
        // NullPointerException is thrown and caught so it passes through Logger.printException.
        if (BetaTestChecker.isBeta()
                && ServiceManager.getContext() != null
                && SpUtils.getSpBoolean("alliance_sp_debug", "key_enable_catch_crash", false)) {
            try {
                throw new NullPointerException("我是被 Catch 的 Crash");
            } catch (Exception e) {
                Logger.printException(e);
            }
        }
    }

    @Override
    public String getName() {
        return "CrashInitTask";
    }


    @Override
    public String getErrorMessage(Throwable t) {
        String n = "";
        if (t != null) {
            n = t.toString();
        }
        return "Crash\u6536\u96c6\u5668\u670d\u52a1\u521d\u59cb\u5316\u5931\u8d25\u3002t = " + n;
    }
}
