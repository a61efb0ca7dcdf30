/*
 * Returns the platform SDK extension version for the id 1000000.
 */
package unnamed;

import android.os.ext.SdkExtensions;

public final class SdkExtensionsHelper3 {
    public static int getExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }
}
