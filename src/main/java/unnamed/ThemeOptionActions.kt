package unnamed

import android.content.Context

/** The light-theme row of General settings: stores LIGHT and redraws the rows. */
class PrimaryOptionAction(
    private val variant: Int,
    private val context: Context,
    private val binding: GeneralSettingsBinding,
) : () -> Unit {
    override fun invoke() {
        Analytics.getInstance().logEvent("general_btn_theme_light")
        StorageUtils.setThemeMode(context, ThemeMode.LIGHT)
        GeneralSettingsFragment.updateThemeRadios(context, binding)
    }
}

/** The dark-theme row of General settings: stores DARK and redraws the rows. */
class SecondaryOptionAction(
    private val variant: Int,
    private val context: Context,
    private val binding: GeneralSettingsBinding,
) : () -> Unit {
    override fun invoke() {
        Analytics.getInstance().logEvent("general_btn_theme_dark")
        StorageUtils.setThemeMode(context, ThemeMode.DARK)
        GeneralSettingsFragment.updateThemeRadios(context, binding)
    }
}
