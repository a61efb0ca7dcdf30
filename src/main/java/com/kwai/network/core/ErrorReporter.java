/*
 * Sends a list of cached items to a CacheReportTask with the default report config; when the list
 * is null or empty, it logs a message instead.
 */
package com.kwai.network.core;

import java.util.List;

public class ErrorReporter {
    public static final Holder<CacheEntry> instance = new ItemList<>();

    public static void reportCache(ErrorReporter errorReporter, List cacheList) {
        if (cacheList == null || cacheList.isEmpty()) {
            Logger2.log("ReErrorReport", "reportCache 数据为空");
        } else {
            new CacheReportTask(errorReporter, ReportConfig.DEFAULT, cacheList).run(cacheList);
        }
    }
}
