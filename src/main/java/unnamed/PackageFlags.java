/*
 * Wraps a single package-lookup flag in the PackageInfoFlags type that PackageManager's
 * flag-object overloads accept.
 */
package unnamed;

import android.content.pm.PackageManager;

public final class PackageFlags {
    // 134217728 is PackageManager.GET_SIGNING_CERTIFICATES
    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(134217728L);
    }
}
