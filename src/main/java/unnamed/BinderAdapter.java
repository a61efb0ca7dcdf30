/*
 * Contract for turning a raw Android IBinder into some interface object.
 */
package unnamed;

import android.os.IBinder;

public interface BinderAdapter {
    Object toInterface(IBinder delegate);
}
