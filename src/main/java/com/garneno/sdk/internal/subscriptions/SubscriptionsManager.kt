package com.garneno.sdk.internal.subscriptions

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import unnamed.AnalyticsLogger2
import unnamed.FcmTokenRegistrar
import unnamed.NativeRequestSigner
import unnamed.SdkIdentityStore

/**
 * The subscriber's steps with the backend: its Firebase identity (the FCM token), the initial
 * event and the registration. A refused call throws, so the worker retries it.
 */
class SubscriptionsManager internal constructor(
    private val signer: NativeRequestSigner,
    private val identity: SdkIdentityStore,
    private val fcm: FcmTokenRegistrar,
    private val analytics: AnalyticsLogger2,
) {
    suspend fun syncFirebaseIdentity(): Boolean = fcm.syncToken() != null

    suspend fun sendInitialEvent(): Boolean {
        analytics.logEvent("subscriptions_initial_event", mapOf("user_id" to identity.requireUserId()))
        return true
    }

    suspend fun sendRegistration(): Boolean {
        val body = buildJsonObject { put("userId", identity.requireUserId()) }
        val response = signer.sendSignedRequest(signer.getMobileBaseUrl().orEmpty(), "subscriptions", emptyMap(), body.toString())
        if (response.statusCode !in 200..299) error("subscriptions_registration_http_${response.statusCode}")
        return true
    }
}
