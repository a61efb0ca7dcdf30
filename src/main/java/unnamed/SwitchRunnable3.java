/*
 * A runnable whose action depends on kind. Kind 0 passes an activity to a static method of its
 * class, kind 1 continues a side sheet settling step, and any other value passes a token listener
 * to a static method.
 */
package unnamed;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.ads.UnityAds;

public final class SwitchRunnable3 implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchRunnable3(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                AppLovinFullscreenActivity.d((AppLovinFullscreenActivity) obj);
                return;
            case 1:
                SideSheetBehavior.b tracker = (SideSheetBehavior.b) obj;
                // The b flag is cleared first. While the drag helper reports continueSettling,
                // tracker.a is called again with tracker.a. Once settling has stopped and h is 2,
                // s is called with tracker.a.
                tracker.b = false;
                SideSheetBehavior sideSheetBehavior = tracker.this$0;
                DragHelper dragHelper = sideSheetBehavior.i;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.a(tracker.a);
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.s(tracker.a);
                }
                return;
            default:
                UnityAds.b((IUnityAdsTokenListener) obj);
                return;
        }
    }
}
