/*
 * Provides the NULL and UNINITIALIZED Symbol markers as shared single instances.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.internal.Symbol

internal class StateSentinels {
    @JvmField
    var kind: Int = 0

    override fun hashCode(): Int {
        // When kind is 1, hashCode throws NullPointerException; otherwise it uses the identity
        // hash.
        when (kind) {
            1 -> throw NullPointerException()
            else -> return super.hashCode()
        }
    }

    companion object {
        @JvmField
        val NULL: Symbol = Symbol("NULL")

        @JvmField
        val UNINITIALIZED: Symbol = Symbol("UNINITIALIZED")
    }
}
