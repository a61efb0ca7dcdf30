/*
 * Serves native creatives for each placement key from a per-key cache, shares one network fetch
 * among concurrent callers for the same key, and keeps per-creative click cooldowns persisted in
 * shared preferences. loadNative runs loadAd, which first drops expired cooldowns and any queue
 * past its TTL, then polls the cache. On a miss, loadAd joins or starts a fetch whose results
 * refill the queue. Each poll skips creatives that are still cooling down or fail the
 * installed-apps target rules. Every cooldown change bumps version under cooldownLock, and a
 * snapshot is written only while its version is still the latest.
 */
package unnamed

import android.content.Context
import android.os.Build
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.json.JSONObject

/**
 * Constructor parameters without val are used only while building the fields below and in init.
 */
class GarneNoAdsImpl(
    private val context: Context,
    private val config: AdsConfig,
    requestSigner: NativeRequestSigner,
    settings: SdkIdentityStore,
    private val geoProvider: CarrierInfoProvider,
    repository: AdsRepository,
    httpClient: OkHttpClient,
) : AdsApi {
    private val ioDispatcher = Dispatchers.IO
    /**
     * SupervisorJob keeps one failed fetch or persist job from cancelling the others in the scope;
     * launches that pass ioDispatcher override the main dispatcher.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val descriptorFetcher: AdRequestClient
    private val gaidClient: AdsContainer = AdsContainer(context, settings, repository, PathFactory(), geoProvider)
    private val listenerLock = Any()
    /**
     * Starts as AdsListener(false) until setListener replaces it under listenerLock.
     */
    private var listener: AdsListener = AdsListener(false)
    private val clickFilter = ClickFilter()
    /**
     * Source of snapshot() values read throughout: the descriptor limit, the metadata TTL and the
     * supportInstalledApps flag.
     */
    private val remoteConfig = StateSnapshotHolder(this)
    private val fetcher: AdBridge
    private val unitResolver: ImpressionBatcher

    // descriptorId -> queue
    private val descriptorStates = LinkedHashMap<String, DescriptorState>()
    /**
     * Guards only lookups and inserts in descriptorStates; each DescriptorState's own mutex guards
     * its queue and fetch fields.
     */
    private val persistMutex = Mutex()

    // cooldownLock guards clickedCooldowns; cooldownMutex serialises writes to the preferences
    private val cooldownLock = Any()
    private val cooldownMutex = Mutex()

    // Bumped on every cooldown change so that only the latest snapshot gets persisted
    @Volatile
    private var version: Long = 0L

    // creativeId -> clicked-until timestamp in ms
    private val clickedCooldowns = LinkedHashMap<String, Long>()

    init {
        // One lazily built Json with ignoreUnknownKeys, shared by both clients, so extra response
        // fields do not fail decoding.
        val json = lazy { Json { ignoreUnknownKeys = true } }
        descriptorFetcher = AdRequestClient(requestSigner, json)
        val impressionApi = ImpressionApi(requestSigner, json)
        // newBuilder derives a client with 4-second connect, read and write timeouts for the
        // fetcher and leaves the passed-in client unchanged.
        this.fetcher = AdBridge(
            context = context,
            configProvider = remoteConfig,
            httpClient = httpClient.newBuilder()
                .connectTimeout(4, TimeUnit.SECONDS)
                .readTimeout(4, TimeUnit.SECONDS)
                .writeTimeout(4, TimeUnit.SECONDS).build(),
        )
        this.unitResolver = ImpressionBatcher(context, impressionApi, gaidClient, ioDispatcher)

        val now = System.currentTimeMillis()
        // Drops entries that have already expired, e.g. stored {a: now+60000, b: now-1} keeps only
        // a.
        val activeCooldowns = loadClickedCooldowns()
            .filterValues { it > now }
        synchronized(cooldownLock) {
            clickedCooldowns.clear()
            clickedCooldowns.putAll(activeCooldowns)
        }
    }

    /**
     * Returns an empty map when the key is absent or the JSON cannot be parsed; blank keys and
     * non-positive or non-numeric values (optLong falls back to 0) are skipped.
     */
    private fun loadClickedCooldowns(): Map<String, Long> {
        val preferences = context.getSharedPreferences("garneno_ads", Context.MODE_PRIVATE)
        val raw = preferences.getString(CLICKED_COOLDOWN_STORAGE_KEY, null) ?: return linkedMapOf()
        return try {
            val json = JSONObject(raw)

            buildMap {
                for (key in json.keys()) {
                    val until = json.optLong(key, 0L)
                    if (key.isNotBlank() && until > 0L) this[key] = until
                }
            }
        } catch (e: Throwable) {
            linkedMapOf()
        }
    }

    /**
     * An empty snapshot removes the key instead of storing an empty object; apply() writes in the
     * background, and any exception is swallowed, so a failed save only loses persistence.
     */
    private fun saveClickedCooldowns(snapshot: Map<String, Long>) {
        try {
            val preferences = context.getSharedPreferences("garneno_ads", Context.MODE_PRIVATE)
            val editor = preferences.edit()
            if (snapshot.isEmpty()) {
                editor.remove(CLICKED_COOLDOWN_STORAGE_KEY)
            } else {
                val json = JSONObject()
                for ((key, until) in snapshot) {
                    json.put(key, until)
                }
                editor.putString(CLICKED_COOLDOWN_STORAGE_KEY, json.toString())
            }
            editor.apply()
        } catch (e: Throwable) {
        }
    }

    /**
     * Both inputs are trimmed, stripped of underscores and hyphens and lowercased before matching,
     * e.g. placement " Rewarded_Interstitial" becomes "rewardedinterstitial" and then the key
     * "rewardedInterstitial".
     */
    override fun resolveUnitId(network: String, placement: String): String {
        val logicalPlacement = placement.trim().replace("_", "").replace("-", "").lowercase().let {
            when (it) {
                "native" -> "native"
                "rewarded" -> "rewarded"
                "interstitial" -> "interstitial"
                "rewardedinterstitial" -> "rewardedInterstitial"
                "quickrewarded" -> "quickRewarded"
                else -> placement
            }
        }
        // The "86ads" and "baliuads" tables use getValue, which throws NoSuchElementException for
        // a placement missing from the table.
        return when (network.trim().lowercase().replace("_", "").replace("-", "")) {
            "applovin" -> requireUnitId(logicalPlacement, "ads.appLovin.units.$logicalPlacement", config.appLovin.units)
            "levelplay" -> requireUnitId(logicalPlacement, "ads.levelPlay.units.$logicalPlacement", config.levelPlay.units)
            "tradplus" -> requireUnitId(logicalPlacement, "ads.tradPlus.units.$logicalPlacement", config.tradPlus.units)
            "yandex" -> requireUnitId(logicalPlacement, "ads.yandex.units.$logicalPlacement", config.yandex.units)
            "86ads", "baliuads" -> EIGHT_SIX_ADS_UNIT_IDS.getValue(logicalPlacement)
            "admob" -> if (context.packageName == "tst.cbr.app") {
                ADMOB_UNIT_IDS.getValue(logicalPlacement)
            } else {
                requireUnitId(logicalPlacement, "ads.admob.units.$logicalPlacement", config.admob.units)
            }
            else -> throw IllegalStateException("Unsupported GarneNo ads network: $network")
        }
    }

    /**
     * A missing or blank unit throws IllegalStateException naming the config path that was
     * searched.
     */
    private fun requireUnitId(placement: String, path: String, units: Map<String, String>): String {
        return units[placement]?.takeIf { it.isNotBlank() }
            ?: error("GarneNo init token is missing $path.")
    }

    companion object {
        /**
         * Key inside the "garneno_ads" preferences file; the value is a JSON object mapping
         * creativeId to the clicked-until time in ms.
         */
        const val CLICKED_COOLDOWN_STORAGE_KEY = "garneno_ads_clicked_until_map"

        /**
         * Keyed by the normalised logical placement names; the three rewarded variants share one
         * ID.
         */
        val ADMOB_UNIT_IDS = mapOf(
            "interstitial" to "ca-app-pub-3940256099942544/1033173712",
            "rewarded" to "ca-app-pub-3940256099942544/5224354917",
            "rewardedInterstitial" to "ca-app-pub-3940256099942544/5224354917",
            "quickRewarded" to "ca-app-pub-3940256099942544/5224354917",
            "native" to "ca-app-pub-3940256099942544/2247696110",
        )

        val EIGHT_SIX_ADS_UNIT_IDS = mapOf(
            "interstitial" to "86ads_inter",
            "rewarded" to "86ads_rewarded",
            "rewardedInterstitial" to "86ads_rewarded",
            "quickRewarded" to "86ads_rewarded",
            "native" to "86ads_native",
        )
    }

    /**
     * A null or blank app ID throws IllegalStateException.
     */
    override fun getTradPlusAppId(): String {
        return config.tradPlus.appId?.takeIf {
            it.isNotBlank()
        } ?: error("GarneNo init token is missing ads.tradPlus.appId.")
    }

    override fun setClickFilter(enrolledApkPackageNames: Set<String>?) {
        // Null becomes an empty set, and an empty set turns off installed-app filtering in
        // pollCachedAd.
        clickFilter.allowedUnits = enrolledApkPackageNames.orEmpty()
    }

    override fun setListener(listener: AdsListener) {
        synchronized(listenerLock) {
            this.listener = listener
        }
    }

    private suspend fun buildRequest(
        packageName: String,
        carrierInfo: CarrierInfo,
        appVersionCode: Int,
    ): CreativeRequestDto {
        val locale = Locale.getDefault()
        val request = geoProvider.getRequest()
        val countryCode = request?.countryIso.orEmpty().takeIf { it.isNotBlank() && it != "-" }
        val country = countryCode ?: locale.country

        val isListSupport = remoteConfig.snapshot().supportInstalledApps
        val userId = gaidClient.settings.requireUserId()
        val gaid = gaidClient.getGoogleAdvertisingId()

        return CreativeRequestDto(
            packageName,
            appVersionCode,
            userId,
            gaid,
            isListSupport,
            if (isListSupport) {
                clickFilter.allowedUnits
            } else {
                emptySet()
            },
            country.lowercase(Locale.US),
            locale.language.lowercase(Locale.US),
            carrierInfo.carrierNameAlphaOnly,
            Build.VERSION.SDK_INT.toString(),
        )
    }

    override suspend fun loadNative(request: AdRequest): GarneNoCreativeDto? {
        return withContext(Dispatchers.Main.immediate) {
            loadAd(request)
        }
    }

    /**
     * Fetches on IO, keeps native-format creatives, caps them at coercedDescriptorLimit and stamps
     * each with the fetch's requestId and the joined placement key, e.g. 7 creatives with 5 native
     * and a limit of 3 yield the first 3 native ones.
     */
    private suspend fun filterNativeAds(request: AdRequest): List<GarneNoCreativeDto> {
        val snapshot = remoteConfig.snapshot()
        val loadedResult = withContext(ioDispatcher) {
            fetcher.fetchNativePartial(request, setOf("native"))
        }
        val result = loadedResult.creatives.filter {
            it.format == "native"
        }.take(snapshot.coercedDescriptorLimit).map {
            it.copy(
                requestId = loadedResult.requestId,
                placement = request.placement.joinToString("|"),
            )
        }
        // Started on scope and not awaited, so the list is returned without waiting for this work.
        scope.launch {
            FetchNativeDescriptors(this@GarneNoAdsImpl, result, snapshot)
        }

        return result

    }

    private suspend fun loadAd(ad: AdRequest): GarneNoCreativeDto? {
        // The placement list joined with "|" is the cache key, e.g. ["home","feed"] gives
        // "home|feed"; filterNativeAds stamps the same string as placement.
        val descriptorId = ad.placement.joinToString("|")
        val state = persistMutex.withLock {
            descriptorStates.getOrPut(descriptorId) { DescriptorState() }
        }

        // Expired cooldowns are pruned under the lock, and a snapshot plus a new version are taken
        // only if something was actually removed.
        val persistPayload = synchronized(cooldownLock) {
            val now = System.currentTimeMillis()
            val sizeBefore = clickedCooldowns.size
            clickedCooldowns.entries.removeAll { it.value <= now }
            if (clickedCooldowns.size != sizeBefore) {
                val snapshot = clickedCooldowns.toMap()
                version += 1L

                snapshot to version
            } else null

        }

        persistPayload?.let { (snapshot, snapshotVersion) ->
            persistClickedCooldownsAsync(snapshot, snapshotVersion)
        }

        // A queue with no fetch time, or one older than the TTL, is cleared before polling, e.g. a
        // 30 s TTL and a fetch 40 s ago empties it.
        state.mutex.withLock {
            if (state.queue.isNotEmpty()) {
                if (state.fetchedAtMs <= 0L) {
                    state.queue.clear()
                    state.fetchedAtMs = 0L
                } else {
                    val ttl = System.currentTimeMillis() - state.fetchedAtMs
                    // A TTL below 1 s is raised to 1 s.
                    val ttlSec = remoteConfig.snapshot().metadataTtlSeconds.let { if (it < 1L) 1L else it }
                    if (ttl >= (ttlSec) * 1000L) {
                        state.queue.clear()
                        state.fetchedAtMs = 0L
                    }
                }
            }
            pollCachedAd(state)
        }?.let { return it }

        val fetchDeferred: Deferred<List<GarneNoCreativeDto>> = state.mutex.withLock {
            // Polls again because another caller may have filled the queue between the two lock
            // sections; the return exits loadAd.
            pollCachedAd(state)?.let { return it }

            var inFlight = state.fetchInFlight
            // A new fetch starts when none is pending, or when the pending one finished at least 5
            // s ago and no caller has taken its result, e.g. completed at t and checked at t+6000
            // ms.
            if (inFlight == null ||
                (state.fetchCompletedAtMs > 0L &&
                    System.currentTimeMillis() - state.fetchCompletedAtMs >= 5_000L)
            ) {
                if (inFlight != null) {
                    state.fetchInFlight = null
                    state.fetchCompletedAtMs = 0L
                }
                inFlight = scope.async(ioDispatcher) {
                    filterNativeAds(ad)
                }.also {
                    state.fetchInFlight = it
                    // The handler cannot suspend, so it launches a coroutine to take the lock; the
                    // identity check stops it from stamping a newer fetch.
                    it.invokeOnCompletion { throwable ->
                        scope.launch {
                            state.mutex.withLock {
                                if (state.fetchInFlight !== it) return@withLock
                                state.fetchCompletedAtMs = System.currentTimeMillis()
                            }
                        }
                    }
                }
            }
            inFlight
        }

        // Awaiting outside the lock lets every concurrent caller for this key share the same
        // deferred.
        val creatives = try {
            fetchDeferred.await()
        } catch (e: CancellationException) {
            // When only this caller is cancelled, the shared fetch stays for the others; the slot
            // is released only if the deferred itself was cancelled.
            if (fetchDeferred.isCancelled) {
                releaseDescriptor(state, fetchDeferred)
            }
            throw e
        } catch (t: Exception) {
            // A failed fetch clears the slot so the next call starts afresh, then the error is
            // rethrown.
            releaseDescriptor(state, fetchDeferred)
            throw t
        }

        return state.mutex.withLock {
            // Only the first caller that finds this deferred still current moves the results into
            // the queue; later callers of the same deferred just poll. fetchedAtMs prefers the
            // completion time, so the TTL counts from when the results arrived.
            if (state.fetchInFlight === fetchDeferred) {
                state.fetchInFlight = null
                state.fetchedAtMs = if (state.fetchCompletedAtMs > 0L) state.fetchCompletedAtMs else System.currentTimeMillis()
                state.fetchCompletedAtMs = 0L
                state.queue.clear()
                state.queue.addAll(creatives)
            }
            pollCachedAd(state)
        }
    }

    private suspend fun releaseDescriptor(state: DescriptorState, deferred: Deferred<List<GarneNoCreativeDto>>) {
        state.mutex.withLock {
            // The identity check keeps a newer fetch from being cleared.
            if (state.fetchInFlight === deferred) {
                state.fetchInFlight = null
                state.fetchCompletedAtMs = 0L
            }
        }
    }

    /**
     * Writes run one at a time under cooldownMutex, and a snapshot superseded by a later version
     * change is skipped.
     */
    private fun persistClickedCooldownsAsync(snapshot: Map<String, Long>, snapshotVersion: Long) {
        scope.launch(ioDispatcher) {
            cooldownMutex.withLock {
                if (snapshotVersion == version) {
                    saveClickedCooldowns(snapshot)
                }
            }
        }
    }

    /**
     * Every caller holds state.mutex. Creatives are removed from the front until one passes;
     * skipped creatives are discarded rather than requeued, and a cooldown found expired is
     * removed and persisted.
     */
    private fun pollCachedAd(state: DescriptorState): GarneNoCreativeDto? {
        while (state.queue.isNotEmpty()) {
            val creative = state.queue.removeFirst()
            val creativeId = creative.creativeId
            val now = System.currentTimeMillis()

            var persistSnapshot: Map<String, Long>? = null
            var persistVersion = 0L
            val shouldSkipByCooldown = synchronized(cooldownLock) {
                val until = clickedCooldowns[creativeId]
                when {
                    until == null -> false
                    until > now -> true
                    else -> {
                        clickedCooldowns.remove(creativeId)
                        persistSnapshot = clickedCooldowns.toMap()
                        version += 1L
                        persistVersion = version
                        false
                    }
                }
            }

            persistSnapshot?.let { persistClickedCooldownsAsync(it, persistVersion) }

            if (shouldSkipByCooldown) continue

            val enrolledAppList = clickFilter.allowedUnits
            val targetRules = creative.packageTargetRules
            val snapshot = remoteConfig.snapshot().supportInstalledApps

            // Filtering applies only when supportInstalledApps is on and both lists are non-empty;
            // a rule matches when all its includes are enrolled and none of its excludes are, e.g.
            // enrolled {a,b} with include [a] and exclude [c] passes.
            val isMatchingTargetRules = !snapshot || if (enrolledAppList.isEmpty() || targetRules.isEmpty()) {
                true
            } else {
                targetRules.any { rule ->
                    rule.installedAppsInclude.all { it in enrolledAppList } &&
                        rule.installedAppsExclude.none { it in enrolledAppList }
                }
            }

            if (isMatchingTargetRules) {
                return creative
            }
        }
        return null
    }

    /**
     * Per-key cache: queue holds unserved creatives, fetchedAtMs marks when the queue was filled
     * (0 means never), fetchInFlight is the shared pending fetch, and fetchCompletedAtMs is when
     * it finished while still unconsumed.
     */
    data class DescriptorState(
        val queue: ArrayDeque<GarneNoCreativeDto> = ArrayDeque(),
        val mutex: Mutex = Mutex(),
        var fetchedAtMs: Long = 0L,
        var fetchInFlight: Deferred<List<GarneNoCreativeDto>>? = null,
        var fetchCompletedAtMs: Long = 0L,
    )

}
