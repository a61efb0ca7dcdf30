/*
 * Checks how GarneNoAppSignals reads signals saved in INTERNAL_PREFERENCES: the install referrer
 * JSON, whether it holds both a click id and a source id, and the comma-separated ZF MCC list.
 */
package com.garneno.sdk

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zenbevex.superapp.light.utils.garneno.GarneNoAppSignals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GarneNoReferralSignalsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val prefs = app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)

    @Test
    fun savedReferrerAndMccListAreRead() {
        // The list " 250, ,401,250" reads as {250, 401}: entries are trimmed, the blank entry is
        // dropped and the second 250 merges into the set.
        prefs.edit()
            .putString("SAVED_INSTALL_REFERRER_KEY", """{"clickId":"c-1","sourceId":"s-9","utm_source":"web"}""")
            .putString("GARNENO_RC_ZF_MCC_CODES", " 250, ,401,250")
            .commit()
        assertEquals("s-9", GarneNoAppSignals.parseInstallReferrer(app)["sourceId"])
        assertTrue(GarneNoAppSignals.hasClickAndSourceIds(app))
        assertEquals(setOf("250", "401"), GarneNoAppSignals.readZfMccCodes(app))
    }

    @Test
    fun referrerWithoutSourceIdOrUnreadableGivesNoIds() {
        // A sourceId that is only a space counts as missing, so clickId alone is not enough; text
        // that is not JSON gives an empty map rather than throwing.
        prefs.edit().putString("SAVED_INSTALL_REFERRER_KEY", """{"clickId":"c-1","sourceId":" "}""").commit()
        assertFalse(GarneNoAppSignals.hasClickAndSourceIds(app))
        prefs.edit().putString("SAVED_INSTALL_REFERRER_KEY", "not json").commit()
        assertEquals(emptyMap<String, String>(), GarneNoAppSignals.parseInstallReferrer(app))
    }
}
