package unnamed

/** What the backend's health check says: run, update first (store url), or it failed. */
sealed class HealthResult {
    object Ok : HealthResult()

    class UpdateRequired(val url: String?) : HealthResult()

    class Error(val reason: String, val httpCode: Int? = null) : HealthResult()
}
