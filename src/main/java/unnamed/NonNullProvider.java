/*
 * On each get, takes a ViewModelScope from the wrapped provider and returns a new
 * ViewModelScopeHolder around it, throwing NullPointerException if the scope is null.
 */
package unnamed;

import java.util.Objects;

public final class NonNullProvider implements TypedProvider {
    public final Provider4<ViewModelScope> provider;

    public NonNullProvider(Provider4<ViewModelScope> provider4) {
        this.provider = provider4;
    }

    @Override // unnamed.TypedProvider
    public final Object get() {
        ViewModelScope viewModelScope = this.provider.get();
        return new ViewModelScopeHolder(Objects.requireNonNull(viewModelScope));
    }
}
