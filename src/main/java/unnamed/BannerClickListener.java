/*
 * A click listener that passes each clicked view to the static BaseBannerContainer.a.
 */
package unnamed;

import android.view.View;

import com.zmaticoo.sdk.flow.components.BaseBannerContainer;

public final class BannerClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        BaseBannerContainer.a(view);
    }
}
