package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.telephony.TelephonyManager

class CarrierInfoProvider(
    val context: Context,
    val analytics: AnalyticsLogger2,
) : TaskController {

    val prefs: SharedPreferences = context.getSharedPreferences("garneno_sdk_carrier", Context.MODE_PRIVATE)
    val carrierLazy = lh3.a(CarrierJsonConfig())
    val carrierState = e01.a(
        prefs.getString(PREF_CARRIER_JSON, null)?.let { json ->
            runCatching { carrierLazy.b(CarrierSnapshot.serializer(), json) }.getOrNull()
        },
    )
    val refreshSignal = di4()

    companion object {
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
        private const val PREF_CARRIER_SENT = "carrier_info_sent"
        private const val EVENT_CARRIER_ERROR = "carrier_error"
        private const val EVENT_CARRIER_INFO = "carrier_info"
    }

    override suspend fun execute(): Any? = ec0.f(zi1.e, ReadCarrierBlock(this, null))

    /**
     * With no snapshot the MCC is null and is in no set, so all three checks return false.
     */
    override fun isReady(): Boolean = getRequest()?.mcc in US_MCCS

    /**
     * Every paused carrier also counts as stopped, so a domestic MCC makes both checks true.
     */
    override fun isStopped(): Boolean = isPaused() || getRequest()?.mcc in RESTRICTED_MCCS

    override fun isPaused(): Boolean = getRequest()?.mcc in DOMESTIC_MCCS

    override fun getRequest(): CarrierSnapshot? = carrierState.value

    fun readSimCarrier(): CarrierSnapshot? = try {
        val telephony = context.getSystemService(TelephonyManager::class.java)
        if (telephony == null) {
            null
        } else {
            // The SIM operator code is the three-digit MCC followed by the MNC
            val operator = telephony.simOperator.orEmpty()
            // An operator shorter than three characters gives an empty MCC. For example, "25001"
            // gives MCC "250" and MNC "01".
            val mccValue = operator.takeIf { it.length >= 3 }?.substring(0, 3).orEmpty()
            // The MNC stays null when the operator has three characters or fewer.
            val mncValue = operator.takeIf { it.length > 3 }?.substring(3)
            val countryValue = telephony.simCountryIso?.lowercase().orEmpty()
            val carrierValue = telephony.simOperatorName.takeUnless { it.isNullOrBlank() }
            // A snapshot is built only when the MCC or the country is known. The missing one is
            // stored as "-".
            if (mccValue.isBlank() && countryValue.isBlank()) {
                null
            } else {
                CarrierSnapshot(
                    mcc = mccValue.ifBlank { "-" },
                    mnc = mncValue,
                    countryIso = countryValue.ifBlank { "-" },
                    carrierName = carrierValue,
                    timestampMs = System.currentTimeMillis(),
                )
            }
        }
    } catch (error: SecurityException) {
        // SecurityException is caught before Throwable so a permission denial is logged with its
        // own reason.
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

    fun reportCarrier(info: CarrierSnapshot) {
        // The event goes out at most once while this flag persists. It is set only after logEvent
        // returns, and apply writes it asynchronously.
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
        prefs.edit().putBoolean(PREF_CARRIER_SENT, true).apply()
    }
}
