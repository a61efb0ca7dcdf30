package unnamed

import android.text.Spanned
import yads.qt1
import yads.sk1

// Runs one of two callbacks, chosen by [type], on the captured [guard] object.
internal class DispatchingInvoker(val guard: Any, val type: Int) : ObjectFunction {
    override fun invoke(p1: Any?): Any? = when (type) {
        0 -> {
            // The new value is paired with the current size, with a null size read as 0L.
            val vm = guard as StorageStatusViewModel
            val freeNow = p1 as Long?
            vm.rangeEvents.k(freeNow to ((vm.sizeBytes.d() as Long?) ?: 0L))
            Unit
        }
        else -> {
            // Any type other than 0 lands here, so guard and p1 must match these casts.
            sk1.a(guard as qt1, p1 as Spanned)
        }
    }
}
