/*
 * Stateless dismiss listener that forwards the dismissed dialog to one static handler.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialog) {
        yads.o81.a(dialog);
    }
}
