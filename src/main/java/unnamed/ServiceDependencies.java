/*
 * Holds an executor, file access, storage and a SafeExecutor in final fields, the SafeExecutor in
 * the field named logger, so the four collaborators are passed around together.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ServiceDependencies {
    public final FileAccess fileAccess;
    public final SafeExecutor logger;
    public final Storage storage;
    public final Executor executor;

    public ServiceDependencies(Executor executor, FileAccess fileAccess, Storage storage, SafeExecutor logger) {
        this.executor = executor;
        this.fileAccess = fileAccess;
        this.storage = storage;
        this.logger = logger;
    }
}
