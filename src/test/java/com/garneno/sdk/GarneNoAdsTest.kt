/*
 * Checks the SDK's ads part as the app drives it. A package-added broadcast for a newly installed
 * app must put that package into the SDK's allowed packages. Ad unit and placement ids must
 * resolve from the init token, and a format the token lacks must throw. Each test first waits for
 * the bootstrap through GarneNoTestBackend.ensureSdk.
 */
package com.garneno.sdk

import android.Manifest
import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.zenbevex.superapp.light.utils.notification.BackgroundTestSupport
import com.zenbevex.superapp.light.utils.notification.triggers.events.install.PackageInstalledReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GarneNoAdsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun anInstalledUserAppReachesTheSdksPackageFilter() {
        GarneNoTestBackend.ensureSdk(app)
        BackgroundTestSupport.initWorkManager(app)
        shadowOf(app).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES)
        val notes = "com.example.notes"
        // The package is registered, with a label, before the broadcast names it, so it exists
        // when the receiver handles the broadcast.
        shadowOf(app.packageManager).installPackage(
            PackageInfo().apply {
                packageName = notes
                applicationInfo = ApplicationInfo().apply { packageName = notes; nonLocalizedLabel = "Notes" }
            },
        )

        // Delivers ACTION_PACKAGE_ADDED with a package: URI straight to the manifest receiver.
        BackgroundTestSupport.deliverToManifestReceiver(
            app, Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$notes")), PackageInstalledReceiver::class.java,
        )

        // The receiver's effect arrives asynchronously, so this polls up to the default 20 s
        // instead of asserting at once.
        assertTrue(GarneNoTestBackend.waitFor { notes in GarneNoSdk.ads.allowedPackages })
    }

    @Test
    fun unitIdsComeFromTheConfigAssetsInitToken() {
        GarneNoTestBackend.ensureSdk(app)
        assertEquals("placeholder-admob-interstitial", GarneNoSdk.ads.getAdUnitId("ad_mob", "Interstitial"))
        assertEquals("placeholder-admob-app-open", GarneNoSdk.ads.getAdUnitId("admob", "appOpen"))
        assertEquals("placeholder-yandex-native", GarneNoSdk.ads.getPlacementId("yandex", "native"))
        // The message names the missing key in camelCase, rewardedInterstitial for the
        // rewarded_interstitial argument.
        val missing = runCatching { GarneNoSdk.ads.getPlacementId("yandex", "rewarded_interstitial") }.exceptionOrNull()
        assertEquals("GarneNo init token is missing ads.yandex.units.rewardedInterstitial.", missing?.message)
    }
}
