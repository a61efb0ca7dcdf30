/*
 * Click action for the dangerous-apps list that makes one entry the only selected one. It clears
 * the selected flag on every entry in the view model's current list, sets the flag on the captured
 * item, and then starts a cleaning animation.
 */
package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsViewModel;

import java.util.Iterator;
import java.util.List;

public final class ClearSelectionAction implements Function0 {
    public final DangerousAppsFragment fragment;
    public final AppEntry item;

    public ClearSelectionAction(DangerousAppsFragment dangerousAppsFragment, AppEntry appEntry) {
        this.fragment = dangerousAppsFragment;
        this.item = appEntry;
    }

    @Override
    public final Object invoke() {
        DangerousAppsFragment dangerousAppsFragment = this.fragment;
        DangerousAppsViewModel dangerousAppsViewModel = dangerousAppsFragment.viewModel;
        // The fragment's viewModel must be assigned before this runs; if it is not,
        // throwUninitializedProperty reports the missing property by name.
        if (dangerousAppsViewModel == null) {
            Intrinsics.throwUninitializedProperty("viewModel");
            throw null;
        }
        List list = (List) dangerousAppsViewModel.appsView.getValue();
        // A null list skips the clearing loop, but the captured item is still marked as selected.
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((AppEntry) it.next()).selected = false;
            }
        }
        this.item.selected = true;
        // The trailing 6 is the bit mask that tells showAnimation$default which of the later
        // parameters take their default values.
        DangerousAppsFragment.showAnimation$default(dangerousAppsFragment, R.raw.security_clean, null, 6);
        return Unit.INSTANCE;
    }
}
