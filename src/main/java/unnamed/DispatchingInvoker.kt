package unnamed

import android.text.Spanned
import com.moloco.sdk.acm.d
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.g
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.h
import yads.qt1
import yads.sk1

// Runs one of three callbacks, chosen by [type], on the captured [guard] object.
internal class DispatchingInvoker(val guard: Any, val type: Int) : ObjectFunction {
    override fun invoke(p1: Any?): Any? = when (type) {
        0 -> {
            // The new value is paired with the current size, with a null size read as 0L.
            val vm = guard as StorageStatusViewModel
            val freeNow = p1 as Long?
            vm.rangeEvents.k(freeNow to ((vm.sizeBytes.d() as Long?) ?: 0L))
            Unit
        }
        1 -> {
            val sm = (guard as g).f
            when (p1 as h) {
                // h.c is ignored. The other two values log and report a result, but report only
                // when f is non-null.
                h.c -> { }
                h.a -> {
                    MolocoLogger.info("InlineInstallLauncher", "auto_fullsheet_shown")
                    sm?.b(d("store_launch_complete").apply { a("result", "auto_fullsheet_shown") })
                }
                h.b -> {
                    MolocoLogger.info("InlineInstallLauncher", "auto_fallback_shown")
                    sm?.b(d("store_launch_complete").apply { a("result", "auto_fallback_shown") })
                }
            }
            Unit
        }
        else -> {
            // Any type other than 0 or 1 lands here, so guard and p1 must match these casts.
            sk1.a(guard as qt1, p1 as Spanned)
        }
    }
}
