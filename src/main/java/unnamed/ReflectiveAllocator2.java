/*
 * Creates instances through a reflected static method, after checking that the class can be
 * instantiated.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectiveAllocator2 extends UnsafeAllocator {
    public final Method allocateMethod;

    public ReflectiveAllocator2(Method method) {
        this.allocateMethod = method;
    }

    @Override
    public final <T> T allocateInstance(Class<T> cls) throws Exception {
        String problem = TypeChecks.checkInstantiable(cls);
        // The method is invoked statically with cls and Object.class. A non-null problem goes to
        // ErrorReporter.fail, and null is returned if fail returns.
        if (problem == null) {
            return (T) this.allocateMethod.invoke(null, new Object[]{cls, Object.class});
        }
        ErrorReporter.fail("UnsafeAllocator is used for non-instantiable type: ".concat(problem));
        return null;
    }
}
