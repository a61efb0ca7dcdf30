/*
 * Caches the first value from a delegate provider so every later get returns that same instance,
 * using double-checked locking on volatile fields.
 */
package unnamed;

public final class ScopedProvider<T> implements Provider2<T> {
  /**
   * Sentinel for "not yet computed", kept apart from null so that a delegate returning null is
   * cached too.
   */
  public static final Object UNINITIALIZED = new Object();
  public volatile DelegateProvider delegate;
  public volatile Object instance;

  public static Provider2 of(DelegateProvider delegate) {
    // A provider that is already scoped is returned unchanged rather than wrapped again.
    if ((Object) delegate instanceof ScopedProvider) {
      return delegate;
    }
    ScopedProvider provider = new ScopedProvider<>();
    provider.instance = UNINITIALIZED;
    provider.delegate = delegate;
    return provider;
  }

  @Override
  public T get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = delegate.get();
          // If the delegate called back into get and that call stored a value, a different result
          // here signals a circular dependency; an identical one is accepted.
          Object currentInstance = instance;
          if (currentInstance != UNINITIALIZED && currentInstance != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                    + currentInstance
                    + " & "
                    + result
                    + ". This is likely due to a circular dependency.");
          }
          instance = result;
          // The delegate is dropped once the value is stored, so it is never called again and can
          // be collected.
          delegate = null;
        }
      }
    }

    return (T) result;
  }
}
