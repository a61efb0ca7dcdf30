/*
 * Defines the four push-screen checklists as enum constants, each pairing a Category with the
 * string that names it in push analytics. A Category holds a mutable list of PushScreenItem rows
 * plus resource ids for the loading animation, the title, description and progress colours, the
 * bottom container background, and the success texts. All four constants share the animation,
 * description colour, background and success texts, and differ only in their items and their title
 * and progress colours. Each row starts unselected and visible, so a checklist begins with nothing
 * ticked. Because items is a MutableList inside an enum constant, any change to it lasts as long
 * as the process does and is seen by every user of that type.
 */
package unnamed

import com.zenbevex.superapp.light.R

/**
 * The push screen's checklists: each type lists the features it asks the user to run, with the
 * colours, background and animation it is drawn in and the title/button text of its success state.
 * action names the type in the push analytics.
 */
enum class PushScreenType(val category: Category, val action: String) {
    /**
     * Three rows, in this order: duplicate photos, duplicate videos, then contacts; the adapter
     * reports taps by these indexes.
     */
    DUPLICATE(
        Category(
            mutableListOf(
                PushScreenItem(FeatureType.DUPLICATE_PHOTOS, R.string.push_screen_duplicate_photos_title, R.string.push_screen_duplicate_photos_desc, R.drawable.push_screen_duplicate_photos_bg_image),
                PushScreenItem(FeatureType.DUPLICATE_VIDEOS, R.string.push_screen_duplicate_videos_title, R.string.push_screen_duplicate_videos_desc, R.drawable.push_screen_duplicate_videos_bg_image),
                PushScreenItem(FeatureType.CONTACTS, R.string.push_screen_duplicate_contacts_title, R.string.push_screen_duplicate_contacts_desc, R.drawable.push_screen_duplicate_contacts_bg_image)
            ),
            R.raw.loading, R.color.push_duplicate_title, R.color.push_description, R.color.push_duplicate_progress,
            R.drawable.push_screen_bottom_container_bg, R.string.push_screen_success_title, R.string.push_screen_success_button
        ),
        "duplicate"
    ),
    /**
     * Four storage rows, in this order: junk, big files, screenshots, then system files.
     */
    MEMORY(
        Category(
            mutableListOf(
                PushScreenItem(FeatureType.JUNK, R.string.push_screen_junk_title, R.string.push_screen_junk_desc, R.drawable.push_screen_junk_bg_image),
                PushScreenItem(FeatureType.BIG_FILES, R.string.push_screen_big_files_title, R.string.push_screen_big_files_desc, R.drawable.push_screen_big_files_bg_image),
                PushScreenItem(FeatureType.SCREENSHOTS, R.string.push_screen_screenshots_title, R.string.push_screen_screenshots_desc, R.drawable.push_screen_screenshots_bg_image),
                PushScreenItem(FeatureType.SYSTEM, R.string.push_screen_system_files_title, R.string.push_screen_system_files_desc, R.drawable.push_screen_system_files_bg_image)
            ),
            R.raw.loading, R.color.push_memory_title, R.color.push_description, R.color.push_memory_progress,
            R.drawable.push_screen_bottom_container_bg, R.string.push_screen_success_title, R.string.push_screen_success_button
        ),
        "memory"
    ),
    /**
     * Two rows: dangerous apps, then the apps manager.
     */
    SECURITY(
        Category(
            mutableListOf(
                PushScreenItem(FeatureType.DANGEROUS_APPS, R.string.push_screen_dangerous_apps_title, R.string.push_screen_dangerous_apps_desc, R.drawable.push_screen_dangerous_apps_bg_image),
                PushScreenItem(FeatureType.APPS_MANAGER, R.string.push_screen_apps_manager_title, R.string.push_screen_apps_manager_desc, R.drawable.push_screen_apps_manager_bg_image)
            ),
            R.raw.loading, R.color.push_security_title, R.color.push_description, R.color.push_security_progress,
            R.drawable.push_screen_bottom_container_bg, R.string.push_screen_success_title, R.string.push_screen_success_button
        ),
        "security"
    ),
    /**
     * Uses FeatureType.APPS_MANAGER, as SECURITY does, but with its own texts and icon, and its
     * memory-analysis row reuses the big-files icon.
     */
    APPS_DATA(
        Category(
            mutableListOf(
                PushScreenItem(FeatureType.APPS_MANAGER, R.string.push_screen_apps_data_title, R.string.push_screen_apps_data_desc, R.drawable.push_screen_apps_data_bg_image),
                PushScreenItem(FeatureType.MEMORY_ANALYSIS, R.string.push_screen_memory_analysis_title, R.string.push_screen_memory_analysis_desc, R.drawable.push_screen_big_files_bg_image)
            ),
            R.raw.loading, R.color.push_apps_data_title, R.color.push_description, R.color.push_apps_data_progress,
            R.drawable.push_screen_bottom_container_bg, R.string.push_screen_success_title, R.string.push_screen_success_button
        ),
        "apps_data"
    );

    /**
     * Every Int field is an Android resource id (raw, color, drawable or string), not a colour
     * value. In every constant, descriptionRes carries push_screen_success_button, so it holds the
     * success button's text.
     */
    class Category(
        val items: MutableList<PushScreenItem>,
        val animation: Int,
        val titleColor: Int,
        val descriptionColor: Int,
        val progressColor: Int,
        val background: Int,
        val titleRes: Int,
        val descriptionRes: Int
    )
}

/** One row of a push checklist: the feature it starts, its texts and icon, and whether it is done. */
data class PushScreenItem(
    val feature: FeatureType,
    val titleRes: Int,
    val descriptionRes: Int,
    val iconRes: Int,
    val isSelected: Boolean = false,
    val isVisible: Boolean = true
)
