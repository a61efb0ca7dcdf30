/*
 * Drives the package install and removal receivers under Robolectric and checks the notifications
 * they post. Each test sets up WorkManager first. It then registers a fake Notes package with the
 * shadow package manager and hands an ACTION_PACKAGE_ADDED or ACTION_PACKAGE_REMOVED intent
 * straight to the receiver class. The removal case fills AppsInfoCache while the package still
 * exists and deletes it only afterwards, so the title can only come from the cache. It then polls
 * until the cache drops the package.
 */
package com.zenbevex.superapp.light.utils.notification

import android.Manifest
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import com.zenbevex.superapp.light.utils.notification.triggers.events.install.PackageInstalledReceiver
import com.zenbevex.superapp.light.utils.notification.triggers.events.uninstall.PackageRemovedReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppsInfoCache

@RunWith(RobolectricTestRunner::class)
class PackageTriggerReceiversTest {

    private val notes = "com.example.notes"

    /**
     * Only the package name and nonLocalizedLabel are set, and nonLocalizedLabel is what the
     * package manager returns as the app label, so the expected titles begin with "Notes".
     */
    private fun installNotes() {
        val info = ApplicationInfo().apply {
            packageName = notes
            nonLocalizedLabel = "Notes"
        }
        shadowOf(BackgroundTestSupport.app().packageManager).installPackage(PackageInfo().apply {
            packageName = notes
            applicationInfo = info
        })
    }

    @Test
    fun installedAppPostsTheInstallTriggerWithItsLabel() {
        val app = BackgroundTestSupport.app()
        BackgroundTestSupport.initWorkManager(app)
        installNotes()

        BackgroundTestSupport.deliverToManifestReceiver(
            app, Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$notes")), PackageInstalledReceiver::class.java
        )

        val posted = BackgroundTestSupport.notification(app, 4100)!!
        assertEquals("Notes installed", BackgroundTestSupport.title(posted))
        val tap = shadowOf(posted.contentIntent).savedIntent
        // The tap intent carries the trigger as a string, and only the quoted SECURITY token is
        // looked for in it; the rest of the string is not parsed.
        assertTrue(tap.getStringExtra("CLICKED_TRIGGER_NOTIFICATION")!!.contains("\"SECURITY\""))
    }

    @Test
    fun removedAppPostsTheUninstallTriggerAndLeavesTheCache() {
        val app = BackgroundTestSupport.app()
        BackgroundTestSupport.initWorkManager(app)
        shadowOf(app).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES)
        installNotes()
        // The refresh must run before deletePackage, while Notes is still listed, or the cache
        // would hold no label for the removed app.
        AppsInfoCache.refreshFromSystem(app)
        shadowOf(app.packageManager).deletePackage(notes)

        BackgroundTestSupport.deliverToManifestReceiver(
            app, Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:$notes")), PackageRemovedReceiver::class.java
        )

        // The cached label names the removed app.
        assertEquals("Notes uninstalled", BackgroundTestSupport.title(BackgroundTestSupport.notification(app, 4101)!!))
        BackgroundTestSupport.await("cache without the app") {
            // takeIf { it } turns false into null, so the block gives null while Notes is still
            // cached and a value once it is gone.
            AppsInfoCache.getAllAppsInfo(app).none { it.second == notes }.takeIf { it }
        }
    }
}
