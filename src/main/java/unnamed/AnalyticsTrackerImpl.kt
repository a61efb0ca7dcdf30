/*
 * Forwards each analytics call to the imported SDK's analytics object. Events go through logEvent,
 * and the flow type is stored as the user property flow_type.
 */
package unnamed

import com.garneno.sdk.GarneNoSdk
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

class AnalyticsTrackerImpl : AnalyticsSink {
    override fun trackEvent(eventName: String, properties: Map<String, Any>) {
        GarneNoSdk.analytics.logEvent(eventName, properties)
    }
    override fun setFlowType(flowType: String) {
        GarneNoSdk.analytics.setUserProperty("flow_type", flowType)
    }

    override fun trackEventNoParams(eventName: String) {
        GarneNoSdk.analytics.logEvent(eventName, emptyMap())
    }

    override fun trackJsonEvent(eventName: String, json: String) {
        val params = try {
            // Each top-level value is kept as its JSON text via toString, so {"a":"x","b":1} gives
            // a as "x" with its quotes and b as 1; input that is not a JSON object is caught, and
            // the event is logged with no params.
            Json.parseToJsonElement(json).jsonObject.let { obj ->
                obj.entries.associate { (key, value) -> key to value.toString() }
            }
        } catch (e: Throwable) {
            emptyMap()
        }
        GarneNoSdk.analytics.logEvent(eventName, params)
    }
}
