/*
 * Models one batch of analytics events for serialization: a schema version, a batch id, the
 * installation context and the ordered events, each carrying its own client time, profile, user
 * properties and app, SDK and language values.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is fixed here, so it stays the same if the Kotlin package changes.
 */
@Serializable
@SerialName("com.garneno.sdk.internal.analytics.SelfHostedEnvelope")
data class SelfHostedEnvelope(
    val schemaVersion: Int,
    val batchId: String,
    val installationContext: SelfHostedInstallationContext,
    val events: List<Event>
) {
    /**
     * Always sets schemaVersion to 1, taking the other values in a different order.
     */
    constructor(
        installationContext: SelfHostedInstallationContext,
        batchId: String,
        events: ArrayList<Event>
    ) : this(1, batchId, installationContext, events)

    /** One queued event in a batch, at its position in the batch. */
    @Serializable
    @SerialName("com.garneno.sdk.internal.analytics.SelfHostedEnvelope.Event")
    data class Event(
        val eventIndex: Int,
        val clientTimeMs: Long,
        val name: String,
        val params: Map<String, String>,
        val profileId: String,
        val userProperties: Map<String, String>,
        val appVersion: String,
        val sdkVersion: String,
        val lang: String,
    )
}
