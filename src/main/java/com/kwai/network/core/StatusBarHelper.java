/*
 * Tints the status bar area by placing a black view of status-bar height in the activity's content
 * view. Later calls find that view by id and reuse it, and each call sets its alpha.
 */
package com.kwai.network.core;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kwai.network.sdk.impl.R;

public class StatusBarHelper {

    /**
     * alpha is the ARGB alpha, 0 to 255; e.g. 128 gives half-transparent black.
     */
    public static void setStatusBarAlpha(Activity activity, int alpha) {
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);

        View statusBarView = contentView.findViewById(R.id.kwai_network_status_bar_translucent_view);
        if (statusBarView != null) {
            // A view hidden with GONE is shown again, and the color is updated either way.
            if (statusBarView.getVisibility() == View.GONE) {
                statusBarView.setVisibility(View.VISIBLE);
            }
            statusBarView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        } else {
            statusBarView = new View(activity);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(activity));
            statusBarView.setLayoutParams(params);
            // The same black as in the other branch, with each channel taken from Color.BLACK, so
            // all three are zero.
            statusBarView.setBackgroundColor(Color.argb(alpha, Color.red(Color.BLACK), Color.green(Color.BLACK), Color.blue(Color.BLACK)));
            // The id is set before the view is added, so the next call finds it and does not add a
            // second view.
            statusBarView.setId(R.id.kwai_network_status_bar_translucent_view);
            contentView.addView(statusBarView);
        }
    }
}
