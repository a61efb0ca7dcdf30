/*
 * Defines a sink for named events, ad revenue and screen views.
 */
package unnamed

interface AnalyticsTracker {
    fun trackEvent(eventName: String, parameters: Map<String, Any?>)

    fun trackAdRevenue(revenue: AdRevenue2)
    fun trackScreen(screenName: String, screenClass: String)
}
