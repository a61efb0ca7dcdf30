/*
 * Builds a RuntimeComponent by creating each provider and passing earlier ones into the
 * constructors of later ones. The chain ends with the runtime provider, which depends on all the
 * others. appContext must be assigned before buildComponent is called; otherwise the call throws
 * IllegalStateException naming Context. Every call creates a new component with new provider
 * objects, so two calls share nothing.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ComponentBuilder {
    public Context appContext;

    public final RuntimeComponent buildComponent() {
        // A null context is the only failure case checked; every other provider is built from it
        // or from no input.
        if (this.appContext != null) {
            RuntimeComponent component = new RuntimeComponent();
            component.executorProvider = ScopedProvider.of(ExecutorProviders.InstanceHolder.INSTANCE);
            InstanceProvider contextProvider = new InstanceProvider(this.appContext);
            component.contextProvider = contextProvider;
            CreationContextProvider creationContextProvider = new CreationContextProvider(contextProvider);
            component.backendRegistryProvider = ScopedProvider.of(new BackendRegistryProvider(contextProvider, creationContextProvider));
            component.schemaManagerProvider = new SchemaManagerProvider(component.contextProvider);
            // The package-name provider and the schema manager together feed the provider stored
            // as eventStoreProvider. That one object is passed below for several separate
            // arguments.
            Provider2 scopedProvider = ScopedProvider.of(new PackageNameProvider(component.contextProvider));
            component.packageNameProvider = scopedProvider;
            Provider2 scopedProvider2 = ScopedProvider.of(new ViewModelProvider2(component.schemaManagerProvider, scopedProvider));
            component.eventStoreProvider = scopedProvider2;
            Provider2<Executor> provider2 = component.executorProvider;
            Provider2 scopedProvider3 = component.backendRegistryProvider;
            // This single WorkSchedulerProvider is given to all three runtime collaborators, so
            // they share one scheduler provider rather than getting one each.
            WorkSchedulerProvider workSchedulerProvider = new WorkSchedulerProvider(component.contextProvider, scopedProvider2, new EqualityHelper());
            Provider2<Executor> provider22 = component.executorProvider;
            // The executor and backend-registry values were read into locals first, so each
            // collaborator receives the same objects that the component stores.
            component.runtimeProvider = ScopedProvider.of(new TransportRuntimeFactory(new ServiceRequest(provider2, scopedProvider3, workSchedulerProvider, scopedProvider2, scopedProvider2), new ServiceFactory6(component.contextProvider, scopedProvider3, component.eventStoreProvider, workSchedulerProvider, provider22, scopedProvider2, scopedProvider2), new InitializerProvider(provider22, scopedProvider2, workSchedulerProvider, scopedProvider2)));
            return component;
        }
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
    }
}
