/*
 * Allocator that creates an instance by reflectively calling a stored static Method with the class
 * and a stored int. It first asks InstantiationChecker whether the type can be instantiated.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectiveUnsafeAllocator extends UnsafeAllocator {
    public final Method factoryMethod;
    public final int flags;

    public ReflectiveUnsafeAllocator(int i, Method method) {
        this.factoryMethod = method;
        this.flags = i;
    }

    @Override // unnamed.UnsafeAllocator
    public final <T> T allocateInstance(Class<T> cls) throws Exception {
        // A null message means the type passed; otherwise the message explains the refusal,
        // AssertionHelper.fail gets it, and null is returned.
        String errorMessage = InstantiationChecker.checkInstantiable(cls);
        if (errorMessage == null) {
            // Invoked with a null receiver, so the Method must be static. Its result is cast to T
            // without a check.
            return (T) this.factoryMethod.invoke(null, cls, Integer.valueOf(this.flags));
        }
        AssertionHelper.fail("UnsafeAllocator is used for non-instantiable type: ".concat(errorMessage));
        return null;
    }
}
