/*
 * Firebase component factory whose create hands the component container to TransportRegistrar.b
 * and returns that result.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;

public final class TransportComponentFactory2 implements ComponentFactory {
    public TransportComponentFactory2() {
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return TransportRegistrar.b(componentContainer);
    }
}
