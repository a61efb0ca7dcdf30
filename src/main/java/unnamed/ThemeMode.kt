package unnamed

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

/** The app's two themes, picked in General settings. */
enum class ThemeMode(val nightMode: Int) {
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO),
    DARK(AppCompatDelegate.MODE_NIGHT_YES),
}

/** Stored settings of the app's storage preferences file. */
object StorageUtils {
    private const val THEME_MODE_KEY = "THEME_MODE_KEY"

    /** Dark until the user picks light. */
    @JvmStatic
    fun getThemeMode(context: Context): ThemeMode =
        context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
            .getString(THEME_MODE_KEY, null)
            ?.let { name -> ThemeMode.values().firstOrNull { it.name == name } } ?: ThemeMode.DARK

    @JvmStatic
    fun setThemeMode(context: Context, mode: ThemeMode) {
        context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString(THEME_MODE_KEY, mode.name).apply()
        AppCompatDelegate.setDefaultNightMode(mode.nightMode)
    }
}
