/*
 * Reads a consent flag from the private "consent_prefs" preferences file and writes a separate
 * "checked" flag to the same file. ConsentState models the outcome, with Fallback counting as
 * granted.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.core.content.edit

class ConsentManager(@JvmField val activity: Activity) {

    sealed class ConsentState {
        /**
         * Open so that Fallback is a Granted, and an is Granted check matches both.
         */
        open class Granted : ConsentState() {
            /** The consent form could not be loaded: startup goes on as granted. */
            object Fallback : Granted()

            companion object {
                @JvmField val INSTANCE = Granted()
            }
        }
        object Denied : ConsentState()
    }

    fun isConsentGiven(): Boolean {
        val prefs = activity.getSharedPreferences("consent_prefs", Context.MODE_PRIVATE)
        // Returns false when the flag has never been written. Only consent_was_checked is written
        // in this file.
        return prefs.getBoolean("consent_was_given", false)
    }

    object ConsentPrefs {

        @JvmStatic
        fun markConsentChecked(context: Context) {
            val prefs = context.getSharedPreferences("consent_prefs", Context.MODE_PRIVATE)
            prefs.edit { putBoolean("consent_was_checked", true) }
        }
    }
}
