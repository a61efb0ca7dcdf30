/*
 * Creates objects by calling one stored constructor with no arguments and turns each reflection
 * failure into an error report. An InstantiationException, such as one from an abstract class, is
 * wrapped in a RuntimeException that names the constructor. An exception thrown inside the
 * constructor is unwrapped to its cause and passed to kg1.c. An IllegalAccessException also goes
 * to kg1.c. Those last two paths return null only if kg1.c returns.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class NoArgConstructorCreator implements fn4<Object> {
    public final Constructor constructor;

    public NoArgConstructorCreator(Constructor constructor) {
        this.constructor = constructor;
    }

    @Override
    public final Object b() {
        Constructor constructor = this.constructor;
        try {
            // A null argument array counts as zero arguments, so the constructor must take none,
            // or an IllegalArgumentException escapes uncaught.
            return constructor.newInstance(null);
        } catch (InstantiationException instantiationException) {
            throw new RuntimeException("Failed to invoke constructor '" + qe5.b(constructor) + "' with no args", instantiationException);
        } catch (InvocationTargetException invocationTargetException) {
            kg1.c("Failed to invoke constructor '" + qe5.b(constructor) + "' with no args", invocationTargetException.getCause());
            return null;
        } catch (IllegalAccessException illegalAccessException) {
            qe5.a aVar = qe5.a;
            kg1.c("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", illegalAccessException);
            return null;
        }
    }
}
