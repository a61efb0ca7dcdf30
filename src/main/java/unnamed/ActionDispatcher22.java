/*
 * Runs a deferred action on a stored object as a Kotlin zero-argument function that returns Unit.
 * Only kind 0 does anything: it casts the object to MainActivity and asks it to show the system
 * app details dialog over the main content area.
 */
package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import kotlin.Unit;

public final class ActionDispatcher22 implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object value;

    public ActionDispatcher22(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.value;
        switch (i) {
            case 0:
                // The cast throws ClassCastException when kind 0 is paired with an object that is
                // not a MainActivity.
                MainActivity mainActivity = (MainActivity) obj;
                int contentId = R.id.mainActivityContent;
                int dialogId = R.id.systemAppDetailsDialog;
                mainActivity.showDialog(150L, contentId, dialogId, 50L, false);
                break;
        }
        return Unit.INSTANCE;
    }
}
