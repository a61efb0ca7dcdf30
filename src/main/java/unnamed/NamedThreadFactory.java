/*
 * Creates threads that all share one fixed name and run at priority 10, the highest Java thread
 * priority.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;

    public NamedThreadFactory(String str) {
        this.threadName = str;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, this.threadName);
        thread.setPriority(10);
        return thread;
    }
}
