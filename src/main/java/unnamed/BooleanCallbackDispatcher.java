/*
 * Callback taking a Boolean that refreshes a fragment's state and, when the flag is true, resumes
 * that fragment's progress. Kind 0 treats the target as a BigFilesFragment, and any other kind
 * treats it as a MemoryAnalysisFragment.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment;

public final class BooleanCallbackDispatcher implements Function1 {
    public final BaseFragment target;
    public final int kind;

    @Override
    public final Object invoke(Object value) {
        int k = this.kind;
        BaseFragment fragment = this.target;
        // The target's class must match kind. For example, kind 0 given a MemoryAnalysisFragment
        // throws ClassCastException at the cast.
        switch (k) {
            case 0: {
                BigFilesFragment bigFilesFragment = (BigFilesFragment) fragment;
                Boolean visible = (Boolean) value;
                // refreshState runs for both true and false, before the flag is checked. Unboxing
                // a null value on the next line throws NullPointerException.
                bigFilesFragment.refreshState();
                if (visible.booleanValue()) {
                    bigFilesFragment.resumeProgressIfActive();
                }
                return Unit.INSTANCE;
            }
            default: {
                MemoryAnalysisFragment mem = (MemoryAnalysisFragment) fragment;
                Boolean visible2 = (Boolean) value;
                mem.refreshState();
                // The timer resumes only when the flag is true, the fragment is not closing and a
                // timer exists; a null timer is skipped.
                if (visible2.booleanValue() && !mem.closing) {
                    CountDownTimer2 timer = mem.progressTimer;
                    if (timer != null) {
                        timer.resume();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    public BooleanCallbackDispatcher(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }
}
