/*
 * A zero-argument action chosen by kind. Kind 0 sets the shared history entry's flag to 1 and
 * returns unit. Any other kind returns a new mutable state that holds true and uses structural
 * equality.
 */
package unnamed;

public final class FlagAction implements ServerUrl2 {
    public final int kind;

    public FlagAction(int kind) {
        this.kind  = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                PersonalizedTip.historyEntry.flag = 1L;
                return UnitResult.INSTANCE;
            }
            default:
                return SnapshotStates.mutableStateOf(Boolean.TRUE, StructuralEqualityPolicy.INSTANCE);
        }
    }
}
