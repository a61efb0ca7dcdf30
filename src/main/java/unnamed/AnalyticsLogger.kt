package unnamed

/**
 * Logs an event that carries one parameter.
 */
object AnalyticsLogger {
    @JvmStatic
    fun logReason(key: String, value: Any?, analytics: Analytics, event: String) {
        analytics.logEvent(event, mapOf(key to value))
    }
}
