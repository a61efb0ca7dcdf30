/*
 * Click action for one system item row. If the holder is still bound, it asks the adapter to
 * select the item. When that reports a change, it repaints the row background and sends a partial
 * change with the selection payload. It then runs both adapter callbacks.
 */
package unnamed;

public final class ToggleSelectionAction3 implements Function0 {
    public ToggleSelectionAction3(SystemItemAdapter.ItemViewHolder holder, SystemItemAdapter adapter, SystemItem item) {
        this.holder = holder;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        int absoluteAdapterPosition = this.holder.getBindingAdapterPosition();
        // -1 is RecyclerView's NO_POSITION for an unbound holder, so the action returns without
        // touching the adapter or running the callbacks.
        if (absoluteAdapterPosition == -1) {
            return Unit.INSTANCE;
        }
        SystemItemAdapter systemItemAdapter = this.adapter;
        SystemItem systemItem = this.item;
        if (systemItemAdapter.selectItem(systemItem)) {
            SystemItemAdapter.bindSelectionBackground(this.holder, systemItem);
            systemItemAdapter.notifyItemChanged(absoluteAdapterPosition, "payload_selection");
        }
        systemItemAdapter.onBatchDone.invoke();
        systemItemAdapter.itemAction.invoke();
        return Unit.INSTANCE;
    }

    public final SystemItemAdapter.ItemViewHolder holder;
    public final SystemItemAdapter adapter;
    public final SystemItem item;
}
