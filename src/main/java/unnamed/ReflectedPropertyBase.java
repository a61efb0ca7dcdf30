/*
 * Base for two-receiver property references. It forwards delegate and getter lookups to the
 * reflected property and treats invoke as get.
 */
package unnamed;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty2;

public abstract class ReflectedPropertyBase extends PropertyReferenceBase implements KProperty2 {
    public ReflectedPropertyBase(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }

    @Override
    public final Object getDelegate(Object obj, Object obj2) {
        return ((KProperty2) getReflected()).getDelegate(obj, obj2);
    }

    @Override
    public final KProperty2.Getter getGetter() {
        return ((KProperty2) getReflected()).getGetter();
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return get(obj, obj2);
    }

    @Override
    public final KCallable computeReflected() {
        // Returns this reference itself rather than one made by the factory; the getClass call
        // only forces a null check on factory.
        ReflectionSupport.factory.getClass();
        return this;
    }
}
