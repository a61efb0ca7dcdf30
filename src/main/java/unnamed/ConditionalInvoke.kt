/*
 * Function object that, when invoked, passes key to the holder's handler only if enabled was true.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ConditionalInvoke(
    private val enabled: Boolean,
    private val holder: HandlerHolder,
    private val key: String
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        if (enabled) {
            holder.handler.handle(key)
        }
    }
}
