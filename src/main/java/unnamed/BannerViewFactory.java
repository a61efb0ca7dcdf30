/*
 * Static helpers for building relative-layout parameters and error text, plus a view factory
 * method that hands the context to a static helper to create the view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public final class BannerViewFactory implements com.yandex.mobile.ads.mediation.bigoads.p {
    /**
     * i and i2 are width and height; i3 is a single RelativeLayout rule verb, added without an
     * anchor view.
     */
    public static RelativeLayout.LayoutParams createLayoutParams(int i, int i2, int i3) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(i, i2);
        layoutParams.addRule(i3);
        return layoutParams;
    }

    /**
     * Mutates the caller's builder; a null message is appended as the text null.
     */
    public static String appendMessage(Exception exc, StringBuilder sb) {
        sb.append(exc.getMessage());
        return sb.toString();
    }

    @Override
    public View a(Context context) {
        return com.yandex.mobile.ads.mediation.bigoads.h0.b(context);
    }
}
