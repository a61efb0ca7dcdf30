/*
 * Marks the given SessionState as reset and inactive, throwing NullPointerException for null
 * input.
 */
package unnamed;

public final class ResetStateAction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        SessionState state = (SessionState) obj;
        state.getClass();
        state.reset = true;
        state.active = false;
        return Unit2.INSTANCE;
    }
}
