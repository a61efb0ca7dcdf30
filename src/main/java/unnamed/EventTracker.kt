package unnamed

import android.content.Context

/**
 * Funnel events ("t_pnc_*": the first time a screen of the first-run path is reached) go to
 * analytics once per install; the context holds the sent marks.
 */
object EventTracker {
    @JvmStatic
    fun track(context: Context, event: String) {
        val prefs = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        val key = "EVENT_TRACKER_SENT_$event"
        if (prefs.getBoolean(key, false)) return
        prefs.edit().putBoolean(key, true).apply()
        Analytics.getInstance().logEvent(event)
    }
}
