/*
 * Transforms one value by a type fixed at construction. Type 0 returns the entry unchanged, and
 * any other type delegates to a static helper.
 */
package unnamed;

// Handles one of two callbacks, chosen by type.
public final class TypedConsumer implements dq2 {
    public final int type;

    public TypedConsumer(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object value) {
        int type = this.type;
        switch (type) {
            case 0:
                ValueGroup.Entry entry = (ValueGroup.Entry) value;
                // Throws NullPointerException on a null value, so type 0 never returns null. The
                // cast above already rejects objects that are not entries.
                entry.getClass();
                return entry;
            default:
                return yads.rh1.c(value);
        }
    }
}
