/*
 * Measures where a banner ad sits on screen and hands the result to the ad view. It builds a
 * layout record of comma-separated strings: the screen size, then the position and size of the
 * root view, of the view in field h and of the ad view, each taken from getLocationOnScreen. Any
 * exception is printed, not propagated.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.View;

import com.tp.adx.sdk.InnerBannerMgr;

public final class BannerLayoutReporter implements Runnable {
    public final InnerBannerMgr banner;

    public BannerLayoutReporter(InnerBannerMgr innerBannerMgr) {
        this.banner = innerBannerMgr;
    }

    @Override
    public final void run() {
        com.tp.adx.sdk.ui.a adView = this.banner.i;
        // The report is skipped unless both views exist, the ad view is the subtype that accepts
        // layout info, and flag n is false.
        if (adView != null && this.banner.h != null && (adView instanceof com.tp.adx.sdk.ui.f) && !this.banner.n) {
            if (this.banner.h.getResources() != null) {
                try {
                    com.tp.adx.sdk.ui.f.a layoutInfo = new com.tp.adx.sdk.ui.f.a();
                    DisplayMetrics displayMetrics = this.banner.h.getResources().getDisplayMetrics();
                    // Screen size in pixels as "width,height", for example "1080,2400".
                    layoutInfo.a = displayMetrics.widthPixels + "," + displayMetrics.heightPixels;
                    // One two-slot buffer receives x and y for each view in turn, so each string
                    // must be built before the next getLocationOnScreen call overwrites the
                    // buffer.
                    int[] location = new int[2];
                    View rootView = this.banner.h.getRootView();
                    if (rootView != null) {
                        rootView.getLocationOnScreen(location);
                        // Each view record has the form "x,y,width,height"; with no root view,
                        // nothing is reported at all.
                        layoutInfo.b = location[0] + "," + location[1] + "," + rootView.getWidth() + "," + rootView.getHeight();
                        this.banner.h.getLocationOnScreen(location);
                        StringBuilder sb = new StringBuilder();
                        sb.append(location[0]);
                        sb.append(",");
                        sb.append(location[1]);
                        sb.append(",");
                        sb.append(this.banner.h.getWidth());
                        sb.append(",");
                        sb.append(this.banner.h.getHeight());
                        layoutInfo.d = sb.toString();
                        this.banner.i.getLocationOnScreen(location);
                        layoutInfo.c = location[0] + "," + location[1] + "," + this.banner.i.getWidth() + "," + this.banner.i.getHeight();
                        ((com.tp.adx.sdk.ui.f) this.banner.i).b(layoutInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
