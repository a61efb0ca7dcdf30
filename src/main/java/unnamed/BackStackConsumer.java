/*
 * Takes an Integer and calls the fragment manager's m(false) only when its M() check passes and
 * the value equals 80.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

public final class BackStackConsumer implements ValueConsumer2 {
    public final FragmentManager manager;

    public BackStackConsumer(FragmentManager manager) {
        this.manager = manager;
    }

    @Override
    public final void accept(Object obj) {
        Integer num = (Integer) obj;
        if (this.manager.M() && num.intValue() == 80) {
            this.manager.m(false);
        }
    }
}
