/*
 * On a long press, toggles the row's trash item in the adapter selection when the adapter allows
 * selection. It then runs the selection-changed callback and redraws that row.
 */
package unnamed;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final TrashAdapter adapter;
    public final TrashItem item;
    public final TrashAdapter.TrashViewHolder viewHolder;

    public ItemLongClickListener(TrashAdapter trashAdapter, TrashItem trashItem, TrashAdapter.TrashViewHolder trashViewHolder) {
        this.adapter = trashAdapter;
        this.item = trashItem;
        this.viewHolder = trashViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        TrashAdapter adapter = this.adapter;
        if ((Boolean) adapter.isSelectionAllowed.invoke()) {
            adapter.selection.toggle(this.item);
            adapter.onSelectionChanged.invoke();
            adapter.notifyItemChanged(this.viewHolder.getAdapterPosition());
        }
        // The long press is reported as consumed even when selection is not allowed.
        return true;
    }
}
