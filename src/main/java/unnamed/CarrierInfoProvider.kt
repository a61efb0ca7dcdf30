/*
 * Reads the SIM's operator code, country and name through TelephonyManager into a
 * GarneNoCarrierSnapshot. It keeps the latest snapshot both in carrierState and as JSON in private
 * preferences, and sends it to analytics until a sent flag is stored. carrierState starts from the
 * stored JSON, so isReady, isPaused and isStopped answer from the last kept snapshot even before
 * execute runs. execute moves the read onto the IO dispatcher, while readCarrier does the same
 * work on the calling thread.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.telephony.TelephonyManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class CarrierInfoProvider(
    val context: Context,
    val analytics: AnalyticsLogger2,
) {

    val prefs: SharedPreferences = context.getSharedPreferences("garneno_sdk_carrier", Context.MODE_PRIVATE)
    /**
     * Ignores unknown keys, so a stored snapshot with extra fields still decodes.
     */
    val carrierLazy = Json { ignoreUnknownKeys = true }
    /**
     * A missing entry, or one that fails to decode, gives a null start value instead of an
     * exception.
     */
    val carrierState = MutableStateFlow(
        prefs.getString(PREF_CARRIER_JSON, null)?.let { json ->
            runCatching { carrierLazy.decodeFromString(GarneNoCarrierSnapshot.serializer(), json) }.getOrNull()
        },
    )

    companion object {
        // These sets are compared against the snapshot's mcc string by the checks below.
        private val DOMESTIC_MCCS = setOf(
            "250",
            "251",
            "253",
        )
        private val US_MCCS = setOf(
            "310",
            "311",
            "312",
            "313",
            "314",
            "315",
            "316",
        )
        private val RESTRICTED_MCCS = setOf(
            "334",
            "454",
            "602",
            "621",
            "630",
        )
        private const val PREF_CARRIER_JSON = "carrier_snapshot"
        // Set after the first carrier_info event and never cleared by this class.
        private const val PREF_CARRIER_SENT = "carrier_info_sent"
        private const val EVENT_CARRIER_ERROR = "carrier_error"
        private const val EVENT_CARRIER_INFO = "carrier_info"
    }

    suspend fun execute(): GarneNoCarrierSnapshot? = withContext(Dispatchers.IO) { readCarrier() }

    /**
     * Reads the SIM, keeps the snapshot (state and prefs) and reports it once. With no SIM data the
     * last kept snapshot stays.
     */
    fun readCarrier(): GarneNoCarrierSnapshot? {
        val info = readSimCarrier() ?: return carrierState.value
        prefs.edit().putString(PREF_CARRIER_JSON, carrierLazy.encodeToString(GarneNoCarrierSnapshot.serializer(), info)).apply()
        carrierState.value = info
        reportCarrier(info)
        return info
    }

    /**
     * Gives false when no snapshot is kept, because a null mcc is in none of the sets.
     */
    fun isReady(): Boolean = getRequest()?.mcc in US_MCCS

    /**
     * Gives true for any MCC in either DOMESTIC_MCCS or RESTRICTED_MCCS.
     */
    fun isStopped(): Boolean = isPaused() || getRequest()?.mcc in RESTRICTED_MCCS

    fun isPaused(): Boolean = getRequest()?.mcc in DOMESTIC_MCCS

    fun getRequest(): GarneNoCarrierSnapshot? = carrierState.value

    fun readSimCarrier(): GarneNoCarrierSnapshot? = try {
        val telephony = context.getSystemService(TelephonyManager::class.java)
        if (telephony == null) {
            null
        } else {
            // The SIM operator code is the three-digit MCC followed by the MNC
            val operator = telephony.simOperator.orEmpty()
            // A code shorter than three characters gives an empty MCC. For example, "25001" gives
            // mcc "250" and mnc "01", while "250" alone gives a null mnc.
            val mccValue = operator.takeIf { it.length >= 3 }?.substring(0, 3).orEmpty()
            val mncValue = operator.takeIf { it.length > 3 }?.substring(3)
            val countryValue = telephony.simCountryIso?.lowercase().orEmpty()
            val carrierValue = telephony.simOperatorName.takeUnless { it.isNullOrBlank() }
            // A snapshot needs at least an MCC or a country, and whichever one is missing is
            // stored as "-".
            if (mccValue.isBlank() && countryValue.isBlank()) {
                null
            } else {
                GarneNoCarrierSnapshot(
                    mcc = mccValue.ifBlank { "-" },
                    mnc = mncValue,
                    countryIso = countryValue.ifBlank { "-" },
                    carrierName = carrierValue,
                    timestampMs = System.currentTimeMillis(),
                )
            }
        }
    } catch (error: SecurityException) {
        // A permission failure is logged apart from other telephony errors, and both cases return
        // null so readCarrier falls back to the kept snapshot.
        analytics.logEvent(
            EVENT_CARRIER_ERROR,
            mapOf(
                "reason" to "permission_denied",
                "message" to error.message,
            ),
        )
        null
    } catch (error: Throwable) {
        analytics.logEvent(
            EVENT_CARRIER_ERROR,
            mapOf(
                "reason" to "telephony_failure",
                "message" to error.message,
            ),
        )
        null
    }

    fun reportCarrier(info: GarneNoCarrierSnapshot) {
        // Once the flag is set, later reads still update state and prefs but log no new event.
        if (prefs.getBoolean(PREF_CARRIER_SENT, false)) return
        analytics.logEvent(
            EVENT_CARRIER_INFO,
            mapOf(
                "mcc" to info.mcc,
                "mnc" to info.mnc,
                "country2iso" to info.countryIso,
                "carrierName" to info.carrierName,
                "timestamp" to info.timestampMs,
            ),
        )
        // The flag is written only after the event is logged, and apply stores it asynchronously.
        prefs.edit().putBoolean(PREF_CARRIER_SENT, true).apply()
    }
}
