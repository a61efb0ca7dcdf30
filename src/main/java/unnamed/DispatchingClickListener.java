/*
 * Click listener that routes each click by type: 0 calls b(view) on target, and any other type
 * passes target and the view to a static a method. The target must be the class that type casts
 * to, or the cast throws ClassCastException.
 */
package unnamed;

import android.view.View;

public final class DispatchingClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DispatchingClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                ((com.zmaticoo.sdk.flow.components.video.f) target).b(view);
                return;

            default:
                com.applovin.impl.r.a((com.applovin.impl.r) target, view);
                return;
        }
    }
}
