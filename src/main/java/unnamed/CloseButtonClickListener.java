/*
 * Handles a click on an ad view's close button. It reads two fields from the view at click time,
 * so values set after construction are seen. It then sends a close event, with both float
 * arguments zero, and calls onAdClosed.
 */
package unnamed;

import android.view.View;

import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.event.InnerSendEventMessage;

public final class CloseButtonClickListener implements View.OnClickListener {
    public final com.tp.adx.sdk.ui.views.o adView;

    public CloseButtonClickListener(com.tp.adx.sdk.ui.views.o adView) {
        this.adView = adView;
    }

    @Override
    public final void onClick(View view) {
        com.tp.adx.sdk.ui.views.o adView = this.adView;
        InnerSendEventMessage innerSendEventMessage = adView.k;
        // Each notification is skipped when its field is null, so a view that is not fully wired
        // still handles the click without error.
        if (innerSendEventMessage != null) {
            innerSendEventMessage.sendCloseAd(0.0f, 0.0f);
        }
        TPInnerAdListener adListener = adView.j;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
