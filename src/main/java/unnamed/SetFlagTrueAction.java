/*
 * Function1 that casts its argument to FlagState and enables it, returning Unit; any other
 * argument type fails the cast.
 */
package unnamed;

/**
 * Action để set flag = true
 */
public final class SetFlagTrueAction implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object o) {
        FlagState state = (FlagState) o;
        state.setEnabled(true);
        return kotlin.Unit.INSTANCE;
    }
}
