/*
 * Creates a dynamic proxy for one interface. Its handler finds the method of the same name and
 * parameter types on the declaring class, loaded through ReflectionTarget's class loader, and
 * calls it on the delegate.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class ProxyFactory {

  @Nullable
  public static <T> T
  createProxy(@NonNull Class<T> cls, @Nullable InvocationHandler invocationHandler) {
    // No handler means no proxy, so the result is null.
    if (invocationHandler == null) {
      return null;
    }
    return cls.cast(
        Proxy.newProxyInstance(
            ProxyFactory.class.getClassLoader(),
            new Class[]{cls},
            invocationHandler));
  }

  public static final class DelegatingInvocationHandler implements InvocationHandler {
    public final ReflectionTarget delegate;

    public DelegatingInvocationHandler(@NonNull ReflectionTarget delegate) {
      this.delegate = delegate;
    }

    @Nullable
    @Override
    public final Object
    invoke(Object proxy, Method method, Object[] args) throws Throwable {
      try {
        // The method is looked up again by name, on the class loaded through ReflectionTarget's
        // loader, rather than called through the interface's own Method object.
        return Class.forName(
            method.getDeclaringClass().getName(),
            /* initialize= */ true,
            ReflectionTarget.class.getClassLoader())
            .getDeclaredMethod(method.getName(), method.getParameterTypes())
            .invoke(delegate, args);
      } catch (InvocationTargetException exception) {
        // Rethrows the delegate's own exception, not the reflection wrapper.
        throw exception.getTargetException();
      } catch (ReflectiveOperationException exception) {
        throw new RuntimeException("Reflection failed for method " + method, exception);
      }
    }
  }
}
