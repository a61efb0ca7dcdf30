package com.garneno.sdk

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.collection.ArrayMap
import com.garneno.sdk.internal.subscriptions.SubscriptionsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import unnamed.AnalyticsLogger2
import unnamed.ApiEndpoints
import unnamed.AsyncCallbacks
import unnamed.AttributionListener
import unnamed.AttributionSnapshot
import unnamed.CarrierInfoProvider
import unnamed.FcmTokenRegistrar
import unnamed.FcmTokenSnapshot
import unnamed.FlowState
import unnamed.GarneNoCarrierSnapshot
import unnamed.GarneNoTokenPayload
import unnamed.HealthChecker
import unnamed.MmpRefresher
import unnamed.NativeRequestSigner
import unnamed.ReferralFlowResolver
import unnamed.ReferralSnapshot
import unnamed.ReferrerProvider
import unnamed.SdkIdentityStore
import unnamed.SelfHostedAnalyticsAdapter

/**
 * The GarneNo SDK as the host app sees it: [init] once with the init token, then the traffic
 * (flow) decision, the carrier gate, analytics, ad unit ids, the FCM token sync and the health
 * check. Each part is reachable only after a successful [init].
 */
object GarneNoSdk {
    private const val TAG = "GarneNoSdk"
    private val lock = Any()

    @Volatile
    private var runtime: Runtime? = null

    private class Runtime(
        val config: GarneNoSdkConfig,
        val token: GarneNoTokenPayload,
        val scope: CoroutineScope,
        val identity: SdkIdentityStore,
        val selfHostedAnalytics: SelfHostedAnalyticsAdapter,
        val analytics: AnalyticsLogger2,
        val carrierInfo: CarrierInfoProvider,
        val carrier: Carrier,
        val ads: GarneNoAds,
        val traffic: ReferralFlowResolver,
        val signer: NativeRequestSigner,
        val fcm: FcmTokenRegistrar,
        val health: HealthChecker,
        val attribution: ReferrerProvider,
        val subscriptions: SubscriptionsManager,
        val mmp: MmpRefresher,
    )

    /** Gives the id the backend knows this install by. */
    fun interface UserIdProvider {
        operator fun invoke(): String
    }

    /** Hands an FCM token snapshot to the backend; throws when the backend refused it. */
    fun interface FcmTokenSender {
        suspend operator fun invoke(snapshot: FcmTokenSnapshot)
    }

    fun isInitialized(): Boolean = runtime != null

    private fun requireRuntime(): Runtime = runtime ?: error("GarneNoSdk is not initialized.")

    val traffic: ReferralFlowResolver get() = requireRuntime().traffic

    val carrier: Carrier get() = requireRuntime().carrier

    val fcm: FcmTokenRegistrar get() = requireRuntime().fcm

    val ads: GarneNoAds get() = requireRuntime().ads

    val health: HealthChecker get() = requireRuntime().health

    val analytics: AnalyticsLogger2 get() = requireRuntime().analytics

    internal val selfHostedAnalytics: SelfHostedAnalyticsAdapter? get() = runtime?.selfHostedAnalytics

    internal val subscriptions: SubscriptionsManager? get() = runtime?.subscriptions

    /**
     * Starts the SDK: reads the init token, builds its parts and launches the bootstrap jobs
     * (carrier, attribution, install report, traffic sync, FCM token). A blank or unreadable token
     * gives [InitResult.Error] and leaves the SDK down.
     */
    fun init(application: Application, config: GarneNoSdkConfig): InitResult {
        synchronized(lock) {
            if (runtime != null) return InitResult.AlreadyInitialized
            if (config.initToken.isBlank()) return InitResult.Error("init_token_required")
            val token = readToken(config) ?: return InitResult.Error("init_token_invalid")
            config.environment.attach(application)
            runtime = build(application, config, token)
        }
        start(requireRuntime())
        return InitResult.Success
    }

    private fun readToken(config: GarneNoSdkConfig): GarneNoTokenPayload? {
        val payload =
            runCatching {
                Json { ignoreUnknownKeys = true }.decodeFromString(GarneNoTokenPayload.serializer(), config.initToken.trim())
            }.getOrNull() ?: return null
        if (payload.publicKey.isBlank()) return null
        // The local environment reaches the stand-in backend on this machine only.
        if (!config.environment.isLocal()) return payload
        val url = config.environment.localBackendUrl()
        return payload.copy(api = ApiEndpoints(url, url, url, url))
    }

    private fun build(
        application: Application,
        config: GarneNoSdkConfig,
        token: GarneNoTokenPayload,
    ): Runtime {
        val context: Context = application
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val httpClient = OkHttpClient()
        val identity = SdkIdentityStore(context)
        val userId = identity.getOrCreateUserId { null }
        val selfHosted =
            SelfHostedAnalyticsAdapter(
                context,
                token.publicKey,
                config.environment.appVersionName,
                scope,
                httpClient,
                config.debugLogging,
                true,
                token.resolveUrls().apiBaseUrl,
            )
        val analytics = AnalyticsLogger2(application, token.appMetricaApiKey, config.environment.appVersionName, config.debugLogging, selfHosted)
        analytics.setUserId(userId)
        val carrierInfo = CarrierInfoProvider(context, analytics)
        val traffic =
            ReferralFlowResolver(
                context,
                carrierInfo,
                "default",
                config.environment.isAltStoreBuild(),
                config.carrier,
                analytics,
            )
        val signer = NativeRequestSigner(context, config, token, UserIdProvider { identity.requireUserId() }, httpClient)
        val fcm = FcmTokenRegistrar(context, analytics, FcmTokenSender { fcmTokenSender(signer, analytics, config, it) })
        val health = HealthChecker(signer, analytics)
        val attribution =
            ReferrerProvider(
                context,
                config,
                analytics,
                AttributionListener { pid, clickId, params ->
                    signer.sendNotice(pid, clickId, ArrayMap<String, String?>().apply { putAll(params) })
                },
            )
        val subscriptions = SubscriptionsManager(signer, identity, fcm, analytics)
        // No MMP SDK is part of this app, so there is no MMP attribution to refresh.
        val mmp = MmpRefresher { null }
        return Runtime(
            config, token, scope, identity, selfHosted, analytics, carrierInfo, Carrier(carrierInfo), GarneNoAds(token.ads), traffic, signer, fcm,
            health, attribution, subscriptions, mmp,
        )
    }

    private fun start(runtime: Runtime) {
        val config = runtime.config
        runtime.scope.launch {
            val carrierJob = async { carrierBootstrapCoroutine(runtime.traffic, config, runtime.selfHostedAnalytics, runtime.carrierInfo) }
            val attributionJob = async { attributionBootstrapCoroutine(config, runtime.attribution, runtime.traffic) }
            launch { installReportCoroutine(attributionJob, carrierJob, runtime.attribution, config) }
            launch { mmpRefreshCoroutine(attributionJob, runtime.mmp, config) }
            bootstrapSyncCoroutine(attributionJob, carrierJob, runtime.traffic)
            notifyTraffic(config, runtime.traffic.getState())
        }
        runtime.scope.launch {
            val startup =
                object : AsyncCallbacks {
                    override suspend fun awaitFirst(): Any? = runtime.traffic.getState()

                    override suspend fun awaitSecond(): Any? = runtime.fcm.syncToken()
                }
            fcmStartupSyncCoroutine(startup, config)
        }
    }

    private fun notifyTraffic(config: GarneNoSdkConfig, state: FlowState) {
        try {
            config.callbacks.trafficListener?.onTrafficResolved(state)
        } catch (e: Exception) {
            if (config.debugLogging) Log.w(TAG, "GarneNo traffic listener failed", e)
        }
    }

    /**
     * Takes the host's flow guess (its init listener) as the fallback state and resolves the
     * traffic again with the given attribution, if any.
     */
    fun refreshTrafficFromSignals(
        resolver: ReferralFlowResolver,
        attribution: AttributionSnapshot? = null,
    ): FlowState {
        val hostState =
            runCatching { requireRuntime().config.callbacks.hostFlowState() }.getOrNull()
        resolver.stateHolder = StateHolder(hostState)
        return resolver.resolveState(attribution)
    }

    /**
     * The referral activation the host hears about: the referrer params and which of the host
     * referrer keys they carry; null when none is carried.
     */
    fun toReferralActivationSnapshot(
        snapshot: AttributionSnapshot,
        productId: String?,
    ): ReferralSnapshot? {
        val keys = requireRuntime().config.carrier.hostReferrerKeys
        val matched = keys.filter { !snapshot.referrer[it].isNullOrBlank() }.toSet()
        if (matched.isEmpty()) return null
        val params = if (productId.isNullOrBlank()) snapshot.referrer else snapshot.referrer + ("productId" to productId)
        return ReferralSnapshot(params, matched)
    }

    /** The carrier gate: the SIM's operator decides whether the domestic ad chain may run. */
    class Carrier internal constructor(private val provider: CarrierInfoProvider) {
        fun currentDecision(): GarneNoCarrierSnapshot? = provider.getRequest()

        fun isAllowed(): Boolean = provider.isPaused()

        suspend fun refresh(): GarneNoCarrierSnapshot? {
            val snapshot = provider.execute()
            runtime?.let { refreshTrafficFromSignals(it.traffic) }
            return snapshot
        }
    }
}
