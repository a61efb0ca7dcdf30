/*
 * Matches states that are neither handled nor dismissed and whose age on the state machine's clock
 * has reached 5000 units; for example, a state created at 1000 matches from 6000.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class IdleTimeoutPredicate implements Function1<PostActionState, Boolean> {
    public final PostActionStateMachine timeSource;

    public IdleTimeoutPredicate(PostActionStateMachine timeSource) {
        this.timeSource = timeSource;
    }

    @Override
    public final Boolean invoke(PostActionState state) {
        return !state.handled && !state.dismissed
                && ((Number) this.timeSource.clock.invoke()).longValue() - state.createdAt >= 5000L;
    }
}
