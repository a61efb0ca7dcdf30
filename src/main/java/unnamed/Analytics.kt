package unnamed

import android.util.Log

/**
 * The app's one analytics entry point. Events go to every sink in adapters once the sinks are
 * initialized (GarneNoSdkBootstrap adds them); until then events wait in pendingEvents and the
 * flow type waits in buffer.
 */
class Analytics private constructor() {

    val adapters = ArrayList<AnalyticsSink>()

    @Volatile
    var initialized = false

    /**
     * User properties set before initialization, replayed as the flow type by the bootstrap.
     */
    val buffer = LinkedHashMap<String, String>()

    private val pendingEvents = ArrayList<Pair<String, Map<String, Any>>>()

    @JvmOverloads
    fun logEvent(name: String, params: Map<String, Any?> = emptyMap()) {
        // Null values are dropped, as the sinks take non-null parameters only.
        val safeParams = LinkedHashMap<String, Any>()
        for ((key, value) in params) {
            if (value != null) safeParams[key] = value
        }
        synchronized(this) {
            if (!initialized) {
                pendingEvents.add(name to safeParams)
                return
            }
        }
        for (sink in adapters.toList()) {
            try {
                if (safeParams.isEmpty()) sink.trackEventNoParams(name) else sink.trackEvent(name, safeParams)
            } catch (e: Exception) {
                Log.e("Analytics", "sink failed for $name", e)
            }
        }
    }

    fun logError(reason: String) {
        logEvent("error", mapOf("reason" to reason))
    }

    fun setFlowType(flowType: String) {
        synchronized(this) {
            if (!initialized) {
                buffer["flow_type"] = flowType
                return
            }
        }
        adapters.toList().forEach { it.setFlowType(flowType) }
    }

    /**
     * The user flow ("b" or "w") is kept as the flow type of every sink.
     */
    fun reportUserFlow(flow: String) {
        setFlowType(flow)
    }

    /**
     * Sends the events logged before initialization, in their order.
     */
    fun flushBuffer() {
        val events = synchronized(this) {
            val copy = pendingEvents.toList()
            pendingEvents.clear()
            copy
        }
        for ((name, params) in events) {
            logEvent(name, params)
        }
    }

    companion object AnalyticsHolder {
        private val holder: Analytics by lazy { Analytics() }

        @JvmStatic
        fun getInstance(): Analytics = holder
    }
}

interface AnalyticsSink {
    fun trackEvent(eventName: String, properties: Map<String, Any>)

    fun setFlowType(flowType: String)

    fun trackEventNoParams(eventName: String)

    fun trackJsonEvent(eventName: String, json: String)
}
