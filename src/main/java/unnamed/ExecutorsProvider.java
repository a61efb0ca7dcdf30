/*
 * Provider whose get delegates to a static ExecutorsRegistrar call each time it is invoked.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;

public final class ExecutorsProvider implements Provider {
    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        return ExecutorsRegistrar.f();
    }
}
