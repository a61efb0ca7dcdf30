/*
 * Supplies a serial executor and builds on it both a dispatcher and a way to run tasks directly.
 */
package unnamed;

public interface ExecutorProvider {
    default CoroutineDispatcherBase asDispatcher() {
        return ListFactory.from(getExecutor());
    }

    default void execute2(Runnable runnable) {
        getExecutor().execute(runnable);
    }

    SerialExecutor getExecutor();
}
