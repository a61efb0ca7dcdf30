/*
 * Builds a new TrashProcessor on every get() call, taking the scope first and then the event bus
 * from the injected providers at call time rather than at construction.
 */
package unnamed;

public final class ComponentFactory2 implements TypedProvider {
    public final Provider4<ResumeEventBus> eventBusProvider;
    public final Provider4<ViewModelScope> scopeProvider;

    public ComponentFactory2(Provider4<ViewModelScope> scopeProvider, Provider4<ResumeEventBus> eventBusProvider) {
        this.scopeProvider = scopeProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public final Object get() {
        ViewModelScope scope = this.scopeProvider.get();

        ResumeEventBus eventBus = this.eventBusProvider.get();

        return new TrashProcessor(scope, eventBus);
    }
}
