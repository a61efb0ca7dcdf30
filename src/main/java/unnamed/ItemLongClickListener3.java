/*
 * A long-click handler for a storage-list row. It captures the adapter, view holder, item and
 * position when it is created. A long press selects that item through the adapter, then fires the
 * adapter's onSelectionCleared callback.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemLongClickListener3 implements View.OnLongClickListener {
    public final StorageListAdapter adapter;
    public final RecyclerView.c0 viewHolder;
    public final FileItem item;
    public final int position;

    public ItemLongClickListener3(StorageListAdapter adapter, RecyclerView.c0 viewHolder, FileItem item, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        int position = this.position;
        // The holder must be a FileViewHolder; any other holder type throws ClassCastException on
        // the long press.
        StorageListAdapter.FileViewHolder fileViewHolder = (StorageListAdapter.FileViewHolder) this.viewHolder;
        StorageListAdapter adapter = this.adapter;
        adapter.selectItem(fileViewHolder, item, position);
        adapter.onSelectionCleared.invoke();
        // Returning true marks the long press as consumed.
        return true;
    }
}
