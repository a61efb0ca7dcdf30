/*
 * Looks up the PackageInfo of com.android.vending with the given flags. If that package is absent,
 * NameNotFoundException reaches the caller.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class VendingPackages {

  public static PackageInfo getPlayStoreInfo(PackageManager manager, PackageManager.PackageInfoFlags flags)
      throws PackageManager.NameNotFoundException {
    return manager.getPackageInfo("com.android.vending", flags);
  }

}
