/*
 * A provider that takes a ViewModelScope from the wrapped provider, throws NullPointerException if
 * it is null, and returns it inside a new ReceiveWrapper on each get.
 */
package unnamed;

import java.util.Objects;

public final class NonNullProvider2 implements TypedProvider {
    public final Provider4<ViewModelScope> provider;

    public NonNullProvider2(Provider4<ViewModelScope> provider4) {
        this.provider = provider4;
    }

    @Override
    public final Object get() {
        ViewModelScope scope = this.provider.get();
        Objects.requireNonNull(scope);
        return new ReceiveWrapper(scope);
    }
}
