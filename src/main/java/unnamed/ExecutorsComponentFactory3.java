/*
 * Firebase ComponentFactory whose create passes the component container to ExecutorsRegistrar.e
 * and returns the result.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;

public final class ExecutorsComponentFactory3 implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer componentContainer) {
        return ExecutorsRegistrar.e(componentContainer);
    }
}
