package unnamed

import android.text.Spanned
import android.widget.TextView
import com.moloco.sdk.internal.MolocoLogger

class DispatchLambda(
    private val payload: Any?,
    private val tag: Int
) : Function1<Any?, Any?> {
    /**
     * The tag chooses the branch, and payload and p1 must have the types that branch casts to or a
     * ClassCastException is thrown.
     */
    override fun invoke(p1: Any?): Any? = when (tag) {
        0 -> run {
            val viewModel = payload as StorageStatusViewModel
            // The stored pair uses the current start, or 0 when there is none, with the new end.
            val end = p1 as Long?
            val start = viewModel.rangeStart.value as Long? ?: 0L
            viewModel.rangeEvents.value = start to end
        }
        1 -> run {
            var acc = payload as String
            val chunk = p1 as String
            // A blank chunk replaces the text only if it is at least as long. For example, "ab"
            // with "   " gives "   ", but "ab" with " " stays "ab". Other chunks are appended.
            if (chunk.isBlank()) {
                if (chunk.length >= acc.length) acc = chunk
            } else {
                acc += chunk
            }
            acc
        }
        2 -> run {
            val launcher = payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.g
            val recorder = launcher.f
            when (p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.h) {
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.h.c -> {
                    MolocoLogger.info("InlineInstallLauncher", "click_inline_halfsheet_shown")
                    // The metric is recorded only when a recorder is present.
                    recorder?.let {
                        val metricEvent = com.moloco.sdk.acm.d("store_launch_complete")
                        metricEvent.a("result", "click_inline_halfsheet_shown")
                        it.b(metricEvent)
                    }
                    // compareAndSet lets the success event fire at most once per launcher, even if
                    // this result arrives repeatedly.
                    if (launcher.g.compareAndSet(false, true)) {
                        launcher.d.b?.let {
                            com.moloco.sdk.service_locator.i0.b().a(it)
                            MolocoLogger.info("InlineInstallLauncher", "inline_install_success fire this event once: $it")
                        }
                    } else {
                        MolocoLogger.info("InlineInstallLauncher", "inline_install_success already fired")
                    }
                }
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.h.a -> {
                    MolocoLogger.info("InlineInstallLauncher", "click_inline_fullsheet_shown")
                    recorder?.let {
                        val metricEvent = com.moloco.sdk.acm.d("store_launch_complete")
                        metricEvent.a("result", "click_inline_fullsheet_shown")
                        it.b(metricEvent)
                    }
                }
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.h.b -> {
                    MolocoLogger.info("InlineInstallLauncher", "click_inline_fallback_shown")
                    recorder?.let {
                        val metricEvent = com.moloco.sdk.acm.d("store_launch_complete")
                        metricEvent.a("result", "click_inline_fallback_shown")
                        it.b(metricEvent)
                    }
                }
            }
            Unit
        }
        else -> yads.sk1.a(payload as TextView, p1 as Spanned)
    }
}
