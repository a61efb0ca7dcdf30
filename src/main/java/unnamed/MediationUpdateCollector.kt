/*
 * Forwards each realtime mediation config update from remote config to the activity, which
 * reinitializes mediation only when the mediation chain itself changed. Handling runs under
 * mediationMutex, so a later update waits until the earlier one, including its reinitialization,
 * has finished. Starting the updates suspends for as long as the flow keeps collecting, and
 * returns at once if remoteConfig or its flow is null.
 */
package unnamed

import android.util.Log
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class MediationUpdateCollector(private val activity: MainActivity) :
    FlowCollector<MediationUpdate> {
    override suspend fun emit(value: MediationUpdate) {
        activity.handleUpdate(value)
    }
}

internal suspend fun MainActivity.handleUpdate(update: MediationUpdate) {
        // An update with neither flag set returns before taking the lock.
        if (!update.mediationChanged && !update.nativeAdsChanged) return
        mediationMutex.withLock {
            // A change to native ads alone is only logged, because it needs no reinitialization.
            if (!update.mediationChanged) {
                Log.d(
                    "AnalyticsInfo",
                    "Acme native ads config updated in real-time without mediation reinitialization"
                )
                return@withLock
            }
            // With this one chain source, realtime chain changes are logged and skipped.
            if (MediationWaterfall.getInstance().chainSource == "oppo_hk_sim") {
                Log.d(
                    "AnalyticsInfo",
                    "OPPO Hong Kong ignored a realtime mediation-chain change"
                )
                return@withLock
            }
            Log.d(
                "AnalyticsInfo",
                "MediationWaterfall remote config updated in real-time, reinitializing ads"
            )
            // Reinitialization runs on the main thread while the lock is still held.
            withContext(Dispatchers.Main) {
                this@handleUpdate.reinitializeMediation()
            }
        }
    }

internal suspend fun MainActivity.startMediationWaterfallRealtimeUpdates() {
        remoteConfig?.mediationUpdates?.collect(MediationUpdateCollector(this))
    }
