package unnamed

/**
 * Bounded object pool, where the objects are held by strong references.
 */
internal open class ObjectPool<T : Any>(maxSize: Int) {
    /**
     * Slots from 0 up to size hold pooled objects. The remaining slots are null.
     */
    private val pool: Array<Any?>
    private var size = 0

    init {
        if (maxSize <= 0) {
            ErrorThrower.fail("The max pool size must be > 0")
        }
        this.pool = arrayOfNulls(maxSize)
    }

    /**
     * Acquire the reference of an object from the pool.
     *
     * @return the object reference, or null if no objects are available in the pool.
     */
    open fun acquire(): T? {
        // Last in, first out: the most recently released object is returned first.
        if (size > 0) {
            val lastPooledIndex = size - 1
            val result = pool[lastPooledIndex]
            // Clears the slot so the pool holds no reference to the object it hands out.
            pool[lastPooledIndex] = null
            --size
            @Suppress("UNCHECKED_CAST")
            return result as T;
        }
        return null
    }

    /**
     * Release the reference to an object, and push it back to the pool.
     *
     * <p>If the pool is already full, then this method will do nothing.
     *
     * @param element the element to release
     * @return true if the element is pushed into the pool successfully.
     */
    open fun release(element: T): Boolean {
        // Identity scan over pooled objects. Releasing the same instance twice hits illegalState.
        repeat(size) { i ->
            if (pool[i] === element) {
                ArgChecks.illegalState("Already in the pool!")
                return false
            }
        }
        // When the pool is full, the element is not kept and false is returned.
        if (size < pool.size) {
            pool[size] = element
            ++size
            return true
        }
        return false
    }
}
