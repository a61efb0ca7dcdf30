/*
 * Loads one ad of adType by trying each provider in adapters in order and stopping at the first
 * success. startLoading must be called first. It loads the first adapter and starts a polling loop
 * that runs once a second and treats 30 s without a result as a failure. Provider callbacks arrive
 * through onAdapterLoaded and onAdapterFailed. These either move to the next adapter or set
 * finished, which also ends the loop. cancel stops the whole load.
 */
package unnamed

import android.util.Log
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdLoader(
    private val adType: AdType2,
    adapters: List<AdProvider>,
    private val activity: MainActivity,
) {
    private val adapters = adapters.toList()
    private val timeoutMillis = 30_000
    /**
     * Identifies this load: it is passed to every adapter's load call and matched against load
     * request timestamps when a request is deactivated.
     */
    val startMillis = System.currentTimeMillis()
    /**
     * Starts at the first entry, so an empty adapters list throws IndexOutOfBoundsException at
     * construction.
     */
    private var currentAdapter: AdProvider? = adapters[0]
    private var lastLoadStartMillis: Long = 0L
    var loaded: Boolean = false
    var finished = false
    var loading: Boolean = false
    /** Set by MediationWaterfall once the loaded ad was used (shown or closed). */
    var timedOut = false
    private var loadScope: CoroutineScope? = null

    fun onAdapterLoaded(adapter: AdProvider) {
        // A callback from an adapter that has already been replaced is ignored, so a late success
        // from a timed-out adapter does not mark this loader loaded.
        if (currentAdapter?.name == adapter.name) {
            loaded = true
            loading = false
            finished = true
            loadScope?.cancel()
        }
    }

    private fun nextAdapter(): AdProvider? {
        return if (adapters.indexOf(currentAdapter) == adapters.size - 1) {
            null
        } else {
            adapters.get(adapters.indexOf(currentAdapter) + 1)
        }
    }

    fun cancel() {
        if(!finished) {
            // Deactivates only the newest request with this loader's timestamp, and only while the
            // load is unfinished.
            currentAdapter?.getLoadRequests()?.findLast { it.timestamp == startMillis }?.active = false
        }

        loading = false
        finished = true
        loadScope?.cancel()
    }

    private fun loadCurrentAdapter() {
        Log.d("AnalyticsInfo","Loading ${adType.typeName} with adapter - ${currentAdapter!!.name}")
        // Resetting this gives each adapter its own 30 s window.
        lastLoadStartMillis = System.currentTimeMillis()
        currentAdapter?.load(adType, activity, startMillis)
    }

    fun onAdapterFailed(name: String) {
        // Failures after finishing, or from an adapter no longer current, are ignored. The failed
        // adapter's request is deactivated before the next adapter is tried.
        if (!finished && name == currentAdapter!!.name) {
            currentAdapter?.getLoadRequests()?.find { it.timestamp == startMillis }?.active = false
            val nextAdapter = nextAdapter()
            if (nextAdapter == null) {
                Log.d("AnalyticsInfo","All adapters fail to load ${adType.typeName}")
                loading = false
                finished = true
                loadScope?.cancel()
            } else {
                currentAdapter = nextAdapter
                loadCurrentAdapter()
            }
        }
    }

    fun startLoading() {
        loading = true
        loadCurrentAdapter()
        val scope = CoroutineScope(Dispatchers.IO)
        loadScope = scope
        scope.launch {
            while (!finished) {
                delay(1_000)
                // Because the check runs every second, a timeout fires between 30 and about 31 s
                // after the current adapter's load started.
                if (System.currentTimeMillis() - lastLoadStartMillis >= timeoutMillis) {
                    Analytics.getInstance()
                        .logEvent(
                            "ad_${adType.typeName}_load_timeout",
                            mapOf(
                                "adAdapter" to currentAdapter!!.name,
                                "adType" to adType.typeName,
                            )
                        )
                    // Switching to the AdMob adapter happens on the main dispatcher
                    if (nextAdapter()?.name == "admob") {
                        // Here onAdapterFailed, and therefore the next load call, run on the main
                        // thread. Otherwise they run on this IO loop's thread.
                        withContext(Dispatchers.Main) {
                            onAdapterFailed(currentAdapter!!.name)
                        }
                    } else {
                        onAdapterFailed(currentAdapter!!.name)
                    }
                }
            }
        }
    }
}
