/*
 * A no-argument callback that starts deletion on the big files screen. It disables the delete
 * button, logs an analytics event that separates clean-all from single deletion, then plays the
 * trash animation over the stored items.
 */
package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment;

import java.util.ArrayList;

import kotlin.Unit;

public final class ClearTrashTask implements kotlin.jvm.functions.Function0 {
    public final BigFilesFragment fragment;
    public final boolean cleanAll;
    public final ArrayList items;

    public ClearTrashTask(BigFilesFragment bigFilesFragment, boolean z, ArrayList arrayList) {
        this.fragment = bigFilesFragment;
        this.cleanAll = z;
        this.items = arrayList;
    }

    @Override
    public final Object invoke() {
        BigFilesFragment bigFilesFragment = this.fragment;
        bigFilesFragment.updateDeleteButton(false);
        // cleanAll only chooses the event name; the same items are animated in either case.
        if (this.cleanAll) {
            Analytics.getInstance().logEvent("bigfiles_btn_clean_all");
        } else {
            Analytics.getInstance().logEvent("bigfiles_btn_delete");
        }
        bigFilesFragment.showAnimation(R.raw.trash, this.items, false);
        return Unit.INSTANCE;
    }
}
