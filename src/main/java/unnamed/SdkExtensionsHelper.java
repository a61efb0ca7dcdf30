/*
 * Returns the SDK extension version that the device reports for API level 30, via SdkExtensions.
 */
package unnamed;

import android.os.ext.SdkExtensions;

public final class SdkExtensionsHelper {

    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(30);
    }
}
