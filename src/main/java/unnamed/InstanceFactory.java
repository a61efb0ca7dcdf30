/*
 * Creates instances of the stored class through Gson's UnsafeAllocator, which allocates without
 * running any constructor, so fields keep their default values.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;

public final class InstanceFactory implements ObjectConstructor<Object> {
    public final Class type;

    public InstanceFactory(Class type) {
        this.type = type;
    }

    @Override
    public final Object construct() {
        Class type = this.type;

        Object localInstance;

        try {
            UnsafeAllocator ua = UnsafeAllocator.INSTANCE;
            localInstance = ua.newInstance(type);
        } catch (Exception ex) {
            StringBuilder sb = new StringBuilder("Unable to create instance of ");
            sb.append(type);
            sb.append(". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.");
            String str = sb.toString();
            throw new RuntimeException(str, ex);
        }

        return localInstance;
    }
}
