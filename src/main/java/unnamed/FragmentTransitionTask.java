/*
 * Deferred task that, when run, passes the fragments held by two holders and the o and n values of
 * an options object to FragmentTransitionUtil.applyTransition. The holders' fragments and the
 * option values are read at run time, not when the task is built.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentTransitionTask implements Runnable {

    public final androidx.fragment.app.m.c firstHolder;

    public final androidx.fragment.app.m.c secondHolder;

    public final androidx.fragment.app.b.g options;

    public FragmentTransitionTask(androidx.fragment.app.m.c firstHolder, androidx.fragment.app.m.c secondHolder,
            androidx.fragment.app.b.g options) {
        this.firstHolder = firstHolder;
        this.secondHolder = secondHolder;
        this.options = options;
    }

    @Override
    public final void run() {
        Fragment fragment1 = firstHolder.c_3;
        Fragment fragment2 = secondHolder.c_3;
        androidx.fragment.app.b.g bg = options;
        FragmentTransitionUtil.applyTransition(fragment1, fragment2, bg.o, bg.n);
    }
}
