/*
 * Forwards each dialog click, with the dialog and the button index, to one static handler.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        yads.sf0.b(dialog, which);
    }
}
