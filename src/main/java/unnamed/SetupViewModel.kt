/*
 * Gives the setup screen one snapshot of six permission flags through LiveData. The snapshot is
 * built only inside the LiveData's onActive, so no check runs until an observer becomes active,
 * and every return to the started state takes a fresh one.
 */
package unnamed

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData

/**
 * Setup: the state of each permission the app asks for, read again each time the screen becomes
 * active (the user may come back from the system settings).
 */
class SetupViewModel(scope: ViewModelScope, private val context: Context) : BaseViewModel(scope) {

    class PermissionsStatus(
        val notifications: Boolean,
        val doNotDisturbAccess: Boolean,
        val storageAccess: Boolean,
        val androidDataDir: Boolean,
        val usageStatistics: Boolean,
        val contacts: Boolean
    )

    val permissionsStatus: LiveData<PermissionsStatus> = object : LiveData<PermissionsStatus>() {
        /**
         * onActive runs on the main thread when the count of active observers goes from zero to
         * one, so a screen returning from the system settings sees the flags as they are now.
         */
        override fun onActive() {
            value = readStatus()
        }
    }

    /**
     * Do-not-disturb access comes from NotificationManager and contacts from a runtime permission
     * check; the other four flags come from PermissionManager's checks.
     */
    private fun readStatus(): PermissionsStatus {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return PermissionsStatus(
            notifications = PermissionManager.PermissionChecks.areNotificationsEnabled(context),
            doNotDisturbAccess = notificationManager.isNotificationPolicyAccessGranted,
            storageAccess = PermissionManager.PermissionChecks.hasStorageAccess(context),
            androidDataDir = PermissionManager.PermissionChecks.hasAndroidDataAccess(context),
            usageStatistics = PermissionManager.PermissionChecks.hasUsageStatsAccess(context),
            contacts = context.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
        )
    }
}
