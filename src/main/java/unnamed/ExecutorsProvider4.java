/*
 * Provider that returns ExecutorsRegistrar's static accessor result on each get.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;

public final class ExecutorsProvider4 implements Provider {
    @Override
    public final Object get() {
        return ExecutorsRegistrar.b();
    }
}
