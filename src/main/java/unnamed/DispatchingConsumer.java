/*
 * Routes a callback to one of two fragment actions, chosen by $r8$classId. Id 0 passes a Boolean
 * flag to a MemoryAnalysisFragment. Any other id ignores the argument and posts a FragmentRunnable
 * to a PayWallFragment's host activity UI thread. Both branches return Unit.
 */
package unnamed;

import android.app.Activity;

public final class DispatchingConsumer implements Function1 {
    public final int $r8$classId;
    /**
     * Must be a MemoryAnalysisFragment or a PayWallFragment, matching the id, because invoke casts
     * it.
     */
    public final BaseFragment f$0;

    public DispatchingConsumer(BaseFragment baseFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = baseFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                ((MemoryAnalysisFragment) this.f$0).applyFlag((Boolean) obj);
                return Unit.INSTANCE;
            default: {
                BaseFragment fragment = (PayWallFragment) this.f$0;
                Activity activity = fragment.getHostActivity();
                // When there is no host activity, the work is silently dropped.
                if (activity != null) {
                    activity.runOnUiThread(new FragmentRunnable(fragment, 1));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
