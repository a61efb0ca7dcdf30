/*
 * A dismissable popup sized to wrap its content, offering advertiser and copy actions reported to
 * a Listener, plus a close button. The constructor inflates the layout by resource name, wires the
 * clicks, optionally fills the content text, records the screen height and pre-measures the
 * content. showAnchored then compares the anchor's position with that height and uses the measured
 * height to place the popup.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tp.adx.R.id;
import com.tp.adx.sdk.util.ResourceUtils;

public final class PopupMoreWindow extends PopupWindow {
    public static final int DEFAULT_VALUE = 0;

    public final Activity activity;
    public final Listener listener;
    public int screenHeight;

    public PopupMoreWindow(Activity activity, View anchor, Listener listener, String content) {
        // -2 is WRAP_CONTENT for both width and height.
        super(anchor, -2, -2);
        this.activity = activity;
        this.listener = listener;

        View popup = LayoutInflater.from(activity)
                .inflate(ResourceUtils.getLayoutIdByName(activity, "tp_inner_popup_more"), null);
        setContentView(popup);
        setTouchable(true);
        // A fully transparent background drawable is set alongside outside touchability so taps
        // outside the window can dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
        setOnDismissListener(new PopupDismissListener());

        getContentView().findViewById(R.id.tp_ll_advertiser).setOnClickListener(v -> listener.onAdvertiserClick());
        getContentView().findViewById(R.id.tp_ll_copy).setOnClickListener(v -> listener.onCopyClick());
        getContentView().findViewById(R.id.tp_img_close).setOnClickListener(v -> dismiss());

        // A null or empty content leaves the layout's own text in place.
        if (!TextUtils.isEmpty(content)) {
            ((TextView) getContentView().findViewById(R.id.tp_tv_content)).setText(content);
        }

        DisplayMetrics metrics = new DisplayMetrics();
        screenHeight = 1920;
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;

        // Pre-measure the content: wrap_content (-2) is measured unconstrained, anything else exactly
        View contentView = getContentView();
        int widthSpec = View.MeasureSpec.getSize(getWidth());
        int heightSpec = View.MeasureSpec.getSize(getHeight());
        // Measuring now gives showAnchored a measured height before the popup has ever been shown.
        contentView.measure(
                View.MeasureSpec.makeMeasureSpec(widthSpec,
                        getWidth() == -2 ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(heightSpec,
                        getHeight() == -2 ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY));
    }

    // Shows the popup below the anchor in the upper half of the screen, above it otherwise
    public final void showAnchored(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        if (location[1] < screenHeight / 2) {
            showAsDropDown(anchor);
        } else {
            int popupHeight = getContentView().getMeasuredHeight();
            // With screenHeight 2000, an anchor top at 1500, anchor height 100 and popup height
            // 300, the y offset is -400, which lifts the popup above the anchor.
            showAsDropDown(anchor, 0, -(anchor.getHeight() + popupHeight));
        }
    }

    public interface Listener {
        void onAdvertiserClick();
        void onCopyClick();
    }
}
