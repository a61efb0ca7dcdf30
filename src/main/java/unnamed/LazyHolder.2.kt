package unnamed

/**
 * Thread-safe lazily computed value; the initializer is dropped once it has run.
 */
open class LazyHolder<T>(initializer: () -> T) {
  @Volatile @JvmField var value: T? = null
  @JvmField var initializer: (() -> T)? = null

  init {
    this.initializer = initializer
  }

  fun getValue(): T {
    val v1: T? = value
    // Fast path reads the volatile field without locking; only a null value takes the lock.
    if (v1 != null) {
      return v1
    }

    return synchronized(this) {
      val v2: T? = value
      val init = initializer
      // Checked again under the lock, so only one thread runs the initializer.
      if (v2 != null || init == null) {
        @Suppress("UNCHECKED_CAST")
        v2 as T
      } else {
        val newValue: T = init()
        value = newValue
        // Dropping the initializer releases whatever it captured.
        initializer = null
        newValue
      }
    }
  }
}
