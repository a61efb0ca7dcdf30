package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garneno.sdk.internal.analytics.SelfHostedEnvelope")
internal data class SelfHostedEnvelope(
    val schemaVersion: Int,
    val batchId: String,
    val installationContext: SelfHostedInstallationContext,
    val events: List<Event>
) {
    /**
     * Always stamps schemaVersion 1, so batches built through this constructor cannot carry
     * another version.
     */
    constructor(
        installationContext: SelfHostedInstallationContext,
        batchId: String,
        events: ArrayList<Event>
    ) : this(1, batchId, installationContext, events)
}
