/*
 * Firebase ComponentFactory whose create passes the container to the static ExecutorsRegistrar.g
 * and returns what it yields, so the registry can build that component when asked.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;

public final class ExecutorsComponentFactory2 implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        return ExecutorsRegistrar.g(container);
    }
}
