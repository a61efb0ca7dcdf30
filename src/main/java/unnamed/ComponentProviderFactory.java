/*
 * Provider that builds a new ViewModelHolder on each get, taking its scope and event bus from two
 * injected providers. Both are fetched and checked with getClass first, so a null from either
 * provider fails before any holder is built.
 */
package unnamed;

public final class ComponentProviderFactory implements TypedProvider {
    public final Provider4<ViewModelScope> scopeProvider;
    public final Provider4<ResumeEventBus> eventBusProvider;

    public ComponentProviderFactory(Provider4<ViewModelScope> viewModelScope, Provider4<ResumeEventBus> resumeEventBus) {
        this.scopeProvider = viewModelScope;
        this.eventBusProvider = resumeEventBus;
    }

    @Override
    public final Object get() {
        ViewModelScope scope = this.scopeProvider.get();
        ResumeEventBus eventBus = this.eventBusProvider.get();
        scope.getClass();
        eventBus.getClass();
        BaseViewModel viewModelHolder = new ViewModelHolder(scope);
        viewModelHolder.setEventBus(eventBus);
        return viewModelHolder;
    }
}
