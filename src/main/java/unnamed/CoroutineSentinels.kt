/*
 * Shared named Symbol markers from kotlinx.coroutines internals, exposed as static fields through
 * @JvmField, plus a three-argument function that always returns null; the suppression lets this
 * file reach the internal Symbol class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.internal.Symbol

internal object CoroutineSentinels {
    @JvmField
    val noResultToken: Symbol = Symbol("NO_RESULT")
    @JvmField
    val paramClause0Token: Symbol = Symbol("PARAM_CLAUSE_0")
    @JvmField
    val regState: Symbol = Symbol("STATE_REG")
    @JvmField
    val completedState: Symbol = Symbol("STATE_COMPLETED")
    @JvmField
    val cancelledState: Symbol = Symbol("STATE_CANCELLED")

    object NullReturningFunction : Function3<Any?, Any?, Any?, Unit?> {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit? {
            return null
        }
    }
}
