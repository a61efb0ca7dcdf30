package unnamed

import com.zenbevex.superapp.light.R

/**
 * The rows of the settings hub, in the order SettingsFragment adds them. Icon, title, description
 * and click action are set per screen (SettingsFragment changes SETUP and PREMIUM).
 */
enum class SettingsItem(var iconRes: Int, var titleRes: Int, var descriptionRes: Int) {
    SETUP(R.drawable.setup_is_not_complete, R.string.setup_is_not_complete, R.string.screen_with_start_setups_granted_accesses_and_other_settings),
    GENERAL(R.drawable.general_icon, R.string.general, R.string.basic_app_settings_that_affect_the_entire_app),
    LANGUAGE(R.drawable.language_icon, R.string.language, R.string.choose_from_available_languages),
    TRUSTED_LIST(R.drawable.trusted_list, R.string.trusted_list, R.string.managing_the_list_of_trusted_files_and_apps),
    PREMIUM(R.drawable.setting_premium_icon, R.string.premium, R.string.get_premium_access),
    APP_VERSION(R.drawable.app_version_icon, R.string.app_version, R.string.app_name),
    PRIVACY_POLICY(R.drawable.privacy_policy_icon, R.string.privacy_policy, R.string.privacy),
    TOS(R.drawable.settings_tos_icon, R.string.terms_of_use, R.string.terms_of_use_for_8super_app),
    SUPPORT(R.drawable.settings_support_icon, R.string.support, R.string.your_support_drives_us_to_make_the_app_even_better);

    var onClick: (() -> Unit)? = null
}
