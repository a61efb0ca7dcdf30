/*
 * Click callback that flips one item's selected flag and rebinds the holder's selection view. It
 * then notifies the adapter's listener and asks the RecyclerView to redraw that row with a
 * selection payload.
 */
package unnamed;

public final class ItemSelectionToggle implements Callback {
    public final SelectableItemAdapter.ViewHolder viewHolder;
    public final SelectableItem item;
    public final SelectableItemAdapter adapter;

    public ItemSelectionToggle(SelectableItemAdapter.ViewHolder viewHolder, SelectableItem item, SelectableItemAdapter adapter) {
        this.viewHolder = viewHolder;
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        SelectableItemAdapter.ViewHolder holder = this.viewHolder;
        int bindingAdapterPosition = holder.getBindingAdapterPosition();
        // -1 is RecyclerView's no-position value: the holder is no longer bound, so the click is
        // ignored and the item is left as it was.
        if (bindingAdapterPosition == -1) {
            return Unit.INSTANCE;
        }
        SelectableItem selectableItem = this.item;
        selectableItem.selected = !selectableItem.selected;
        SelectableItemAdapter.bindSelection(holder, selectableItem);
        SelectableItemAdapter itemAdapter = this.adapter;
        itemAdapter.onSelectionChanged.invoke();
        // The payload string allows a partial rebind of only the selection. The listener has
        // already run, so it sees the new flag.
        itemAdapter.notifyItemChanged(bindingAdapterPosition, "payload_selection");
        return Unit.INSTANCE;
    }
}
