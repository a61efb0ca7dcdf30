/*
 * An Executor with no added methods, so the plain Executor contract applies unchanged.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
