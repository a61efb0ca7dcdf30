/*
 * Firebase Provider whose get returns ExecutorsRegistrar.h() on each call.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;

public final class ExecutorsProvider3
        implements Provider {
    @Override
    public final Object get() {
        return ExecutorsRegistrar.h();
    }
}
