/*
 * Sets the flag of the FlagState it receives to true and returns Unit. A null argument fails with
 * NullPointerException.
 */
package unnamed;

public final class MarkFlagAction implements SingleArgFunction {
    @Override
    public final Object invoke(Object obj) {
        FlagState flagState = (FlagState) obj;
        flagState.getClass();
        flagState.flag = true;
        return Unit.INSTANCE;
    }
}
