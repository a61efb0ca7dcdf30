/*
 * Runs the startup step of the self-hosted analytics adapter. On a first launch, it builds
 * first_app_launch parameters from installation details. It then queues the event in the database
 * under consent, or marks it as disabled, and hands the minimal parameters to pendingJob until
 * that hand-off succeeds once. Afterwards it either schedules periodic and immediate uploads or,
 * when disabled, clears the queued events. installationContext and installationState must be set,
 * or checkNotNull throws IllegalStateException after user properties are already flushed.
 */
package unnamed

import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import com.garneno.sdk.internal.analytics.SelfHostedAnalyticsWorker
import java.util.concurrent.TimeUnit

internal suspend fun startAnalyticsCoroutine(adapter: SelfHostedAnalyticsAdapter){
            adapter.flushUserProperties()
            // Consent is read once here for the first-launch decision; the scheduling step below
            // reads enabled again, so the two can differ if consent changes in between.
            val hasConsent = adapter.enabled.get()
            val installationContext = checkNotNull(adapter.installationContext)
            val installationState = checkNotNull(adapter.installationState)
            val shouldEmitFirstAppLaunch = installationState.shouldEmitFirstAppLaunch
            // Existing installations mark both keys so the accepted and reported checks treat this
            // launch as already handled.
            if (!shouldEmitFirstAppLaunch) {
                adapter.database.putMetadata(
                    "first_app_launch_accepted",
                    "existing_installation"
                )
                adapter.database.putMetadata(
                    "first_app_launch_providers_reported",
                    "existing_installation"
                )
            } else {
                // Null and empty-text values are dropped: an empty gaid is removed, while a
                // limit_ad_tracking of false stays because "false" is not empty.
                val params = buildMap {
                    put("first_touch_time_ms", installationContext.firstTouchTimeMs)
                    put("app_first_seen_version", installationContext.appFirstSeenVersion)
                    put(
                        "device_correlation_id",
                        installationContext.deviceCorrelationId
                    )
                    put("gaid", installationContext.gaid)
                    put("limit_ad_tracking", installationContext.limitAdTracking)
                    put("app_set_id", installationContext.appSetId)
                    put("device_manufacturer", installationContext.deviceManufacturer)
                    put("device_brand", installationContext.deviceBrand)
                    put("device_model", installationContext.deviceModel)
                    put("os_version", installationContext.osVersion)
                    put("api_level", installationContext.apiLevel)
                    put("installer_package", installationContext.installerPackage)
                    put("lang", installationContext.lang)
                    put("timezone_offset_minutes", installationContext.timezoneOffsetMinutes)
                }.filterValues { value -> value != null && value.toString().isNotEmpty() }
                if (hasConsent) {
                    // The event is stamped with the first launch time; nowMs is used only for the
                    // queue housekeeping below.
                    val occurredAtMs = installationContext.firstAppLaunchTimeMs
                    val event = adapter.buildEvent(
                        eventName = "first_app_launch",
                        params = params,
                        profileId = adapter.profileId,
                        userProperties = adapter.userPropertiesSnapshot(),
                        occurredAtMs = occurredAtMs
                    )
                    val nowMs = System.currentTimeMillis()
                    // Serialized before the transaction opens, so the transaction holds only
                    // database work.
                    val payload = adapter.database.json.encodeToString(
                        SelfHostedStoredEvent.serializer(),
                        event
                    )
                    // Checking the markers and inserting in one transaction means repeated runs
                    // queue at most one first_app_launch event.
                    adapter.database.runInTransaction { db ->
                        if (adapter.database.readMetadataValue(db, "first_app_launch_accepted") != null ||
                            adapter.database.readMetadataValue(db, "first_app_launch_enqueued") != null
                        ) {
                            return@runInTransaction
                        }
                        adapter.database.insertEvent(
                            db = db,
                            payload = payload,
                            state = 10,
                            nowMs = nowMs
                        )
                        adapter.database.putMetadata(db, "first_app_launch_enqueued", "true")
                        // Expiry and queue limits run right after the insert, in the same
                        // transaction, so a full queue is trimmed before commit.
                        adapter.database.deleteExpiredEvents(db, nowMs)
                        adapter.database.enforceQueueLimits(db)
                        adapter.database.trimQuarantinedEvents(db)
                    }
                } else {
                    // Without consent, the launch is marked as accepted, so a later run will not
                    // queue it.
                    adapter.database.putMetadata("first_app_launch_accepted", "self_hosted_disabled")
                }
                val fanoutReported = adapter.database.getMetadata("first_app_launch_providers_reported") != null
                if (shouldEmitFirstAppLaunch && !fanoutReported) {
                    // If pendingJob is null, nothing runs and the reported key stays unset. If
                    // invoke throws, the failure is logged and the key also stays unset, so a
                    // later run tries again. Only keys that isAllowedMinimalKey accepts are
                    // passed.
                    adapter.pendingJob?.runCatching {
                        invoke(
                            "first_app_launch",
                            params.filterKeys(FirstAppLaunchSharedSanitizer::isAllowedMinimalKey)
                        )
                        // Written only after invoke returns normally.
                        adapter.database.putMetadata("first_app_launch_providers_reported", "true")
                    }?.onFailure { error -> adapter.logFailure("first_app_launch_provider_fanout", error) }
                }
            }

            if (adapter.enabled.get()) {
                if (adapter.enabled.get()) {
                    runCatching {
                        // The request repeats every 15 minutes with linear 10-second backoff.
                        // UPDATE changes an existing unique schedule in place rather than adding a
                        // second one. Any failure here is swallowed.
                        val request = PeriodicWorkRequestBuilder<SelfHostedAnalyticsWorker>(
                            15,
                            TimeUnit.MINUTES
                        )
                        .setConstraints(SelfHostedAnalyticsAdapter.DEFAULT_CONFIG)
                        .setBackoffCriteria(
                            BackoffPolicy.LINEAR,
                            10,
                            TimeUnit.SECONDS
                        )
                        .build()
                        adapter.workManagerLazy.value.enqueueUniquePeriodicWork(
                            "garneno_self_hosted_analytics_periodic",
                            ExistingPeriodicWorkPolicy.UPDATE,
                            request
                        )
                    }
                }
                // A drain is requested even if the periodic enqueue above failed.
                adapter.scheduleDrain(10)
            } else {
                // When disabled, all queued events and only the enqueued marker are deleted
                // together. If a delete throws, endTransaction rolls back, because
                // setTransactionSuccessful is never reached.
                val db = adapter.database.writableDatabase
                db.beginTransaction()
                try {
                    db.delete("events", null, null)
                    db.delete("metadata", "key = ?", arrayOf("first_app_launch_enqueued"))
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }

}
