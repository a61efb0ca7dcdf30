package unnamed

import android.content.Context

/**
 * Tracks how long the widget stays degraded (a plain notification posted without the foreground
 * service): the first entry stores its time, the next successful promotion consumes it and
 * reports the time spent degraded.
 */
object WidgetRecoveryDiagnostics {
    private const val PREFS_NAME = "widget_recovery"
    private const val DEGRADED_AT_KEY = "degraded_entered_at"
    private const val DEGRADED_REASON_KEY = "degraded_reason"

    /**
     * Returns true only for the first entry into the degraded state; later entries keep the first
     * time and reason.
     */
    @Synchronized
    fun markDegradedEntered(context: Context, reason: String): Boolean {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        if (prefs.contains(DEGRADED_AT_KEY)) return false
        prefs.edit()
            .putLong(DEGRADED_AT_KEY, System.currentTimeMillis())
            .putString(DEGRADED_REASON_KEY, reason)
            .apply()
        return true
    }

    /**
     * The time the degraded state was entered, or null when it was not; clears it.
     */
    @Synchronized
    fun consumeDegradedEventAt(context: Context): Long? {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        if (!prefs.contains(DEGRADED_AT_KEY)) return null
        val enteredAt = prefs.getLong(DEGRADED_AT_KEY, 0L)
        prefs.edit().remove(DEGRADED_AT_KEY).remove(DEGRADED_REASON_KEY).apply()
        return enteredAt
    }

    fun reportDegradedExit(context: Context, enteredAt: Long?) {
        if (enteredAt == null) return
        val duration = (System.currentTimeMillis() - enteredAt).coerceAtLeast(0L)
        runCatching {
            Analytics.getInstance().logEvent(
                "widget_degraded_recovered",
                mapOf("duration_ms" to duration)
            )
        }
    }
}
