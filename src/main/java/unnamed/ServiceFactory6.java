/*
 * Builds a new EventUploader on each get call. It takes one value from each stored provider and
 * adds new DispatchersMain and SystemClockTimeSource objects. The scheduler comes from the
 * WorkSchedulerProvider and is cast to WorkScheduler.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory6 implements ComponentFactory {
    public final WorkSchedulerProvider schedulerFactory;
    public final Provider2<Context> contextProvider;
    public final Provider2<Executor> executorProvider;
    public final Provider2<BackendRegistry> clockProvider;
    public final Provider2<SyncGuard> configProvider;
    public final Provider2<EventStore> storageProvider;
    public final Provider2<MetricsStore> logProvider;

    /**
     * Argument order differs from field order. The second argument becomes clockProvider, the
     * third storageProvider, and the fifth executorProvider, so callers must follow the parameter
     * order.
     */
    public ServiceFactory6(
            Provider2 provider2, Provider2 provider22, Provider2 provider23,
            WorkSchedulerProvider workSchedulerProvider, Provider2 provider24, Provider2 provider25, Provider2 provider26) {
        this.contextProvider = provider2;
        this.clockProvider = provider22;
        this.storageProvider = provider23;
        this.schedulerFactory = workSchedulerProvider;
        this.executorProvider = provider24;
        this.configProvider = provider25;
        this.logProvider = provider26;
    }

    @Override
    public final Object get() {
        return new EventUploader(this.contextProvider.get(), this.clockProvider.get(), this.storageProvider.get(), (WorkScheduler) this.schedulerFactory.get(), this.executorProvider.get(), this.configProvider.get(), new DispatchersMain(), new SystemClockTimeSource(), this.logProvider.get());
    }
}
