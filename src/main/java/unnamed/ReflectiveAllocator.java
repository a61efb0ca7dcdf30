/*
 * Creates instances by invoking a stored reflective method on a stored receiver, with the
 * requested class as its only argument. A type that TypeChecks reports as non-instantiable is
 * reported through ErrorReporter and yields null instead of an instance.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectiveAllocator extends UnsafeAllocator {
    public final Object instance;
    public final Method method;

    public ReflectiveAllocator(Object obj, Method method) {
        this.method = method;
        this.instance = obj;
    }

    @Override
    public final <T> T newInstance(Class<T> cls) throws Exception {
        String reason = TypeChecks.nonInstantiableReason(cls);
        if (reason == null) {
            return (T) this.method.invoke(this.instance, new Object[]{cls});
        }
        ErrorReporter.report("UnsafeAllocator is used for non-instantiable type: ".concat(reason));
        return null;
    }
}
