/*
 * Checks that permission requests started from MainActivity notice a later grant with no callback
 * from the test. The notification case turns off both POST_NOTIFICATIONS and the notification
 * manager's enabled flag and requests the permission. It then turns both on and waits for
 * WidgetService to be started. The usage-access case sets the usage-stats app-op to ignored and
 * expects the usage access settings screen. It checks that nothing starts while the op stays off,
 * then allows it and waits for MainActivity to be brought forward.
 */
package com.zenbevex.superapp.light.utils.notification

import android.Manifest
import android.app.AppOpsManager
import android.app.NotificationManager
import android.os.Process
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import com.zenbevex.superapp.light.utils.notification.widget.WidgetService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppPermission

@RunWith(RobolectricTestRunner::class)
class PermissionWatchLoopTest {

    @Test
    fun notificationRequestFromMainActivityStartsTheWidgetOnceGranted() {
        val app = BackgroundTestSupport.app()
        BackgroundTestSupport.initWorkManager(app)
        // Notifications not allowed yet (API 33+: the runtime permission is missing).
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Both the runtime permission and the manager's enabled flag are off, so whichever one the
        // code reads counts as not granted.
        notifications.setNotificationsEnabled(false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // The completion callback does nothing, so any service start seen later comes from the
        // activity's own watch on the permission, not from the test.
        activity.requestAppPermissions(listOf(AppPermission.NOTIFICATION), {}, true)

        // The system's dialog was asked for; the user allows.
        assertEquals(
            listOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList(),
        )
        // Nothing is started before the grant, so the start awaited below follows from the grant
        // alone.
        assertNull(shadowOf(app).peekNextStartedService())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        notifications.setNotificationsEnabled(true)

        val started = BackgroundTestSupport.await("widget service start") { shadowOf(app).peekNextStartedService() }
        assertEquals(WidgetService::class.java.name, started.component?.className)
    }

    @Test
    fun usageAccessGrantedOnTheSettingsScreenBringsTheAppBack() {
        val app = BackgroundTestSupport.app()
        BackgroundTestSupport.initWorkManager(app)
        // MODE_IGNORED makes the usage-stats op for this uid and package read as not allowed.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED,
        )
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        activity.requestAppPermissions(listOf(AppPermission.USAGE_STATS), {}, false)
        // nextStartedActivity takes the settings intent off the queue, so later reads see only
        // activities started after it.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).nextStartedActivity.action)

        // Still missing: the user stays on the settings screen.
        Thread.sleep(1200)
        // The real 1200 ms sleep and the looper idle give any timed recheck time to run; a null
        // next activity shows the app was not reopened while the op is ignored.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)

        // Usage access is an app-op that the settings screen turns on, not a runtime grant.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED,
        )
        val back = BackgroundTestSupport.await("return to the app") { shadowOf(app).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, back.component?.className)
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings the existing MainActivity forward rather than
        // stacking a new one; the flag is tested as a bit of flags.
        assertTrue(back.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0)
    }
}
