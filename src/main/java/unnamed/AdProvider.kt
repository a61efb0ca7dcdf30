package unnamed

import com.zenbevex.superapp.light.presentation.activity.MainActivity

/**
 * One ad network behind MediationWaterfall (AdMobAdProvider "admob", YandexAdapter "yandex").
 * getAvailability is the network's cost for a loaded ad of the type (-1 when none is held), which
 * the waterfall compares to pick the adapter to show.
 */
interface AdProvider {
    val name: String
    var listener: MediationWaterfall?

    suspend fun initialize(activity: MainActivity, isDebug: Boolean)
    fun load(type: AdType2, activity: MainActivity, timestamp: Long)
    fun show(type: AdType2, activity: MainActivity, onClose: () -> Unit, onShow: () -> Unit)
    fun isLoaded(type: AdType2): Boolean
    fun getAvailability(type: AdType2): Int
    fun getAdUnitId(type: AdType2): String?

    /** One flag per load request; AdLoader deactivates the flag of a request it gave up on. */
    fun getLoadRequests(): List<TimedFlag>

    /** Drops the held native ad before a new native round. */
    fun release()

    /** A type is supported when the network gave this adapter a unit id for it. */
    fun supports(type: AdType2): Boolean = !getAdUnitId(type).isNullOrBlank()
}
