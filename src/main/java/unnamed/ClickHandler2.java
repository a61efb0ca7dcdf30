/*
 * Click listener whose type code chooses the action: code 0 forwards the clicked view to a video
 * component, and any other code dismisses a PopupMoreWindow and then reports a copy click.
 */
package unnamed;

import android.view.View;

public final class ClickHandler2 implements View.OnClickListener {
    public final int type;
    public final Object target;

    // target should be a zmaticoo video component or a PopupMoreWindow
    public ClickHandler2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ((com.zmaticoo.sdk.flow.components.video.a) target).d(view);
                break;
            default:
                PopupMoreWindow popupMoreWindow = (PopupMoreWindow) target;
                popupMoreWindow.dismiss();
                // The listener is optional; with none set the popup is only dismissed.
                if (popupMoreWindow.listener != null) {
                    popupMoreWindow.listener.onCopyClick();
                }
        }
    }
}
