/*
 * Tap handler for one row of the storage list that toggles the row's selection. It works through
 * the adapter's shared selectedPositions list and selectionMode flag. Tapping a selected row
 * deselects it, and clearing the last selection leaves selection mode. Tapping an unselected row
 * selects it only while selection mode is on; otherwise the item is passed to onRefresh.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbevex.superapp.light.R;

import java.util.ArrayList;

public final class SelectionToggleAction2 implements Function0 {
    public final StorageListAdapter owner;
    public final int position;
    public final FileBinding binding;
    public final FileItem state;
    public final RecyclerView.ViewHolder viewHolder;
    public final ListItem item;

    public SelectionToggleAction2(StorageListAdapter storageListAdapter, int i, FileBinding fileBinding, FileItem fileItem, RecyclerView.ViewHolder viewHolder, ListItem listItem) {
        this.owner = storageListAdapter;
        this.position = i;
        this.binding = fileBinding;
        this.state = fileItem;
        this.viewHolder = viewHolder;
        this.item = listItem;
    }

    @Override
    public final Object invoke() {
        StorageListAdapter storageListAdapter = owner;
        ArrayList arrayList = storageListAdapter.selectedPositions;
        int i = position;
        if (arrayList.contains(Integer.valueOf(i))) {
            // Boxing the position makes remove delete that value rather than the element at index
            // i. For example, with [5, 2] and position 2, the value 2 is removed, leaving [5].
            arrayList.remove(Integer.valueOf(i));
            binding.root.setBackgroundResource(R.drawable.func_btn_bg);
            this.state.selected = false;
            // Removing the last selected position reports false through onSelectionChanged and
            // turns selection mode off.
            if (arrayList.isEmpty()) {
                storageListAdapter.onSelectionChanged.invoke(Boolean.FALSE);
                storageListAdapter.selectionMode = false;
            }
        } else if (storageListAdapter.selectionMode) {
            storageListAdapter.selectItem((StorageListAdapter.FileViewHolder) viewHolder, state, i);
        } else {
            storageListAdapter.onRefresh.invoke(item);
        }
        // onSelectionCleared runs after every branch, including a new selection or a tap that is
        // passed to onRefresh.
        storageListAdapter.onSelectionCleared.invoke();
        return Unit.INSTANCE;
    }
}
