/*
 * Resolves the parent of an activity into an Intent. It tries the platform result first, then the
 * manifest's parentActivityName attribute, then the android.support.PARENT_ACTIVITY meta-data.
 * When the parent has no parent of its own, the intent is built with Intent.makeMainActivity;
 * otherwise it simply targets the parent component.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

public final class NavUtils {

    public static Intent getParentIntent(AppCompatActivity activity) {
        Intent intent = activity.getParentActivityIntent();
        if (intent != null) {
            return intent;
        } else {
            String parentName;
            try {
                parentName = getParentActivityName(activity, activity.getComponentName());
            } catch (PackageManager.NameNotFoundException e) {
                // Failure to look up the calling activity itself is turned into an unchecked
                // exception.
                throw new IllegalArgumentException(e);
            }
            if (parentName == null) {
                return null;
            }
            ComponentName target = new ComponentName(activity, parentName);
            try {
                if (getParentActivityName(activity, target) == null) {
                    return Intent.makeMainActivity(target);
                }
                return new Intent().setComponent(target);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + parentName + "' in manifest");
                return null;
            }
        }
    }

    /**
     * Same resolution as getParentIntent but without the platform lookup, and lookup failures
     * propagate to the caller. The parent is placed in componentName's package.
     */
    public static Intent getParentIntentForName(AppCompatActivity activity, ComponentName componentName) throws PackageManager.NameNotFoundException {
        String parentName = getParentActivityName(activity, componentName);
        if (parentName == null) {
            return null;
        }
        ComponentName target = new ComponentName(componentName.getPackageName(), parentName);
        if (getParentActivityName(activity, target) == null) {
            return Intent.makeMainActivity(target);
        }
        return new Intent().setComponent(target);
    }

    public static String getParentActivityName(Context context, ComponentName component) throws PackageManager.NameNotFoundException {
        ActivityInfo activityInfo = context.getPackageManager().getActivityInfo(component, Build.VERSION.SDK_INT >= 29 ? 269222528 : 787072);

        // The manifest attribute wins over meta-data when both are present.
        String parentActivityName = activityInfo.parentActivityName;
        if (parentActivityName != null) {
            return parentActivityName;
        }
        BaseBundle metaData = activityInfo.metaData;
        if (metaData == null) {
            return null;
        } else {
            String dataActivity = metaData.getString("android.support.PARENT_ACTIVITY");
            if (dataActivity == null) {
                return null;
            } else if (dataActivity.charAt(0) == '.') {
                return context.getPackageName() + dataActivity;
            } else {
                return dataActivity;
            }
        }
    }
}
