/*
 * Click handler that closes a PopupMoreWindow and then reports an advertiser click to the window's
 * listener.
 */
package unnamed;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final PopupMoreWindow dialog;

    public DialogDismissListener(PopupMoreWindow dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PopupMoreWindow popupMoreWindow = dialog;
        popupMoreWindow.dismiss();
        // The listener is optional; with none set, a click only closes the window.
        PopupMoreWindow.Listener listener = popupMoreWindow.listener;
        if (listener != null) {
            listener.onAdvertiserClick();
        }
    }
}
