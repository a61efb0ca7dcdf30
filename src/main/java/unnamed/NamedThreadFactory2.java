/*
 * Creates threads that all get the stored prefix as their exact name; no counter is appended, so
 * the names are identical.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2 implements ThreadFactory {
    public final String prefix;

    public NamedThreadFactory2(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, prefix);
    }
}
