/*
 * Log sink that records entries instead of writing them. Each error or warn call appends a
 * LogEntry with its numeric level and the current sessionInfo to pendingEntries, and every enabled
 * check returns true. pendingEntries must be set before logging, because enqueueEntry dereferences
 * it.
 */
package unnamed;

import java.io.Serializable;
import java.util.Queue;

public final class QueueingLogger implements LogSink, Serializable {
    public SessionInfo sessionInfo;
    public Queue<LogEntry> pendingEntries;

    /**
     * error passes level 6 and warn passes level 5. The entry holds the same sessionInfo reference
     * as this logger.
     */
    public final void enqueueEntry(int level) {
        LogEntry entry = new LogEntry();
        System.currentTimeMillis();
        entry.level = level;
        entry.sessionInfo = this.sessionInfo;
        Thread.currentThread().getName();
        this.pendingEntries.add(entry);
    }


    @Override
    public final boolean isDebugEnabled() {
        return true;
    }

    @Override
    public final void error(Throwable throwable) {
        enqueueEntry(6);
    }


    @Override
    public final boolean isInfoEnabled() {
        return true;
    }

    @Override
    public final void warn(String message) {
        enqueueEntry(5);
    }


    @Override
    public final boolean isWarnEnabled() {
        return true;
    }


    @Override
    public final boolean isErrorEnabled() {
        return true;
    }


    @Override
    public final boolean isVerboseEnabled() {
        return true;
    }
}
