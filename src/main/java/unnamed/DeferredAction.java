/*
 * Deferred no-argument action whose selector picks the work; only selector 0 does anything,
 * showing a list of big-file items under a string-resource category in the fragment, and every
 * selector returns Unit.
 */
package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment;
import kotlin.Unit;

import java.util.ArrayList;

public final class DeferredAction implements kotlin.jvm.functions.Function0 {
    public final int selector;
    public final Object primary;
    public final Object secondary;

    public DeferredAction(int i, Object obj, Object obj2) {
        this.selector = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                ArrayList<BigFileItem> empty = (ArrayList) this.primary;
                BigFilesFragment fragment = (BigFilesFragment) this.secondary;
                // The category is shown only when the list has items; an empty list leaves the
                // fragment unchanged.
                if (!empty.isEmpty()) {
                    fragment.showCategory(R.string.very_big, empty);
                }
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
