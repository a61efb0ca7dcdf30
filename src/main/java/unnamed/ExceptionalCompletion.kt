/*
 * Holds a failure cause with a handled flag that the shared updater can flip atomically.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class ExceptionalCompletion(
    handled: Boolean,
    @JvmField val cause: Throwable
) {
    /**
     * 1 means handled and 0 means not; the updater finds this field by its exact name.
     */
    @Volatile
    private var `_handled$volatile`: Int = if (handled) 1 else 0

    final override fun toString(): String = "${this::class.java.simpleName}[$cause]"

    companion object {
        @JvmField
        val handledUpdater =
            AtomicIntegerFieldUpdater.newUpdater(ExceptionalCompletion::class.java, "_handled\$volatile")
    }
}
