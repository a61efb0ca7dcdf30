/*
 * Wraps the FloatState that u02 writes each published value into.
 */
package unnamed;

public final class SpringHolder extends HolderBase {
    public final FloatState state;

    public SpringHolder(FloatState state) {
        super(15);
        this.state = state;
    }
}
