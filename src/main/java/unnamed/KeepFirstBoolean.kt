/*
 * Two-argument function that returns its first, possibly null, Boolean unchanged and ignores the
 * second; a shared instance is exposed.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class KeepFirstBoolean(arity: Int) : Lambda<Boolean?>(arity), Function2<Boolean?, Boolean, Boolean?> {
    override fun invoke(first: Boolean?, second: Boolean): Boolean? {
        return first
    }

    companion object {
        @JvmField
        val instance = KeepFirstBoolean(2)
    }
}
