/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean) once by reflection; any
 * failure leaves the field null, so callers must check for null before invoking it.
 */
package unnamed

import java.lang.reflect.Method
import java.util.concurrent.ScheduledThreadPoolExecutor

object ScheduledExecutorCompat {
    @JvmField
    val removeOnCancelPolicyMethod: Method? =
        runCatching {
            ScheduledThreadPoolExecutor::class.java.getMethod(
                "setRemoveOnCancelPolicy",
                Boolean::class.javaPrimitiveType
            )
        }.getOrNull()
}
