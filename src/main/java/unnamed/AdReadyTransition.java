package unnamed;

public final class AdReadyTransition implements Function2 {
  public final Function1 predicate;
  public final RecoveryTracker tracker;
  public final String placement;

  public AdReadyTransition(
      Function1 predicate, RecoveryTracker tracker, String placement) {
    this.predicate = predicate;
    this.tracker = tracker;
    this.placement = placement;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    AdFlowState state = (AdFlowState) obj;
    long now = (Long) obj2;
    state.getClass();
    // Moves only from WAITING_FOR_AD, and only when the predicate accepts the state; the new state
    // is reported as recovery for this placement. null means no transition.
    if (state.status == AdFlowStatus.WAITING_FOR_AD
        && ((Boolean) this.predicate.invoke(state)).booleanValue()) {
      AdFlowStatus to = AdFlowStatus.READY_TO_CONTINUE;
      AdFlowState next = AdFlowState.copy(state, to, now, null, 1967);
      this.tracker.events.report(next, "recovery", this.placement);
      return next;
    }
    return null;
  }
}
