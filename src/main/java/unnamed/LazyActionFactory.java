/*
 * Callback whose kind picks the work. Kind 0 opens the system app-details settings screen for an
 * AppItem from MainActivity. Any other kind returns ServiceProvider.c1, built from the
 * UnityAdsModule and ServicesRegistry held in the two payload fields.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;
import com.unity3d.services.core.di.UnityAdsModule;

public final class LazyActionFactory implements Callback {
    public final int kind;
    public final Object first;
    public final Object second;

    public LazyActionFactory(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MainActivity activity = (MainActivity) this.first;
                AppItem app = (AppItem) this.second;
                int i = MainActivity.stateCode;
                // The static flag is set and the details dialog shown before the settings activity
                // starts.
                PermissionManager.fallbackRequested = true;
                activity.showDialog(150L, R.id.mainActivityContent, R.id.dangerousAppsAppDetailsDialog, 50L, false);
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addFlags(1073741824);
                intent.addFlags(65536);
                intent.addFlags(262144);
                // The URI is "package:" followed by the package name, for example
                // "package:com.example.app".
                intent.setData(Uri.parse("package:" + app.packageName));
                activity.startActivity(intent);
                return Unit2.INSTANCE;
            default:
                return ServiceProvider.c1((UnityAdsModule) this.first, (ServicesRegistry) this.second);
        }
    }
}
