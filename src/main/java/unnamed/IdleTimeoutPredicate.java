package unnamed;

public final class IdleTimeoutPredicate implements Function1 {
    public final PostActionStateMachine timeSource;

    public IdleTimeoutPredicate(PostActionStateMachine timeSource) {
        this.timeSource = timeSource;
    }

    @Override
    public final Object invoke(Object input) {
        PostActionState state = (PostActionState) input;
        // True once a state that is neither handled nor dismissed is at least 5000 clock units
        // old; for example, created at 1000, it is true from 6000.
        return !state.handled && !state.dismissed
                && ((Number) this.timeSource.clock.invoke()).longValue() - state.createdAt >= 5000L;
    }
}
