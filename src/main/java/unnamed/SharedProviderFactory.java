/*
 * Each get call returns a new ScopeHolder wrapping a new ViewModelScope. INSTANCE is created only
 * when InstanceHolder is first used.
 */
package unnamed;

public final class SharedProviderFactory implements TypedProvider {

    public static final class InstanceHolder {

        public static final SharedProviderFactory INSTANCE = new SharedProviderFactory();
    }

    @Override
    public final Object get() {
        ViewModelScope viewModelScope = new ViewModelScope();
        return new ScopeHolder<>(viewModelScope);
    }
}
