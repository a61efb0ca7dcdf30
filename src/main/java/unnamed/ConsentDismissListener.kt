package unnamed

import android.content.Context
import androidx.core.content.edit
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * The consent form was closed: the check is remembered so the form is not asked again, the answer
 * stored, and startup goes on when ads may be requested.
 */
class ConsentDismissListener(
    private val manager: ConsentManager,
    private val handler: ConsentStateHandler,
) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        val activity = manager.activity
        val canRequestAds = UserMessagingPlatform.getConsentInformation(activity).canRequestAds()
        Analytics.getInstance().logEvent("ad_consent_dismissed", mapOf("can_request_ads" to canRequestAds))
        ConsentManager.ConsentPrefs.markConsentChecked(activity)
        activity.getSharedPreferences("consent_prefs", Context.MODE_PRIVATE).edit {
            putBoolean("consent_was_given", canRequestAds)
        }
        handler.invoke(if (canRequestAds) ConsentManager.ConsentState.Granted.INSTANCE else ConsentManager.ConsentState.Denied)
    }
}
