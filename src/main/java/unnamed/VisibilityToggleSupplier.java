/*
 * Runs one of two actions chosen by kind. Kind 0 flips the checked state of the
 * DuplicateVideosFragment's current search result. Any other kind returns a service from the
 * services registry through a static call.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class VisibilityToggleSupplier implements Invokable0 {
    public final int kind;
    public final Object target;

    public VisibilityToggleSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DuplicateVideosFragment duplicateVideosFragment = (DuplicateVideosFragment) this.target;
                SearchResult searchResult = duplicateVideosFragment.searchResult;
                // Nothing happens when no search result is set. Otherwise the inverted state is
                // passed together with a ViewModelTask bound to the fragment with kind 0.
                if (searchResult != null) {
                    searchResult.setChecked(!searchResult.isChecked(), new ViewModelTask(duplicateVideosFragment, 0));
                }
                return UnitResult.INSTANCE;
            default:
                return ServiceProvider.J2((ServicesRegistry) this.target);
        }
    }
}
