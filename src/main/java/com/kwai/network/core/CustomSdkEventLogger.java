/*
 * Routes custom SDK ad events to one of two reporting paths by event name. APM log events go into
 * the shared ReportCache and are flushed through the ApmReporter singleton. Client error events
 * are wrapped in an ErrorReportTask and executed at once. Any other name, an empty name or
 * payload, or an invalid entry is dropped after logging.
 */
package com.kwai.network.core;

import android.text.TextUtils;

import org.jetbrains.annotations.Nullable;

public final class CustomSdkEventLogger implements CustomLogger {

    @Override
    public void logCustomSdkAdEvent(@Nullable String eventName, @Nullable String payload) {
        Logger.log("CustomLoggerImpl", "logCustomSdkAdEvent tryReportEvent Json:" + eventName + " :" + payload);
        // Both the name and the payload must be non-empty; otherwise nothing is reported at all.
        if (!TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(payload)) {
            CacheEntry item = new CacheEntry(eventName, payload);
            if (item.isInvalid()) {
                Logger.warn("KwaiLogReporter", String.valueOf(Builders.start("reportItem not valid:").append(item.eventName).append(item.payload)));
                return;
            }
            String eventType = item.eventName;
            // Every non-error name lands here, but only the APM name is stored; any other name
            // just returns.
            if (!eventType.equals("ad_client_error_log")) {
                if (eventType.equals("ad_client_apm_log")) {
                    ApmReporter reporter = ApmReporter.instance;
                    ReportCache cache = (ReportCache) ApmReporter.cache;
                    long cacheSize = cache.size();
                    Logger.log("ApmReporter", "report local cache size:" + cacheSize);
                    // The cache is wiped once it holds 1000 entries so it stays bounded; with
                    // exactly 1000 cached, the new item becomes the only entry.
                    if (cacheSize >= 1000L) {
                        cache.clear();
                    }

                    cache.add(item);
                    // cacheSize was read before the add, so with 9 entries already cached the
                    // tenth one triggers a report.
                    if (cacheSize >= 9L) {
                        reporter.report("cache");
                    }
                }
                return;
            }

            ErrorReporter errorReporter = new ErrorReporter();
            ErrorLogCache errorCache = (ErrorLogCache) ErrorReporter.cache;
            // Once the error cache reaches 100 entries it is emptied under its own lock, before
            // the new task is queued.
            if (errorCache.size() >= 100L) {
                Logger.warn("ReErrorReport", "report \u50a8\u5b58\u6ea2\u51fa\uff1a100");
                synchronized (errorCache) {
                    errorCache.entries.clear();
                }
            }
            if (item.isInvalid()) {
                Logger.warn("ReErrorReport", "report \u6570\u636e\u4e0d\u5408\u6cd5");
                return;
            }
            ReportTask task = new ErrorReportTask(errorReporter, ReportChannel.errorLog, item);
            task.items.put(item.json);
            task.execute();
        }
    }

    public CustomSdkEventLogger() {
    }

}
