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
import unnamed.AdmobConfig
import unnamed.AdsConfig2
import unnamed.YandexConfig

@RunWith(RobolectricTestRunner::class)
class GarneNoAdsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun anInstalledUserAppReachesTheSdksPackageFilter() {
        GarneNoTestBackend.ensureSdk(app)
        BackgroundTestSupport.initWorkManager(app)
        shadowOf(app).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES)
        val notes = "com.example.notes"
        shadowOf(app.packageManager).installPackage(
            PackageInfo().apply {
                packageName = notes
                applicationInfo = ApplicationInfo().apply { packageName = notes; nonLocalizedLabel = "Notes" }
            },
        )

        BackgroundTestSupport.deliverToManifestReceiver(
            app, Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$notes")), PackageInstalledReceiver::class.java,
        )

        assertTrue(GarneNoTestBackend.waitFor { notes in GarneNoSdk.ads.allowedPackages })
    }

    @Test
    fun unitIdsComeFromTheTokenAdsConfig() {
        val ads =
            GarneNoAds(
                AdsConfig2(
                    admob = AdmobConfig(units = mapOf("interstitial" to "admob-inter", "rewardedInterstitial" to "admob-ri")),
                    yandex = YandexConfig(units = mapOf("native" to "R-M-1-2")),
                ),
            )
        assertEquals("admob-inter", ads.getAdUnitId("admob", "Interstitial"))
        assertEquals("admob-ri", ads.getAdUnitId("ad_mob", "rewarded_interstitial"))
        assertEquals("R-M-1-2", ads.getPlacementId("yandex", "native"))
        val missing = runCatching { ads.getPlacementId("yandex", "rewarded") }.exceptionOrNull()
        assertEquals("GarneNo init token is missing ads.yandex.units.rewarded.", missing?.message)
    }
}
