package unnamed

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** View binding of `fragment_setup`, written by hand; SetupFragment looks the views up itself. */
class SetupFragmentBinding(
    @JvmField val root: FrameLayout,
    @JvmField val androidDataFolderBtn: TextView,
    @JvmField val androidDataFolderPermissionPart: LinearLayout,
    @JvmField val androidDataFolderPermissionPartGranted: LinearLayout,
    @JvmField val androidDataFolderPermissionPartNonGranted: LinearLayout,
    @JvmField val backBtn: ImageView,
    @JvmField val contactsPermissionPartGranted: LinearLayout,
    @JvmField val contactsPermissionPartNonGranted: LinearLayout,
    @JvmField val doNotDisturbBtn: TextView,
    @JvmField val doNotDisturbPermissionPartGranted: LinearLayout,
    @JvmField val doNotDisturbPermissionPartNonGranted: LinearLayout,
    @JvmField val enableContactsBtn: TextView,
    @JvmField val enableNotificationsBtn: TextView,
    @JvmField val enableUsageStatisticsBtn: TextView,
    @JvmField val notificationPermissionPartGranted: LinearLayout,
    @JvmField val notificationPermissionPartNonGranted: LinearLayout,
    @JvmField val storageAccessBtn: TextView,
    @JvmField val storageAccessPermissionPartGranted: LinearLayout,
    @JvmField val storageAccessPermissionPartNonGranted: LinearLayout,
    @JvmField val usageStatisticsPermissionPartGranted: LinearLayout,
    @JvmField val usageStatisticsPermissionPartNonGranted: LinearLayout
)
