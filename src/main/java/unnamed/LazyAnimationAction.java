/*
 * Deferred action picked by kind: 0 loads the up-and-down animation in the prepared-plan
 * fragment's context and attaches it to the binding's animated view, and any other kind passes
 * both stored objects to a static helper and returns its result.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zenbevex.superapp.light.R;

public final class LazyAnimationAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public LazyAnimationAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                // For kind 0, first must be a PreparedPlanFragment and second its binding; other
                // types throw ClassCastException.
                BaseFragment baseFragment = (PreparedPlanFragment) first;
                FragmentPreparedPlanBinding binding = (FragmentPreparedPlanBinding) second;
                Animation loadAnimation = AnimationUtils.loadAnimation(baseFragment.getSafeContext(), R.anim.up_and_down);
                loadAnimation.getClass();
                binding.animatedView.setAnimation(loadAnimation);
                return Unit.INSTANCE;
            default:
                return yads.gr5.a((yads.gr5) first, (yads.aq5) second);
        }
    }
}
