package unnamed;

import android.os.ext.SdkExtensions;

/**
 * SdkExtensions is missing on older platforms, so callers must check the API level before calling
 * this.
 */
public final class SdkExtensionsHelper2 {

    // extension version for API level 31
    public static int getExtensionVersion() {
        return SdkExtensions.getExtensionVersion(31);
    }
}
