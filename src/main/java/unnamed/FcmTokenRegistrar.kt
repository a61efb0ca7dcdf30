/*
 * Obtains the Firebase Messaging token, derives a language and hour-slot topic pair from the
 * device locale and UTC offset, subscribes to those topics once, and hands a snapshot to the
 * injected sender callback. syncToken and forceSyncToken share one mutex and both go through
 * registerToken, which calls syncTopics before deciding whether to invoke the callback. Shared
 * preferences hold the stored topic set, an initialized flag and the last token the callback
 * accepted. scheduleForceSync only enqueues a unique background request and does not call
 * registerToken itself.
 */
package unnamed

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.await
import com.garneno.sdk.GarneNoSdk
import com.garneno.sdk.internal.fcm.GarneNoFcmForceSyncWorker
import com.google.firebase.messaging.FirebaseMessaging
import java.time.Instant
import java.time.ZoneId
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.random.Random
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await

/**
 * 负责 FCM token 获取、话题订阅和回调。
 */
class FcmTokenRegistrar(
    context: Context,
    private val analytics: AnalyticsLogger2,
    private val callback: GarneNoSdk.FcmTokenSender
) : FcmTokenSync {

    /**
     * Holds fcm_topics, fcm_topics_initialized and fcm_last_token, which persist across runs and
     * decide whether topics are resubscribed and whether the callback is skipped.
     */
    private val prefs = context.getSharedPreferences("garneno_sdk_fcm", Context.MODE_PRIVATE)
    /**
     * Serializes syncToken and forceSyncToken so their preference reads and writes never
     * interleave; direct calls to registerToken or syncTopics bypass it.
     */
    private val mutex = Mutex()

    private val workManagerHelper = WorkManagerHelper(context.applicationContext)

    /**
     * The delay runs from 0 to 300 seconds inclusive because nextLong's bound is exclusive; KEEP
     * leaves a pending request with this name in place and drops the new one; await suspends until
     * enqueueing completes, not the work.
     */
    override suspend fun scheduleForceSync() {
        // 随机延迟 0..300 秒，联网时执行，失败按指数退避重试
        val request = OneTimeWorkRequestBuilder<GarneNoFcmForceSyncWorker>()
            .setInitialDelay(Random.nextLong(301L), TimeUnit.SECONDS)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
            .build()
        WorkManager.getInstance(workManagerHelper.context)
            .enqueueUniqueWork("garneno_fcm_force_token_sync", ExistingWorkPolicy.KEEP, request)
            .await()
    }

    /**
     * Never throws on a callback failure and skips the callback when the token matches the stored
     * one; returns null only when Firebase or the token fetch fails.
     */
    override suspend fun syncToken(): FcmTokenSnapshot? = mutex.withLock {
        registerToken(shouldLog = false, rethrowOnError = false)
    }

    /**
     * Always invokes the callback; returns false when no token was obtained, and a callback
     * exception propagates instead of yielding false.
     */
    override suspend fun forceSyncToken(): Boolean = mutex.withLock {
        registerToken(shouldLog = true, rethrowOnError = true) != null
    }

    suspend fun syncTopics(
        messaging: FirebaseMessaging,
        topics: Set<String>
    ): Set<String> {
        // toSet copies the preference set so it is not exposed; a missing key yields an empty set.
        val stored = prefs.getStringSet("fcm_topics", null)?.toSet().orEmpty()
        val initialized = prefs.getBoolean("fcm_topics_initialized", false)
        // Subscribes only on a first run; once the flag is set or a set is stored, that stored set
        // is returned and newly computed topics, e.g. after a time zone change, are not
        // subscribed.
        return if (!initialized && stored.isEmpty()) {
            var failedTopics = 0
            topics.forEach { topic ->
                try {
                    messaging.subscribeToTopic(topic).await()
                    analytics.logEvent(
                        "fcm_topic_success",
                        mapOf("topic" to topic)
                    )
                } catch (error: CancellationException) {
                    // Rethrown ahead of the generic catch so cancellation is not counted as a
                    // failed topic.
                    throw error
                } catch (error: Exception) {
                    failedTopics += 1
                }
            }
            // Nothing is persisted after any failure, so the next call retries every topic,
            // including ones that succeeded.
            if (failedTopics > 0) {
                analytics.logEvent(
                    "garneno_fcm_topic_subscribe_error",
                    mapOf("failed_topics" to failedTopics)
                )
            } else {
                prefs.edit()
                    .putStringSet("fcm_topics", topics)
                    .putBoolean("fcm_topics_initialized", true)
                    .apply()
            }
            topics
        } else {
            // Stored topics without the flag: mark initialized so later calls take this branch
            // directly.
            if (!initialized) {
                prefs.edit().putBoolean("fcm_topics_initialized", true).apply()
            }
            stored
        }
    }

    suspend fun registerToken(
        shouldLog: Boolean,
        rethrowOnError: Boolean
    ): FcmTokenSnapshot? {
        // A failure to obtain the instance is logged as firebase_unavailable and yields null
        // without touching preferences.
        val messaging = try {
            FirebaseMessaging.getInstance()
        } catch (error: Exception) {
            null
        }
        if (messaging == null) {
            analytics.logEvent("fcm_registration_error", mapOf("reason" to "firebase_unavailable"))
            return null
        }

        // Any non-cancellation failure is logged with its message and ends registration with null
        // before topics are synced.
        val token = try {
            messaging.token.await()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            analytics.logEvent(
                "fcm_registration_error",
                mapOf("reason" to (error.message ?: "unknown"))
            )
            return null
        }

        val locale = Locale.getDefault()
        val appLanguage = locale.language
        val timezone = ZoneId.systemDefault()
        // Uses the offset at this instant, so daylight saving changes it; integer division
        // truncates toward zero, e.g. +05:30 gives 330 minutes and "+05", -03:30 gives -210 and
        // "-03".
        val offsetSeconds = timezone.rules.getOffset(Instant.now()).totalSeconds
        val offsetMinutes = offsetSeconds / 60
        val sign = if (offsetMinutes >= 0) "+" else "-"
        val zone = String.format(
            "%s%02d",
            sign,
            abs(offsetMinutes / 60)
        )

        // 根据时区偏移计算推送时段（0..23）
        val zoneSign = zone.firstOrNull() ?: '+'
        val zoneHours = zone.drop(1).take(2).toIntOrNull()
        // zone as built has length 3, so the minutes branch is skipped and roundedHours equals the
        // hours; +08 gives 8, +14 is capped to 11, -05 gives 19, and "-00" (offsets of -1 to -59
        // minutes) gives 24, coerced to 23.
        val hourSlot = if (zoneHours != null) {
            val zoneMinutes = if (zone.length >= 6 && zone[3] == ':') {
                zone.substring(4, 6).toIntOrNull() ?: 0
            } else {
                0
            }
            val roundedHours = (zoneMinutes / 60.0 + zoneHours).roundToInt()
            (if (zoneSign == '+') min(roundedHours, 11) else 24 - roundedHours).coerceIn(0, 23)
        } else {
            // Unparseable hours fall back to slot 0.
            0
        }
        // An English locale at +08 yields tpc_all and tpc_8_en.
        val topics = setOf(
            "tpc_all",
            "tpc_${hourSlot}_$appLanguage"
        )

        // Runs before the unchanged-token check, so topics sync even when the callback is skipped.
        val topicsSubscribed = syncTopics(messaging, topics)

        val snapshot = FcmTokenSnapshot(
            token = token,
            locale = appLanguage,
            topics = topicsSubscribed,
            timezone = zone
        )
        if (!shouldLog && prefs.getString("fcm_last_token", null) == token) {
            return snapshot
        }
        return try {
            callback(snapshot)
            // Success events are logged only when shouldLog is false; forceSyncToken logs none
            // here.
            if (!shouldLog) {
                analytics.logEvent("fcm_token_success", emptyMap())
                analytics.logEvent(
                    "fcm_token_sent",
                    mapOf(
                        "token" to token,
                        "locale" to locale.language,
                        "timezone" to zone
                    )
                )
            }
            // Recorded only after the callback returns normally, so a failed send is retried by
            // the next syncToken.
            prefs.edit().putString("fcm_last_token", token).apply()
            snapshot
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            analytics.logEvent(
                "fcm_registration_error",
                mapOf(
                    "stage" to "fcm_send_token",
                    "reason" to (error.message ?: "unknown")
                )
            )
            analytics.logEvent(
                "garneno_fcm_token_report_error",
                mapOf("reason" to (error.message ?: "unknown"))
            )
            // The non-rethrowing path still returns the snapshot while fcm_last_token stays
            // unchanged.
            if (rethrowOnError) {
                throw error
            } else {
                snapshot
            }
        }
    }
}
