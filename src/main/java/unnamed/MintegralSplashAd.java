/*
 * Shows a loaded splash ad by adding a new RelativeLayout to the activity's content view and
 * handing that container to the splash handler. Construction only passes the load callback and the
 * view finder to MintegralAdBase.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.mbridge.msdk.out.MBSplashHandler;

public final class MintegralSplashAd extends MintegralAdBase {
    @Override
    public final void showAd(@NonNull Context context) {
        // The context must be an Activity, because the container is attached to its window; any
        // other Context throws ClassCastException.
        Activity activity = (Activity) context;
        // With no splash ad set, showAd returns without touching the activity.
        if (this.splashAd != null) {
            RelativeLayout relativeLayout = new RelativeLayout(activity);
            ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).addView(relativeLayout);
            // The handler is checked separately, because the ad object can exist while its handler
            // is still null.
            MBSplashHandler mBSplashHandler = this.splashAd.splashHandler;
            if (mBSplashHandler != null) {
                mBSplashHandler.show(relativeLayout);
            }
        }
    }

    public MintegralSplashAd(MediationAdLoadCallback mediationAdLoadCallback, ViewFinder viewFinder) {
        super(mediationAdLoadCallback, viewFinder);
    }
}
