/*
 * Callable that returns the result of a static zmaticoo SDK thread helper, so it can be submitted
 * to an executor.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ThreadStateCallable implements Callable {

    @Override
    public final Object call() {
        return com.zmaticoo.sdk.base.common.thread.b.a();
    }
}
