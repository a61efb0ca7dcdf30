/*
 * A Firebase ComponentFactory whose create hands the ComponentContainer to TransportRegistrar.a
 * and returns that result as the component.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;

public final class TransportComponentFactory3 implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer componentContainer) {
        return TransportRegistrar.a(componentContainer);
    }
}
