/*
 * A transition listener that, when a transition starts, replaces the targets of up to two stored
 * transitions with their stored lists, then detaches itself when the transition ends.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class TransitionListener extends TransitionListenerBase {
    public final Object firstTransition;
    public final TransitionSupport support;
    public final Object secondTransition;
    public final ArrayList firstTargets;
    public final ArrayList secondTargets;

    public TransitionListener(TransitionSupport support, Object firstTransition, ArrayList firstTargets, Object secondTransition, ArrayList secondTargets) {
        this.support = support;
        this.firstTransition = firstTransition;
        this.firstTargets = firstTargets;
        this.secondTransition = secondTransition;
        this.secondTargets = secondTargets;
    }

    @Override
    public final void onTransitionEnd(@NonNull TransitionBase transition) {
        // Removing itself at the end means the listener runs for only one pass of that transition.
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionStart(@NonNull TransitionBase transition) {
        TransitionSupport transitionSupport = this.support;
        Object first = this.firstTransition;
        // Each stored transition is optional; a null one is skipped and its target list goes
        // unused.
        if (first != null) {
            transitionSupport.replaceTargets(first, this.firstTargets, null);
        }
        Object second = this.secondTransition;
        if (second != null) {
            transitionSupport.replaceTargets(second, this.secondTargets, null);
        }
    }
}
