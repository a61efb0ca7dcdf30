package unnamed

import com.zenbevex.superapp.light.R

/**
 * The app's features: the Home buttons, the screens FunctionStarter opens and the next-screen chain
 * of ScreenNavigator. The order is the ordinal order FunctionStarter and the preparation texts
 * (PreparationScreenConfigProvider) read; key is the analytics tag ("<key>_btn_main", "_btn_next").
 */
enum class FeatureType(val key: String) {
    JUNK("junk"),
    SYSTEM("system"),
    DUPLICATE_PHOTOS("dphotos"),
    DUPLICATE_VIDEOS("dvideos"),
    SCREENSHOTS("screenshots"),
    BIG_FILES("bigfiles"),
    CONTACTS("dcontacts"),
    DANGEROUS_APPS("dapps"),
    APPS_MANAGER("appsmanager"),
    MEMORY_ANALYSIS("manalysis"),
    TRASH("trash"),
    SCHEDULER("scheduler"),
    PREMIUM("premium");

    var onClick: (() -> Unit)? = null

    var isDoneToday = false

    // The Home button of each function (FuncButtonsSetupCoroutine): title, description, icon and
    // kind; Trash's description and icon are replaced with its state on every run.
    val titleRes: Int
        get() = when (this) {
            DANGEROUS_APPS -> R.string.dangerous_apps_func
            JUNK -> R.string.junk_func
            SYSTEM -> R.string.system_func
            DUPLICATE_PHOTOS -> R.string.dublicate_photos_func
            DUPLICATE_VIDEOS -> R.string.dublicate_videos_func
            SCREENSHOTS -> R.string.screenshots_func
            BIG_FILES -> R.string.big_files_func
            CONTACTS -> R.string.contacts_func
            APPS_MANAGER -> R.string.apps_manager_func
            MEMORY_ANALYSIS -> R.string.memory_analysis_func
            SCHEDULER -> R.string.scheduler_func
            PREMIUM -> R.string.get_premium
            TRASH -> R.string.trash_func
        }

    private var descriptionSet: FuncDescription? = null

    var description: FuncDescription
        get() = descriptionSet ?: FuncDescription.Res(defaultDescriptionRes)
        set(value) {
            descriptionSet = value
        }

    private val defaultDescriptionRes: Int
        get() = when (this) {
            DANGEROUS_APPS -> R.string.dangerous_apps_description
            JUNK -> R.string.junk_description
            SYSTEM -> R.string.system_description
            DUPLICATE_PHOTOS -> R.string.dublicate_photos_description
            DUPLICATE_VIDEOS -> R.string.dublicate_videos_description
            SCREENSHOTS -> R.string.screenshots_description
            BIG_FILES -> R.string.big_files_description
            CONTACTS -> R.string.contacts_description
            APPS_MANAGER -> R.string.apps_manager_description
            MEMORY_ANALYSIS -> R.string.memory_analysis_description
            SCHEDULER -> R.string.scheduler_description
            PREMIUM -> R.string.unlimited_functionality
            TRASH -> R.string.trash_description
        }

    private var iconSet: ProgressState? = null

    var icon: ProgressState
        get() = iconSet ?: ProgressState.Regular(defaultIconRes)
        set(value) {
            iconSet = value
        }

    private val defaultIconRes: Int
        get() = when (this) {
            DANGEROUS_APPS -> R.drawable.dangerous_apps_func
            JUNK -> R.drawable.junk_func
            SYSTEM -> R.drawable.system_func
            DUPLICATE_PHOTOS -> R.drawable.dublicate_photos_func
            DUPLICATE_VIDEOS -> R.drawable.dublicate_videos_func
            SCREENSHOTS -> R.drawable.screenshots_func
            BIG_FILES -> R.drawable.big_files_func
            CONTACTS -> R.drawable.contacts_func
            APPS_MANAGER -> R.drawable.apps_manager_func
            MEMORY_ANALYSIS -> R.drawable.memory_analysis_func
            SCHEDULER -> R.drawable.scheduler_func
            PREMIUM -> R.drawable.func_premium_bg
            TRASH -> R.drawable.trash_func
        }

    val category: FuncCategory
        get() = when (this) {
            DANGEROUS_APPS, APPS_MANAGER -> FuncCategory.SECURITY
            PREMIUM -> FuncCategory.PREMIUM
            SCHEDULER, TRASH, MEMORY_ANALYSIS -> FuncCategory.OTHER
            else -> FuncCategory.CLEANING
        }

    /** Functions past the basic cleaning, marked with the "advanced" badge. */
    val isAdvanced: Boolean
        get() = this == SYSTEM || this == APPS_MANAGER || this == MEMORY_ANALYSIS

    /** The function preparation's headline when the feature has none of its own. */
    val defaultHeadlineRes: Int
        get() = R.string.preparing
}
