/*
 * Sends analytics events to an optional self-hosted adapter, Firebase Analytics and AppMetrica,
 * and sends exceptions to both the adapter and Crashlytics. logEvent and setUserProperty check the
 * initialized flag under the object lock. Until that flag is set they queue their input. setUserId
 * activates AppMetrica, sets the flag and drains both queues outside the lock, replaying
 * properties first and events after. Every event goes through sendEvent, which enqueues it for the
 * adapter and then calls dispatchProviderEvent to reach the two providers. The adapter gets the
 * same dispatch path through the callback set in init.
 */
package unnamed

import android.app.Application
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.appmetrica.analytics.AdRevenue
import io.appmetrica.analytics.AdType
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import io.appmetrica.analytics.profile.Attribute
import io.appmetrica.analytics.profile.UserProfile
import java.util.Currency
import java.util.Locale
import kotlin.math.max

// Пробрасывает события аналитики в собственный канал, Firebase Analytics и AppMetrica,
// исключения — в Firebase Crashlytics. До вызова setUserId события и свойства
// пользователя копятся в очередях.
class AnalyticsLogger2(
    private val application: Application,
    private val appMetricaKey: String?,
    private val appVersion: String,
    private val debugLogging: Boolean,
    private val selfHostedAnalytics: SelfHostedAnalyticsAdapter?
) {
    /**
     * Guarded by synchronized(this). Only setUserId sets it, and nothing here resets it to false.
     */
    private var initialized = false
    /**
     * Volatile because sendEvent, setUserProperty and reportAdRevenue read it outside the lock.
     */
    @Volatile private var appMetricaActive = false
    /**
     * Null when getInstance throws. Each use checks for null, so the logger still runs without
     * Firebase.
     */
    private val firebaseAnalytics = try {
        FirebaseAnalytics.getInstance(application)
    } catch (_: Exception) {
        null
    }
    private val crashlytics = try {
        FirebaseCrashlytics.getInstance()
    } catch (_: Exception) {
        null
    }
    /**
     * Kept in arrival order and replayed in that same order.
     */
    private val pendingEvents = mutableListOf<Pair<String, Map<String, Any?>>>()
    /**
     * A map, so a key set twice before initialization keeps only its last value.
     */
    private val pendingUserProperties = mutableMapOf<String, String>()

    init {
        // The adapter gets the provider fan-out only, so events it hands back are not enqueued to
        // it again.
        selfHostedAnalytics?.pendingJob = { name, params -> dispatchProviderEvent(name, params) }
    }

    fun logEvent(name: String, params: Map<String, Any?>) {
        if (name.isBlank()) return
        // The copy keeps later changes by the caller out of a queued event.
        val safeParams = params.toMap()
        synchronized(this) {
            if (!initialized) {
                // This return leaves the whole function, so nothing is sent before setUserId.
                pendingEvents += name to safeParams
                return
            }
        }
        sendEvent(name, safeParams)
    }

    fun setUserProperty(key: String, value: String) {
        // Providers get at most 64 characters. A queued value keeps 256 and is cut to 64 again on
        // replay. For example, a 300-character value set early reaches the adapter as 256
        // characters, while one set after setUserId reaches it whole.
        val safeValue = value.take(64)
        synchronized(this) {
            if (!initialized) {
                pendingUserProperties[key] = value.take(256)
                return
            }
        }
        selfHostedAnalytics?.setUserProperty(key, value)
        if (firebaseAnalytics != null) {
            try {
                firebaseAnalytics.setUserProperty(key, safeValue)
            } catch (error: Exception) {
                if (debugLogging) Log.w("KestrelAnalytics", "Kestrel Firebase Analytics.setUserProperty unavailable", error)
            }
        }
        if (appMetricaActive) {
            val profile = UserProfile.newBuilder()
                .apply(Attribute.customString(key).withValue(safeValue))
                .build()
            AppMetrica.reportUserProfile(profile)
        }
    }

    // Доход от рекламы в AppMetrica; сумма приходит в микроединицах валюты
    fun reportAdRevenue(adRevenue: AdRevenue2) {
        // Does nothing until setUserId has activated AppMetrica.
        if (!appMetricaActive) return
        // Unknown or invalid currency codes fall back to USD. The root locale keeps the
        // upper-casing independent of the device language.
        val currency = runCatching { Currency.getInstance(adRevenue.currencyCode.uppercase(Locale.ROOT)) }
            .getOrNull() ?: Currency.getInstance("USD")
        // Negative amounts are clamped to zero. Micros become units, so 1_500_000 turns into 1.5.
        val builder = AdRevenue.newBuilder(max(adRevenue.valueMicros, 0L) / 1_000_000.0, currency)
            .withAdType(
                when (adRevenue.format) {
                    AdFormat.APP_OPEN -> AdType.APP_OPEN
                    AdFormat.BANNER -> AdType.BANNER
                    AdFormat.INTERSTITIAL -> AdType.INTERSTITIAL
                    // MREC has no matching AppMetrica type, so it is reported as OTHER.
                    AdFormat.MREC -> AdType.OTHER
                    AdFormat.NATIVE -> AdType.NATIVE
                    AdFormat.REWARDED -> AdType.REWARDED
                }
            )
            .withAdUnitId(adRevenue.adUnitId ?: adRevenue.placement ?: "unknown")
            .withAdNetwork(adRevenue.network)
        // A null placement is dropped. valueMicros keeps the raw value, even when the amount above
        // was clamped.
        builder.withPayload(
            mapOf(
                "placement" to adRevenue.placement,
                "valueMicros" to adRevenue.valueMicros.toString()
            ).filterValues { it != null }
        )
        AppMetrica.reportAdRevenue(builder.build())
    }

    fun activateAppMetrica(profileId: String?): Boolean {
        // A null or blank key returns false without trying to activate.
        val key = appMetricaKey?.takeIf { it.isNotBlank() } ?: return false
        return runCatching {
            val config = AppMetricaConfig.newConfigBuilder(key)
                .withAppVersion(appVersion)
                .withUserProfileID(profileId)
                .withAnrMonitoring(true)
                .withCrashReporting(true)
            if (debugLogging) config.withLogs()
            val configuration = config.build()
            AppMetrica.activate(application, configuration)
            AppMetrica.enableActivityAutoTracking(application)
            true
        }.getOrElse { error ->
            if (debugLogging) Log.w("KestrelAnalytics", "Kestrel AppMetrica activation failed", error)
            false
        }
    }

    fun recordException(error: Throwable, context: Map<String, Any?>) {
        // Priority 0. The payload lambda keeps only the first 64 context entries. Because the
        // right-hand side of + wins, a context key named "type" or "message" replaces the error's
        // own value.
        selfHostedAnalytics?.enqueueLazy("analytics_exception", 0) {
            mapOf<String, Any?>("type" to error.javaClass.name, "message" to error.message.orEmpty()) +
                context.entries.take(64).map { it.key to it.value }
        }
        if (crashlytics != null) {
            try {
                // All context entries are set, not just 64, and each value is capped at 256
                // characters. They are set before recordException so they are attached to this
                // report.
                for ((key, value) in context.entries) {
                    crashlytics.setCustomKey(key, value?.toString()?.take(256) ?: "null")
                }
                crashlytics.recordException(error)
            } catch (bridgeError: Exception) {
                if (debugLogging) Log.w("KestrelAnalytics", "Kestrel Firebase Crashlytics.recordException unavailable", bridgeError)
            }
        }
    }

    fun setUserId(profileId: String?) {
        val pendingPropertiesSnapshot: Map<String, String>
        val pendingEventsSnapshot: List<Pair<String, Map<String, Any?>>>
        synchronized(this) {
            // Runs under the lock, so concurrent logEvent calls wait until activation and the flag
            // change finish.
            appMetricaActive = activateAppMetrica(profileId)
            initialized = true
            // Both queues are copied and cleared under the lock, then replayed outside it. Because
            // initialized is already true, replayed setUserProperty calls go straight to the
            // providers instead of queuing again.
            pendingPropertiesSnapshot = pendingUserProperties.toMap()
            pendingUserProperties.clear()
            pendingEventsSnapshot = pendingEvents.toList()
            pendingEvents.clear()
        }
        if (firebaseAnalytics != null) {
            try {
                firebaseAnalytics.setUserId(profileId)
            } catch (error: Exception) {
                if (debugLogging) Log.w("KestrelAnalytics", "Kestrel Firebase Analytics.setUserId unavailable", error)
            }
        }
        if (appMetricaActive) {
            AppMetrica.setUserProfileID(profileId)
            AppMetrica.reportUserProfile(
                UserProfile.newBuilder().apply(Attribute.customString("user_id").withValue(profileId)).build()
            )
        }
        // Properties are applied before the adapter learns the profile id, and the queued events
        // go out last.
        pendingPropertiesSnapshot.forEach { (key, value) -> setUserProperty(key, value) }
        selfHostedAnalytics?.setLoginOrProfileId(profileId)
        pendingEventsSnapshot.forEach { (name, params) -> sendEvent(name, params) }
    }

    fun sendEvent(name: String, params: Map<String, Any?>) {
        // События из ALLOWED_EVENTS уходят в собственный канал с повышенным приоритетом
        val selfHostedPriority = if (name in SelfHostedAnalyticsAdapter.ALLOWED_EVENTS) {
            10
        } else {
            0
        }
        // The copy is what the lazy lambda returns, whenever the adapter evaluates it.
        val payload = params.toMap()
        selfHostedAnalytics?.enqueueLazy(name, selfHostedPriority) { payload }
        dispatchProviderEvent(name, params)
    }

    fun dispatchProviderEvent(name: String, params: Map<String, Any?>) {
        if (debugLogging) {
            // Only the parameter count and up to 20 key names are logged, each cut to 64
            // characters, and never the values.
            val paramKeys = params.keys.take(20).map { it.take(64) }
            Log.d("KestrelAnalytics", "$name paramCount=${params.size} paramKeys=$paramKeys")
        }
        // ByteArray values are dropped. Every other value becomes a string of at most 256
        // characters, or null.
        val bundleParams = params.filterValues { it !is ByteArray }
            .mapValues { (_, value) -> value?.toString()?.take(256) }
        if (firebaseAnalytics != null) {
            try {
                firebaseAnalytics.logEvent(name, bundleParams.toBundle())
            } catch (error: Exception) {
                if (debugLogging) Log.w("KestrelAnalytics", "Kestrel Firebase Analytics.logEvent unavailable", error)
            }
        }
        if (appMetricaActive) {
            // An empty map uses the overload that takes only the name.
            if (bundleParams.isEmpty()) AppMetrica.reportEvent(name) else AppMetrica.reportEvent(name, bundleParams)
        }
    }

    /**
     * Null values are skipped, and a Float is stored as a Double. From dispatchProviderEvent only
     * strings and nulls arrive.
     */
    fun Map<String, Any?>.toBundle(): Bundle {
        val bundle = Bundle()
        forEach { (key, value) ->
            when (value) {
                null -> Unit
                is String -> bundle.putString(key, value)
                is CharSequence -> bundle.putString(key, value.toString())
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putDouble(key, value.toDouble())
                is Boolean -> bundle.putBoolean(key, value)
                else -> bundle.putString(key, value.toString())
            }
        }
        return bundle
    }
}
