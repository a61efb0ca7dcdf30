/*
 * Collects values into one growing list by spreading each argument it is given. Arrays,
 * collections, iterables and iterators each add their elements in iteration order to the shared
 * elements list, which keeps growing across repeated spreadInto calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class ArgumentSpreader {
    /**
     * Never cleared here, so it holds everything spread so far; it starts with room for two
     * elements.
     */
    public final ArrayList<Object> elements;

    public ArgumentSpreader() {
        this.elements = new ArrayList<>(2);
    }

    public final void spreadInto(Object obj) {
        // A null argument adds nothing and is not an error.
        if (obj == null) {
            return;
        }
        boolean z = obj instanceof Object[];
        ArrayList<Object> arrayList = this.elements;
        if (z) {
            Object[] objArr = (Object[]) obj;
            if (objArr.length > 0) {
                // Reserves space once, so a large array does not trigger repeated resizing while
                // it is added.
                arrayList.ensureCapacity(arrayList.size() + objArr.length);
                Collections.addAll(arrayList, objArr);
                return;
            }
            return;
        }
        // Collection is tested before Iterable so that addAll can be used; every Collection is
        // also Iterable, so reversing these checks would only take the slower loop.
        if (obj instanceof Collection) {
            arrayList.addAll((Collection) obj);
            return;
        }
        if (obj instanceof Iterable) {
            for (Object obj2 : (Iterable) obj) {
                arrayList.add(obj2);
            }
        } else if (obj instanceof Iterator) {
            Iterator it = (Iterator) obj;
            while (it.hasNext()) {
                arrayList.add(it.next());
            }
        } else {
            // Any other value, including a single plain object, is rejected rather than added as
            // one element.
            throw new UnsupportedOperationException("Don't know how to spread " + String.valueOf(obj.getClass()));
        }
    }
}
