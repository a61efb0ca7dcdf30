/*
 * Consumer that takes a ModeChangedInfo and calls s on the held FragmentManager with its enabled
 * flag and false, but only when M returns true.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

public final class PendingResultAcceptor implements ValueConsumer2 {
    public final FragmentManager fragmentManager;

    public PendingResultAcceptor(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void accept(Object obj) {
        ModeChangedInfo info = (ModeChangedInfo) obj;
        FragmentManager fragmentManager = this.fragmentManager;
        if (fragmentManager.M()) {
            fragmentManager.s(info.enabled, false);
        }
    }
}
