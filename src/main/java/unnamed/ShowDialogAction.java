/*
 * Deferred action that selects item in holder through the adapter, then runs the adapter's
 * selection callback and update callback in that order.
 */
package unnamed;

public final class ShowDialogAction implements Function0 {
    public final BigFileAdapter adapter;
    public final BigFileAdapter.ViewHolder holder;
    public final BigFileItem item;

    public ShowDialogAction(BigFileAdapter bigFileAdapter, BigFileAdapter.ViewHolder viewHolder, BigFileItem bigFileItem, int variant) {
        this.adapter = bigFileAdapter;
        this.holder = viewHolder;
        this.item = bigFileItem;
    }

    @Override
    public final Object invoke() {
        BigFileAdapter adapter = this.adapter;
        BigFileAdapter.ViewHolder viewHolder = this.holder;
        BigFileItem bigFileItem = this.item;
        // Selection comes first, so both callbacks run after the adapter has selected the item.
        adapter.selectItem(viewHolder, bigFileItem);
        adapter.selectionCallback.invoke();
        adapter.updateCallback.invoke();
        return Unit.INSTANCE;
    }
}
