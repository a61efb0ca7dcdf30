package unnamed

import android.content.Context

/**
 * Loads and moves the values kept under AppPrefKey keys in "INTERNAL_PREFERENCES".
 */
object AppPrefKeys {

    private const val PREFS = "INTERNAL_PREFERENCES"

    /**
     * Fills AppPrefKey's caches from the stored values, so the first reads need no disk access.
     * Values not stored yet stay unloaded and are created on first use.
     */
    fun restore(context: Context) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.getString(AppPrefKey.USER_UUID.key, null)?.takeIf { it.isNotEmpty() }?.let {
            AppPrefKey.userUuid = it
        }
        prefs.getLong(AppPrefKey.FIRST_ACTIVATION.key, 0L).takeIf { it != 0L }?.let {
            AppPrefKey.firstActivationTime = it
        }
        if (prefs.contains("IS_FIRST_LAUNCH")) {
            AppPrefKey.consentGiven = !prefs.getBoolean("IS_FIRST_LAUNCH", true)
        }
    }

    /**
     * Moves values that older versions kept in the default preferences file under AppPrefKey
     * keys into INTERNAL_PREFERENCES. A key already present there keeps its value.
     */
    fun migrateFromPreferences(context: Context) {
        val old = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        val all = old.all
        if (all.isEmpty()) return
        val keys = AppPrefKey.values().map { it.key }.toSet() + "IS_FIRST_LAUNCH"
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val target = prefs.edit()
        val source = old.edit()
        for ((key, value) in all) {
            if (key !in keys) continue
            if (!prefs.contains(key)) {
                when (value) {
                    is String -> target.putString(key, value)
                    is Boolean -> target.putBoolean(key, value)
                    is Int -> target.putInt(key, value)
                    is Long -> target.putLong(key, value)
                    is Float -> target.putFloat(key, value)
                    is Set<*> -> target.putStringSet(key, value.filterIsInstance<String>().toSet())
                }
            }
            source.remove(key)
        }
        target.apply()
        source.apply()
    }
}
