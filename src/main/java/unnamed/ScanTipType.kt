package unnamed

import com.zenbevex.superapp.light.R

/** The groups the personalized tips are listed under. */
enum class TipCategory { Cleanliness, Security, Memory }

/**
 * The personalized tips, one per feature or setting, kept in memory for the app's run: whether
 * each is done (isCompleted), the text its feature found (detail), and the freed totals.
 */
enum class ScanTipType(
    val feature: FeatureType?,
    val category: TipCategory,
    val titleRes: Int,
    val iconRes: Int,
) {
    JUNK(FeatureType.JUNK, TipCategory.Cleanliness, R.string.junk_func, R.drawable.junk_func),
    SYSTEM(FeatureType.SYSTEM, TipCategory.Cleanliness, R.string.system_func, R.drawable.system_func),
    BIG_FILES(FeatureType.BIG_FILES, TipCategory.Cleanliness, R.string.big_files_func, R.drawable.big_files_func),
    SCREENSHOTS(FeatureType.SCREENSHOTS, TipCategory.Cleanliness, R.string.screenshots_func, R.drawable.screenshots_func),
    DUPLICATE_PHOTOS(FeatureType.DUPLICATE_PHOTOS, TipCategory.Cleanliness, R.string.dublicate_photos_func, R.drawable.dublicate_photos_func),
    DUPLICATE_VIDEOS(FeatureType.DUPLICATE_VIDEOS, TipCategory.Cleanliness, R.string.dublicate_videos_func, R.drawable.dublicate_videos_func),
    CONTACTS(FeatureType.CONTACTS, TipCategory.Cleanliness, R.string.contacts_func, R.drawable.contacts_func),
    DANGEROUS_APPS(FeatureType.DANGEROUS_APPS, TipCategory.Security, R.string.dangerous_apps_func, R.drawable.dangerous_apps_func),
    THREAT_NOTIFICATIONS(null, TipCategory.Security, R.string.threat_notifications, R.drawable.notification_security_icon),
    WIDGET_PROTECTIONS(null, TipCategory.Security, R.string.widget_protection, R.drawable.notification_security_icon),
    AUTO_DELETE(FeatureType.TRASH, TipCategory.Memory, R.string.auto_delete_after, R.drawable.trash_func);

    var isCompleted = false
    var isSkipped = false
    var needsRecheck = false
    var isPendingRequest = false
    var isAlert = false
    /** How many its feature (or the quick scan) found, e.g. the potential threats. */
    @JvmField
    var count: Int = 0
    /** What the tip's feature found (e.g. "12 item(s), 40 MB"); empty until it has looked. */
    var detail: String = ""

    // What the quick scan found for the settings tips: shown as done (visible), problems counted, its message.
    var visible: Boolean = false
    var valueableTips: Long = 0L
    var message: String? = null
    var autoDeleteEnabled: Boolean = false

    /** The text of a completed tip. */
    val statusRes: Int
        get() = if (category == TipCategory.Security) R.string.threats_verified else R.string.completed

    /** True when the feature of the tip has the permissions it needs (the settings tips need none). */
    fun hasPermissions(): Boolean = feature == null || FunctionStarter(feature).hasPermissions()

    companion object {
        /** Bytes the cleaning features found that can be freed. */
        @JvmStatic
        var trackedFreed: Long = 0L

        /** Bytes freed so far (deleted files, uninstalled apps). */
        @JvmStatic
        var deletedBytes: Long = 0L

        @JvmStatic
        fun tipList(): ArrayList<ScanTipType> = ArrayList(entries)

        @JvmStatic
        fun legacyCatName(category: TipCategory): String = when (category) {
            TipCategory.Cleanliness -> "Cleanliness"
            TipCategory.Security -> "Security"
            TipCategory.Memory -> "Memory"
        }
    }
}
