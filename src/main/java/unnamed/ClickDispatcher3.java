/*
 * Routes a click by its kind code. Kind 0 passes the clicked view on to the target, and any other
 * kind casts the target to PopupMoreWindow and dismisses it. A target of the wrong type for its
 * kind throws ClassCastException on click.
 */
package unnamed;

import android.view.View;

public final class ClickDispatcher3 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher3(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((com.zmaticoo.sdk.flow.components.video.a) this.target).e(view);
                return;
            default:
                ((PopupMoreWindow) this.target).dismiss();
                return;
        }
    }
}
