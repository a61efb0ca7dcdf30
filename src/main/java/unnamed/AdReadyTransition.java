/*
 * Moves a post-action state from WAITING_FOR_AD to READY_TO_CONTINUE when the supplied predicate
 * accepts it. The move stamps the given time and reports the new state to the tracker's events
 * under "recovery" with the placement. Any other status, or a state the predicate rejects, yields
 * null instead of a state.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AdReadyTransition implements Function2<PostActionState, Long, PostActionState> {
  public final Function1<PostActionState, Boolean> predicate;
  public final PostActionStateMachine tracker;
  public final String placement;

  public AdReadyTransition(
      Function1<PostActionState, Boolean> predicate, PostActionStateMachine tracker, String placement) {
    this.predicate = predicate;
    this.tracker = tracker;
    this.placement = placement;
  }

  @Override
  public final PostActionState invoke(PostActionState state, Long obj2) {
    long now = obj2;
    // A null state throws NullPointerException here, before the status check.
    state.getClass();
    if (state.status == PostActionStatus.WAITING_FOR_AD
        && this.predicate.invoke(state).booleanValue()) {
      PostActionStatus to = PostActionStatus.READY_TO_CONTINUE;
      // Only the status and the time passed in differ from the input. The label, createdAt and the
      // four flags are carried over unchanged.
      PostActionState next = new PostActionState(state.label, to, state.createdAt, now,
          state.launchCallbackFired, state.fullscreenReturned, state.handled, state.dismissed);
      this.tracker.events.report(next, "recovery", this.placement);
      return next;
    }
    return null;
  }
}
