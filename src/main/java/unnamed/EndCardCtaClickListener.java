/*
 * Click listener that reports a click on the end card's call-to-action to the end card, tagged
 * endcard_cta_view, along with the view and the click callback.
 */
package unnamed;

import android.view.View;

public final class EndCardCtaClickListener implements View.OnClickListener {
    public final Runnable onCtaClick;
    public final com.zmaticoo.sdk.flow.components.endcard.l endCard;

    public EndCardCtaClickListener(com.zmaticoo.sdk.flow.components.endcard.l endCard, Runnable onCtaClick) {
        this.endCard = endCard;
        this.onCtaClick = onCtaClick;
    }

    @Override
    public final void onClick(View view) {
        Runnable onCtaClick = this.onCtaClick;
        endCard.a("endcard_cta_view", onCtaClick, view);
    }
}
