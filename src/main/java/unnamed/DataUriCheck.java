/*
 * Function whose case 0 reads the "data" string from the ANDROID_DATA_URI_KEY preferences through
 * the activity's application context and reports whether that string parses to a Uri.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

/**
 * Case 0 reports whether a string is stored under "data" in these preferences.
 */
public final class DataUriCheck implements kotlin.jvm.functions.Function1 {

    public final int caseIndex;


    public DataUriCheck(int caseIndex) {
        this.caseIndex = caseIndex;
    }


    @Override
    public final Object invoke(Object arg) {
        switch  (this.caseIndex) {
            case 0: {
                // arg must be an Activity, and a missing string yields false.
                Context context = (Activity) arg;
                Context applicationContext = context.getApplicationContext();
                String string = applicationContext.getSharedPreferences("ANDROID_DATA_URI_KEY", 0)
                        .getString("data", null);
                return (string != null ? Uri.parse(string) : null) != null;
            }
        }
        // Any other caseIndex returns null rather than a Boolean, so callers must allow for null.
        return null;
    }
}
