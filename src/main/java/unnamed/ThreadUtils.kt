/*
 * Reads the id of whichever thread calls the getter, on each access.
 */
package unnamed

internal object ThreadUtils {
    val currentThreadId: Long
        get() = Thread.currentThread().id
}
