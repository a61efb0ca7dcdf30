/*
 * Checks the MCC source GarneNoAppSignals.isCarrierAllowed goes by. While the SDK has no carrier
 * decision, the MCC saved in INTERNAL_PREFERENCES decides; once the SDK has read a SIM, the
 * operator's MCC decides. In these cases 250 is allowed, and 262 and 310 are not.
 */
package com.garneno.sdk

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import com.zenbevex.superapp.light.utils.garneno.GarneNoAppSignals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GarneNoCarrierGateTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun setSim(operator: String, iso: String) {
        // The SDK reads the telephony service of its own start context, so the SIM values go there
        // and not on this test's app.
        val telephony = shadowOf(GarneNoTestBackend.sdkContext().getSystemService(TelephonyManager::class.java))
        telephony.setSimOperator(operator)
        telephony.setSimCountryIso(iso)
    }

    @Test
    fun savedMccDecidesUntilTheSimIsReadThenTheSimOperator() {
        GarneNoTestBackend.ensureSdk(app)
        // The device has no SIM data yet, so the SDK has no decision: the saved MCC decides, not
        // the country code.
        assertNull(GarneNoSdk.carrier.currentDecision())
        val prefs = app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        // commit writes synchronously, so the check on the next line already sees the values.
        prefs.edit().putString("USER_MCC_CODE_KEY", "250").putString("USER_COUNTRY_2_ISO_KEY", "ru").commit()
        assertTrue(GarneNoAppSignals.isCarrierAllowed(app))
        prefs.edit().putString("USER_MCC_CODE_KEY", "262").commit()
        assertFalse(GarneNoAppSignals.isCarrierAllowed(app))

        // Operator 25001 yields MCC 250 from its first three digits, as the snapshot check shows;
        // 310260 below yields 310.
        setSim("25001", "ru")
        val snapshot = GarneNoTestBackend.await { GarneNoSdk.carrier.refresh() }
        assertEquals("250", snapshot?.mcc)
        assertTrue(GarneNoAppSignals.isCarrierAllowed(app))

        setSim("310260", "us")
        GarneNoTestBackend.await { GarneNoSdk.carrier.refresh() }
        assertFalse(GarneNoAppSignals.isCarrierAllowed(app))
    }
}
