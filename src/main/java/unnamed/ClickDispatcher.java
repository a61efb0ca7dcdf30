/*
 * Routes a click to one of several targets chosen by kind, casting the stored object to the type
 * that case expects.
 */
package unnamed;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Arguments come as target then kind.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0 -> {
                com.zmaticoo.sdk.flow.components.video.a videoComponent = (com.zmaticoo.sdk.flow.components.video.a)obj;
                videoComponent.k(view);
            }
            case 1 -> {
                Callback callback = (Callback)obj;
                // A null callback makes the click a no-op.
                if (callback != null) {
                    ((Callback)callback).invoke();
                }
            }
            // Every kind other than 0 or 1 lands here, so the target must then be of the type cast
            // here.
            default -> com.vungle.ads.internal.ui.view.m.a((com.vungle.ads.internal.ui.view.m)obj, view);
        }
    }
}
