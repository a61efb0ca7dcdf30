/*
 * Singleton log sink with two modes. While the static enabled flag is false, entries are buffered
 * in a concurrent queue. Once the flag is on and a listener is set, each entry's tag and text go
 * straight to the LogService found through ServiceManager.
 */
package com.kwai.network.core;

import androidx.annotation.NonNull;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class LogCollector {
    public final ConcurrentLinkedQueue<LogEntry> pendingLogs = new ConcurrentLinkedQueue<>();
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
    public boolean isUploading = false;
    public boolean isClosed = false;
    public LogListener logListener;
    public JSONObject extraData;
    public static boolean debugMode = false;

    public void addLog(@NonNull LogEntry logEntry) {
        if (!enabled.get()) {
            // 未启用时先缓存起来
            if (pendingLogs.size() <= 500) {
                pendingLogs.add(logEntry);
            }
        } else if (logListener != null) {
            String tag = logEntry.tag;
            String message = logEntry.toString();
            LogService logService = ServiceManager.get(LogService.class);
            if (null != logService) {
                logService.log(tag, message);
            }
        }
    }

    public static final class InstanceHolder {
        public static LogCollector instance = null;
    }

    public static LogCollector getInstance() {
        if (InstanceHolder.instance == null) {
            InstanceHolder.instance = new LogCollector();
        }
        return InstanceHolder.instance;
    }
}
