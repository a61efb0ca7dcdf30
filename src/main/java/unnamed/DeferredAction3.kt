/*
 * Wraps a deferred call as a no-argument function, with kind choosing which of six actions runs
 * against target; target is cast to the type that action needs.
 */
package unnamed

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.l
import com.moloco.sdk.publisher.createAdInfo
import com.unity3d.services.core.di.ServiceProvider
import com.unity3d.services.core.di.ServicesRegistry

class DeferredAction3(
    val target: Any?,
    val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Kinds 0, 2 and 4 return Unit, and the others return what the called helper returns. Any
        // kind outside 0 to 4 falls to the last branch, so target must then be a yads.yo0 or the
        // cast throws ClassCastException.
        return when (kind) {
            0 -> {
                val fragment = target as QuickScanFragment
                val viewModel = fragment.viewModel
                viewModel.scanMutex.isScanning = true
                fragment.showErrorState()
                Unit
            }
            1 -> ServiceProvider.s1(target as ServicesRegistry)
            2 -> {
                val fragment = target as TrashFragment
                fragment.isRestoring = false
                fragment.updateSelection(false)
                Unit
            }
            3 -> yads.bx2.z(target as yads.bx2)
            4 -> {
                val listenerImpl = target as l
                MolocoLogger.debug(
                    "RewardedInterstitialAdShowListenerImpl",
                    "onIssueReward called - attempt issue reward as requested by the creative"
                )
                listenerImpl.a(createAdInfo(listenerImpl.d))
                Unit
            }
            else -> yads.yo0.h(target as yads.yo0)
        }
    }
}
