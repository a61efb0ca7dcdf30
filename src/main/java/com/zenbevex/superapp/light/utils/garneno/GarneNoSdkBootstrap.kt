/*
 * Runs the GarneNo SDK setup once per process and shares the outcome with every caller. The first
 * ensureInitialized call creates the deferred and launches initSdk. initSdk loads the asset
 * config, picks an init token, builds the SDK config and calls init. initAnalyticsAndCarrier then
 * sets the click filter, sets up the analytics wrapper and refreshes the carrier. A failed attempt
 * stays stored, so later calls rethrow that error instead of retrying.
 */
package com.zenbevex.superapp.light.utils.garneno

import android.app.Application
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Log
import com.garneno.sdk.GarneNoCallbacks
import com.garneno.sdk.GarneNoSdk
import com.garneno.sdk.GarneNoSdkConfig
import com.garneno.sdk.GarneNoSdkEnvironment
import com.garneno.sdk.InitResult
import com.google.gson.Gson
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.AnalyticsTrackerImpl
import unnamed.Config
import unnamed.ReferrerInitializer
import unnamed.TrafficCallbacksImpl
import unnamed.AppsInfoCache
import java.io.IOException
import java.security.MessageDigest
import java.util.Locale

/**
 * Initializes the GarneNo SDK once and lets callers wait for it.
 */
object GarneNoSdkBootstrap {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope. Dispatchers.Main makes
     * initSdk start on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val lock = Any()
    /**
     * Null until the first call. It is never cleared afterwards, so its success or failure is
     * shared by all later calls.
     */
    private var initDeferred: CompletableDeferred<Unit>? = null

    suspend fun ensureInitialized(application: Application) {
        val deferred =
            synchronized(lock) {
                // The check and the assignment both happen under the lock, so two concurrent first
                // calls still create one deferred and launch one init.
                initDeferred ?: CompletableDeferred<Unit>().also { created ->
                    initDeferred = created
                    // launch returns at once, so the lock is released before initSdk runs.
                    scope.launch {
                        try {
                            initSdk(application)
                            created.complete(Unit)
                        } catch (e: Throwable) {
                            // Catching Throwable, cancellation included, passes every error to the
                            // waiters instead of leaving the deferred open.
                            created.completeExceptionally(e)
                        }
                    }
                }
            }
        // await rethrows the stored exception to each caller. Cancelling one caller's await leaves
        // the shared init running.
        deferred.await()
    }

    /**
     * Returns the SDK's traffic state only after init has completed. If init failed, the stored
     * exception is thrown instead.
     */
    suspend fun fetchTraffic(application: Application) =
        run {
            ensureInitialized(application)
            GarneNoSdk.traffic.getState()
        }

    private suspend fun initSdk(application: Application) {
        // If the SDK was initialized elsewhere, the config and token work is skipped, but the
        // analytics and carrier step still runs.
        if (GarneNoSdk.isInitialized()) {
            initAnalyticsAndCarrier(application)
            return
        }

        // A missing or unreadable config falls back to the defaults.
        val config = try {
            // An empty asset or a JSON null makes fromJson return null, which is replaced by the
            // defaults.
            application.assets
                .open("garneno-env-config.json")
                .bufferedReader(Charsets.UTF_8)
                .use { Gson().fromJson(it, GarneNoEnvConfig::class.java) ?: GarneNoEnvConfig() }
        } catch (e: IOException) {
            GarneNoEnvConfig()
        } catch (e: RuntimeException) {
            GarneNoEnvConfig()
        }

        // Per-flavor tokens take priority. The single garnenoInitToken is used when that map is
        // empty, or inside resolveFlavorToken when the chosen flavor's token is blank.
        val resolvedToken = if (config.garnenoInitTokens.isNotEmpty()) {
            resolveFlavorToken(application, config)
        } else {
            config.garnenoInitToken.trim()
        }
        if (resolvedToken.isBlank()) {
            // This is thrown inside the launched coroutine, so it reaches callers through the
            // deferred.
            throw Failure("token", "init_token_required", null)
        }

        // Stored extra MCC codes are merged with the fixed carrier set. An empty stored value adds
        // nothing.
        val uaMccCodes = GarneNoAppSignals.readZfMccCodes(application.applicationContext)
        // A blank environment name falls back to "prod".
        val environment =
            GarneNoSdkEnvironment(
                name = config.environment.ifBlank { "prod" },
                skSdkVersion = "1.2.09g",
            )
        val sdkConfig =
            GarneNoSdkConfig(
                initToken = resolvedToken,
                environment = environment,
                carrier =
                    Config(
                        carrierMncPrefixes = GarneNoAppSignals.carrierMccCodes + uaMccCodes,
                        carrierMbbChecksPerWindow = 1,
                    ),
                debug = false,
                callbacks =
                    GarneNoCallbacks(
                        trafficListener = TrafficCallbacksImpl(application),
                        initListener = ReferrerInitializer(application, 0),
                    ),
            )

        // Success and already-initialized both continue to the analytics and carrier step. An
        // error becomes a Failure tagged "sdk_init", whose message is cut to 120 characters.
        when (val result = GarneNoSdk.init(application, sdkConfig)) {
            InitResult.Success -> initAnalyticsAndCarrier(application)
            InitResult.AlreadyInitialized -> initAnalyticsAndCarrier(application)
            is InitResult.Error -> throw Failure("sdk_init", result.message, null)
        }
    }

    /**
     * Picks the flavor whose configured cert hash matches this app's signing cert. Colons, outer
     * spaces and case are ignored, so "AB:CD" matches "abcd". If nothing matches,
     * defaultTokenFlavor is used, and a blank token there falls back to garnenoInitToken.
     */
    private fun resolveFlavorToken(
        application: Application,
        config: GarneNoEnvConfig,
    ): String {
        // This is the lowercase hex SHA-256 of the first signer's certificate, or empty when it
        // can't be read.
        val sha256 = signatureHash(application)
        val flavorName = config.defaultTokenFlavor
        // The first matching entry wins. Only colons are removed, so a space inside the value
        // prevents a match.
        val matchedFlavor = config.signingCertSha256Hex.entries
            .firstOrNull { it.value.replace(":", "").trim().lowercase(Locale.ROOT) == sha256 }
            ?.key
            ?: flavorName
        // A flavor with no entry gives null, which orEmpty turns into "" so that the blank
        // fallback applies as well.
        return config.garnenoInitTokens[matchedFlavor].orEmpty().ifBlank { config.garnenoInitToken.trim() }
    }

    private suspend fun initAnalyticsAndCarrier(application: Application) {
        // The filter is set while holding AppsInfoCache.sdkLock, and only if the SDK reports
        // itself initialized.
        synchronized(AppsInfoCache.sdkLock) {
            if (GarneNoSdk.isInitialized()) {
                GarneNoSdk.ads.setClickFilter(AppsInfoCache.packageFilter)
            }
        }
        val wrapper = Analytics.getInstance()
        // Runs once, because the flag is set right after the adapter is added. Later calls go
        // straight to the carrier refresh.
        if (!wrapper.initialized) {
            Log.d("AnalyticsWrapper", "Analytics Adapters Init Start")
            try {
                wrapper.adapters.add(AnalyticsTrackerImpl())
                wrapper.initialized = true
                Log.d("AnalyticsWrapper", "All analytics adapters initialized")

                // Flush all buffered keys
                wrapper.buffer.forEach { property ->
                    Log.d("AnalyticsWrapper", "Property: flow_type")
                    // Each buffered entry is replayed as a flow type, whatever its key.
                    wrapper.setFlowType(property.value)
                }
                wrapper.buffer.clear()

                wrapper.flushBuffer()
                Log.d("AnalyticsWrapper", "Buffer cleared successfully")
            } catch (e: Exception) {
                // The error is logged as an event and not rethrown, so the carrier refresh below
                // still runs. If the error came after the flag was set, this block won't run
                // again.
                wrapper.logEvent("analytics_init_error", mapOf("reason" to "Init exception: ${e.message}"))
            }
        }

        // Reached on every successful path through initSdk, including when the SDK was initialized
        // before bootstrap.
        GarneNoSdk.carrier.refresh()
    }

    private fun signatureHash(application: Application): String {
        return runCatching {
            // API 28 and later read signing certificates. Older versions use the deprecated
            // signatures field.
            val packageInfo =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    application.packageManager.getPackageInfo(
                        application.packageName,
                        PackageManager.GET_SIGNING_CERTIFICATES,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    application.packageManager.getPackageInfo(
                        application.packageName,
                        PackageManager.GET_SIGNATURES,
                    )
                }
            val signature: Signature? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val signingInfo = packageInfo.signingInfo
                    val signers = signingInfo?.apkContentsSigners
                    // Only the first signer is hashed, so an app with several signers is matched
                    // on that one.
                    signers?.firstOrNull()
                } else {
                    @Suppress("DEPRECATION")
                    packageInfo.signatures?.firstOrNull()
                }
            // A missing signature returns "", and getOrDefault does the same for any exception.
            val certBytes = signature?.toByteArray() ?: return@runCatching ""
            val digest = MessageDigest.getInstance("SHA-256").digest(certBytes)
            // Two lowercase hex digits per byte give a 64-character string. For example, a byte of
            // -1 becomes "ff" and 10 becomes "0a".
            digest.joinToString(separator = "") { byte -> "%02x".format(byte) }
        }.getOrDefault("")
    }

    /** Thrown when the SDK bootstrap fails at the given phase. */
    class Failure(
        phase: String,
        message: String,
        cause: Throwable?,
    ) : IllegalStateException("GarneNo SDK bootstrap failed at $phase: ${message.take(120)}", cause)
}
