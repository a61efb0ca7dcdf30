/*
 * A Firebase component factory that builds its component by calling TransportRegistrar.c with the
 * container it is given.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;

public final class TransportComponentFactory implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        return TransportRegistrar.c(container);
    }
}
