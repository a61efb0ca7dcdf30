package unnamed

import com.zenbevex.superapp.light.presentation.activity.MainActivity

/**
 * Fetch the mediation config and re-init ads if the config changed.
 */
suspend fun MainActivity.initMediationConfig() {
    // Passes a 15-second timeout; the three messages cover the changed, unchanged and failed
    // outcomes of the fetch.
    fetchMediationConfig(
        mode = "init_fetch",
        changedMessage = "MediationWaterfall config changed, reinitializing ads",
        unchangedMessage = "MediationWaterfall config unchanged, skipping reinitialization",
        failureMessage = "MediationWaterfall remote config initialization failed",
        timeoutMs = 15_000L,
    )
}
