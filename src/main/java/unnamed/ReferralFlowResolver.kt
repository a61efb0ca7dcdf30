/*
 * Decides whether the app runs the ZF or DF flow and for what reason, keeps that decision in
 * SharedPreferences and publishes it through a StateFlow. Construction restores a saved FlowState,
 * or forces ALT_STORE_STATE when useDefault is set. resolveState and updateMccCodes refresh
 * currentState, but stateFlow shows a computed state only after initState has run once.
 * computeState walks a fixed priority list over attribution, referrer data, config and MCC codes.
 * The zf_user and flow_resolved analytics events are skipped once either an in-memory flag or a
 * stored boolean marks them as sent.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.garneno.sdk.StateHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import java.util.regex.Pattern

class ReferralFlowResolver(
    context: Context,
    val attribution: CarrierInfoProvider,
    instanceKey: String,
    val useDefault: Boolean,
    val config: Config,
    val analytics: AnalyticsLogger2?
) {

    /**
     * Evaluated inside computeState, where a Google manufacturer yields DF/GOOGLE_DEVICE only if
     * no earlier rule matched.
     */
    val isGoogleDevice: () -> Boolean = { Build.MANUFACTURER.equals("Google", ignoreCase = true) }

    /**
     * Declared nullable, so every read and write below uses safe calls and does nothing when prefs
     * is null.
     */
    val prefs: SharedPreferences? = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @Volatile var referrer: AttributionSnapshot? = null
    @Volatile var zfUserSent = false
    @Volatile var flowResolvedSent = false

    /**
     * Restored only when both the saved type and the saved reason parse as enum names; a missing
     * or unknown name leaves null, meaning no final decision. With useDefault, prefs are ignored.
     */
    @Volatile var storedState: FlowState? = when {
        useDefault -> ALT_STORE_STATE
        else -> {
            prefs?.getString(KEY_FINAL_STATE_TYPE, null)
                ?.let { runCatching { FlowType.valueOf(it) }.getOrNull() }
                ?.let { flowType ->
                    prefs?.getString(KEY_FINAL_STATE_REASON, null)
                        ?.let { runCatching { FlowReason.valueOf(it) }.getOrNull() }
                        ?.let { FlowState(flowType, it) }
                }
        }
    }

    val stateFlow = MutableStateFlow<FlowState?>(storedState)
    var currentState: FlowState = storedState ?: FlowState(FlowType.ZF, FlowReason.DEFAULT)
    /**
     * True when the flow already holds a stored state; otherwise resolveState updates only
     * currentState until initState publishes it.
     */
    var stateEmitted = storedState != null

    /**
     * Guards MCC updates and the first emission in initState.
     */
    val lock = Any()

    @Volatile var stateHolder = StateHolder(null)

    /**
     * Loaded from a comma-joined preference string; entries that are not exactly three digits are
     * dropped.
     */
    @Volatile var mccCodes: Set<String> =
        normalizeMccCodes(
            prefs?.getString(KEY_EXTRA_ZF_MCC_CODES, "").orEmpty()
                .split(',').toSet()
        )

    /**
     * In default mode the alternative-store state is saved and both one-shot events fire at
     * construction; stateFlow already holds it because storedState starts as ALT_STORE_STATE.
     */
    init {
        if (useDefault) {
            saveState(ALT_STORE_STATE)
            sendZfUser(ALT_STORE_STATE)
            sendFlowResolved(ALT_STORE_STATE)
        }
    }

    val flow = stateFlow.asStateFlow()

    /**
     * Suspends until stateFlow is non-null, that is, until a stored state exists or initState has
     * emitted.
     */
    suspend fun getState() = stateFlow.filterNotNull().first()

    /**
     * Example: {"250","25a","310"} normalizes to {"250","310"}, which is saved as "250,310". The
     * event is logged outside the lock and only on change. The return value comes from getState,
     * so this call can suspend.
     */
    suspend fun updateMccCodes(codes: Set<String>): FlowState {
        val normalized = normalizeMccCodes(codes)
        val changed = synchronized(lock) {
            // An unchanged set causes no write, no re-resolve and no event.
            if (mccCodes == normalized) return@synchronized false
            mccCodes = normalized
            prefs?.edit()
                ?.putString(KEY_EXTRA_ZF_MCC_CODES, normalized.sorted().joinToString(","))
                ?.apply()
            // Passing null keeps the referrer that was already remembered; a saved final state
            // makes re-resolving pointless.
            if (storedState == null) resolveState(null)
            true
        }
        if (changed) {
            analytics?.logEvent("garneno_traffic_mcc_policy_updated", mapOf(
                "source"    to "firebase_remote_config".take(64),
                "count"     to normalized.size
            ))
        }
        return getState()
    }

    /**
     * Publishes currentState only on the first emission. Later calls only retry the one-shot
     * events for a stored state; the check guarantees the flow is non-null on return.
     */
    fun initState() {
        synchronized(lock) {
            if (!stateEmitted) {
                stateEmitted = true
                stateFlow.value = currentState
            }
            storedState?.let {
                sendZfUser(it)
                sendFlowResolved(it)
            }
            checkNotNull(stateFlow.value)
        }
    }

    fun sendFlowResolved(state: FlowState) {
        if (flowResolvedSent || prefs?.getBoolean(KEY_FLOW_RESOLVED_SENT, false) == true) return
        // The flag is committed synchronously before logging, and a failed commit skips the event,
        // so it is never logged unrecorded.
        if (prefs?.edit()?.putBoolean(KEY_FLOW_RESOLVED_SENT, true)?.commit() == false) return
        flowResolvedSent = true
        val info = attribution.getRequest()
        analytics?.logEvent("flow_resolved", mapOf(
            "flowType"  to state.type.let { if (it == FlowType.ZF) "zf" else "df" },
            "reason"    to state.reason.name.lowercase(),
            "mcc"       to (info?.mcc ?: "null"),
            "iso"       to (info?.countryIso ?: "null"),
            "override"  to false
        ))
    }

    fun sendZfUser(state: FlowState) {
        // Only ZF states count. Unlike flow_resolved, the in-memory flag is set before logging,
        // and the stored flag is written asynchronously afterwards.
        if (state.type != FlowType.ZF || zfUserSent || prefs?.getBoolean(KEY_ZF_USER_SENT, false) == true) return
        zfUserSent = true
        analytics?.logEvent("zf_user", mapOf("reason" to state.reason.name.lowercase()))
        prefs?.edit()?.putBoolean(KEY_ZF_USER_SENT, true)?.apply()
    }

    /**
     * No trimming happens here, so " 250" is dropped while "250" is kept.
     */
    fun normalizeMccCodes(codes: Set<String>): Set<String> =
        codes.asSequence().filter { Pattern.compile("[0-9]{3}").matcher(it).matches() }.toSet()

    /**
     * Writes to the same keys that storedState reads at construction.
     */
    fun saveState(state: FlowState) {
        prefs?.edit()
            ?.putString(KEY_FINAL_STATE_TYPE,    state.type.name)
            ?.putString(KEY_FINAL_STATE_REASON,  state.reason.name)
            ?.apply()
    }

    /**
     * A non-null ref replaces the remembered referrer. A saved state wins over computation, so
     * once stored the outcome is fixed. The result always becomes currentState.
     */
    fun resolveState(ref: AttributionSnapshot?): FlowState {
        if (ref != null) referrer = ref
        return (if (useDefault) ALT_STORE_STATE
                else storedState ?: computeState(stateHolder)
        ).also { result ->
            currentState = result
            if (stateEmitted) stateFlow.value = result
        }
    }

    /**
     * The first matching rule wins, in this order: alt store, paused attribution (ZF/MCC), web
     * referral trigger, configured host key, Google device (DF), stopped attribution or blocked
     * MCC, holder state, organic or Google referral (DF), then ZF/DEFAULT. Example: a Google
     * device with no referrer gets GOOGLE_DEVICE before any MCC check.
     */
    fun computeState(holder: StateHolder): FlowState {
        val ref = referrer
        return when {
            useDefault                                         -> ALT_STORE_STATE
            attribution.isPaused()              -> FlowState(FlowType.ZF, FlowReason.MCC)
            ref?.hasWebReferralTrigger == true                          -> FlowState(FlowType.ZF, FlowReason.REFERRAL_PARSER)
            // Host keys are trimmed, blanks removed and duplicates merged; any key with a
            // non-blank referrer value matches.
            ref != null && config.hostReferrerKeys.asSequence().map { it.trim() }.filter { it.isNotBlank() }.toSet()
                    .any { !ref.referrer[it].isNullOrBlank() }   -> FlowState(FlowType.ZF, FlowReason.HOST_REFERRER_KEY)
            "".trim().lowercase().let { it.isNotBlank() && it !in MmpAttribution.ORGANIC_SOURCES } -> FlowState(FlowType.ZF, FlowReason.MMP_NON_ORGANIC)
            isGoogleDevice()                                       -> FlowState(FlowType.DF, FlowReason.GOOGLE_DEVICE)
            attribution.isStopped() || isMccBlocked()  -> FlowState(FlowType.ZF, FlowReason.MCC)
            else -> holder.state ?: when {
                ref?.hasOrganicOrGoogleReferral == true -> FlowState(FlowType.DF, FlowReason.ORGANIC_OR_GOOGLE)
                else    -> FlowState(FlowType.ZF, FlowReason.DEFAULT)
            }
        }
    }

    /**
     * Example: an MCC of " 310 " trims to "310" and is blocked if the normalized
     * carrierMncPrefixes or the runtime mccCodes contain it; a non-three-digit value is never
     * blocked.
     */
    private fun isMccBlocked(): Boolean {
        val value = attribution.getRequest()?.mcc.orEmpty().trim()
        if (!Pattern.compile("[0-9]{3}").matcher(value).matches()) return false
        return (normalizeMccCodes(config.carrierMncPrefixes) + mccCodes).contains(value)
    }

    companion object {
        private const val PREFS_NAME = "garneno_sdk_traffic"
        private const val KEY_EXTRA_ZF_MCC_CODES = "runtime_additional_zf_mcc_codes"
        private const val KEY_FINAL_STATE_TYPE = "final_state_type"
        private const val KEY_FINAL_STATE_REASON = "final_state_reason"
        private const val KEY_ZF_USER_SENT = "zf_user_sent"
        private const val KEY_FLOW_RESOLVED_SENT = "flow_resolved_sent"
        val ALT_STORE_STATE = FlowState(FlowType.ZF, FlowReason.ALT_STORE)
    }
}
