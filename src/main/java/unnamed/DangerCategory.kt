package unnamed

import android.content.Context
import com.zenbevex.superapp.light.R

/**
 * The dangerous apps screen's seven risk categories: flagged apps, then the apps that request
 * the permissions of each kind. findings is filled by DangerousAppsViewModel.rebuildCategories.
 */
enum class DangerCategory(
    val titleRes: Int,
    val subtitleRes: Int,
    val descriptionRes: Int,
    val iconRes: Int,
    val analyticsName: String,
    val isDanger: Boolean,
) {
    DANGEROUS_APPS(R.string.dangerous_apps, R.string.they_are_not_what_they_seem_to_be, R.string.they_are_not_what_they_seem_to_be_they_can_affect, R.drawable.dangerous_apps_danger_type_icon, "dangerous", true),
    CAMERA(R.string.camera, R.string.apps_that_can_use_the_camera, R.string._8super_prepares_a_list_of_apps_camera, R.drawable.dangerous_apps_camera_type_icon, "camera", false),
    LOCATION(R.string.location, R.string.apps_that_have_access_to_track_your_location, R.string._8super_prepares_a_list_of_apps_location, R.drawable.dangerous_apps_location_type_icon, "location", false),
    CONTACTS(R.string.contacts, R.string.apps_that_have_access_to_your_contacts, R.string._8super_prepares_a_list_of_apps_contacts, R.drawable.dangerous_apps_contacts_type_icon, "contacts", false),
    MESSAGES(R.string.messages, R.string.apps_that_can_read_and_send_messages_from_your_device, R.string._8super_prepares_a_list_of_apps_messages, R.drawable.dangerous_apps_messages_type_icon, "messages", false),
    MICROPHONE(R.string.microphone, R.string.apps_that_can_listen_via_microphone, R.string._8super_prepares_a_list_of_apps_microphone, R.drawable.dangerous_apps_microphone_type_icon, "microphone", false),
    OTHER(R.string.other, R.string.other_important_permissions_that_apps_can_have_access_to, R.string._8super_prepares_a_list_of_apps_other, R.drawable.dangerous_apps_other_type_icon, "other", false);

    /** The apps of this category found by the last scan. */
    val findings = ArrayList<AppItem>()

    /** Set when the scan has filled findings; reset before each refill. */
    var hasLoaded = false

    /** The user has looked at this category. */
    var isOpened = false

    /** Only the flagged apps are offered one by one; the permission categories are cleaned as a whole. */
    val isInfoOnly: Boolean
        get() = !isDanger

    /** Nothing of this category is left to handle. */
    val isCleared: Boolean
        get() = isOpened && findings.isEmpty()

    companion object {
        /** The categories in the order the screen lists them. */
        @JvmStatic
        fun forContext(context: Context): List<DangerCategory> = entries
    }
}
