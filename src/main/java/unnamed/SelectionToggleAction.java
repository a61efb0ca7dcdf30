/*
 * Row action: if the holder is still bound, it asks the adapter to select the item and, on
 * success, redraws the selection background and notifies a payload_selection partial change;
 * onBatchDone then onItemClick run whether or not selection succeeded.
 */
package unnamed;

public final class SelectionToggleAction implements Function0 {
    public final SystemItemAdapter.ItemViewHolder holder;
    public final SystemItemAdapter adapter;
    public final SystemItem item;

    public SelectionToggleAction(SystemItemAdapter.ItemViewHolder holder, SystemItemAdapter adapter, SystemItem item) {
        this.holder = holder;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        int position = this.holder.getBindingAdapterPosition();
        // -1 is RecyclerView.NO_POSITION; an unbound row returns at once without running either
        // callback.
        if (position == -1) return Unit.INSTANCE;

        if (this.adapter.selectItem(this.item)) {
            SystemItemAdapter.bindSelectionBackground(this.holder, this.item);
            this.adapter.notifyItemChanged(position, "payload_selection");
        }
        this.adapter.onBatchDone.invoke();
        this.adapter.onItemClick.invoke();

        return Unit.INSTANCE;
    }
}
