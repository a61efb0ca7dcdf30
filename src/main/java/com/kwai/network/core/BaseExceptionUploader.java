/*
 * Decides by sampling whether to report an exception message. It then wraps the message as a
 * one-event batch and passes it to AdExceptionCollector together with the caller's optional latch.
 * PendingException pairs a message with a retry count.
 */
package com.kwai.network.core;

import android.util.Log;

import androidx.annotation.Nullable;

import com.kwai.network.library.crash.CrashUploadRateConfig;
import com.kwai.network.library.crash.model.message.ExceptionMessage;
import com.kwai.network.library.crash.report.ReportEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public abstract class BaseExceptionUploader implements ExceptionUploader {

    public ArrayList<PendingException> pendingExceptions = new ArrayList<>();

    /**
     * A null message is ignored. With no crash config, or an upload policy status of 2, no
     * sampling happens and the message is always reported. Otherwise, with a default rate of 1.0
     * and a single matching rule of rate 0.1, Math.random() < 0.1 lets through about one report in
     * ten. A rate of 0 never reports, and a rate of 1 or more always does.
     */
    public final void uploadException(ExceptionMessage exceptionMessage, int retryCount, @Nullable CountDownLatch countDownLatch) {
        if (exceptionMessage == null) {
            return;
        }
        try {
            CrashMonitor crashUtils = CrashMonitor.Holder.INSTANCE;
            CrashConfig config = crashUtils.config;
            if (config != null && config.uploadPolicy.status != 2) {
                List<CrashUploadRateConfig> rules = config.uploadRateConfigs;
                double percent = config.defaultUploadRate;
                String biz = config.appInfo.biz;
                String process = crashUtils.getProcessName();
                // The last rule matching biz, process and message decides the sampling rate.
                for (CrashUploadRateConfig rule : rules) {
                    if (rule == null) {
                        continue;
                    }
                    // A rule restricts biz, process or keywords only when that list is non-empty;
                    // an empty list matches anything.
                    if (!CollectionUtils.isEmpty(rule.bizList) && !rule.bizList.contains(biz)) {
                        continue;
                    }
                    if (!CollectionUtils.isEmpty(rule.processList) && !rule.processList.contains(process)) {
                        continue;
                    }
                    if (!CollectionUtils.isEmpty(rule.messageKeywords)) {
                        String data = exceptionMessage.message;
                        boolean isValid = false;
                        for (String evil : rule.messageKeywords) {
                            if (data.contains(evil)) {
                                isValid = true;
                                break;
                            }
                        }
                        if (!isValid) {
                            continue;
                        }
                    }
                    percent = rule.uploadRate;
                }
                if (!(Math.random() < percent)) {
                    return;
                }
            }
        } catch (Exception e) {
            // Any failure while sampling is logged and the report still proceeds below. The stack
            // trace goes to the default sink only when no sinks are registered and logging is
            // enabled, and then to every non-null registered sink. Sink errors are swallowed.
            boolean logEnabled = AppItem.enabled;
            String stackTrace = AppItem.formatMessage(Log.getStackTraceString(e));
            if (((CopyOnWriteArrayList) AppItem.sinks).isEmpty() && LogConfig.isEnabled()) {
                try {
                    LogSink defaultSink = AppItem.defaultSink;
                    String tag = AppItem.formatTag("BaseExceptionUploader");
                    ((DefaultLogSink) defaultSink).logError(tag, stackTrace);
                } catch (Exception ignored) {
                }
            }
            for (LogSink sink : (CopyOnWriteArrayList<LogSink>) (CopyOnWriteArrayList) AppItem.sinks) {
                if (sink != null) {
                    try {
                        sink.logError(AppItem.formatTag("BaseExceptionUploader"), stackTrace);
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        // Each call reports exactly one converted event.
        ArrayList<ReportEvent> adExceptions = new ArrayList<>(1);
        adExceptions.add(ReportEventConverter.fromException(exceptionMessage));
        AdExceptionCollector.requestReport(adExceptions, countDownLatch);
    }

    public static class PendingException {

        public ExceptionMessage exception;
        public int retryCount;

        public PendingException(ExceptionMessage exception, int retryCount) {
            this.exception = exception;
            this.retryCount = retryCount;
        }
    }
}
