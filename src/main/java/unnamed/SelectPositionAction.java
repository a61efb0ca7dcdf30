/*
 * A deferred action that marks one position as selected in the merge selector adapter and redraws
 * the list.
 */
package unnamed;

public final class SelectPositionAction implements ServerUrl2 {
    public final MergeSelectorAdapter adapter;
    public final int selectedPosition;

    public SelectPositionAction(MergeSelectorAdapter mergeSelectorAdapter, int position) {
        this.adapter = mergeSelectorAdapter;
        this.selectedPosition = position;
    }

    @Override
    public final Object invoke() {
        final int position = this.selectedPosition;
        final MergeSelectorAdapter adapter = this.adapter;
        adapter.selectedPosition = position;
        // A full data-set change rebinds every row, so the row that had the previous selection is
        // redrawn as well as the new one.
        adapter.notifyDataSetChanged();
        return UnitResult.INSTANCE;
    }
}
