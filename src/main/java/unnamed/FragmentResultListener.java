/*
 * Casts each accepted object to FragmentResultEvent and, only when the held FragmentManager's M()
 * returns true, calls its n with the event's requestKey and false.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

public final class FragmentResultListener implements ValueConsumer2 {
    public final FragmentManager fragmentManager;

    public FragmentResultListener(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void accept(Object obj) {
        FragmentResultEvent event = (FragmentResultEvent) obj;

        FragmentManager fm = this.fragmentManager;
        if (fm.M()) {
            fm.n(event.requestKey, false);
        }
    }
}
