/*
 * Tap callback for a big-file row that toggles selection. Deselecting removes the path from
 * selectedPaths, resets the header background and clears the flag. If no item stays selected,
 * listeners are told selection mode ended. Selecting an unselected item only happens while some
 * other item is already selected. onSelectAll then runs in both cases.
 */
package unnamed;

import com.zenbevex.superapp.light.R;

import java.util.Collection;
import java.util.Iterator;

public final class ToggleSelectionAction4 implements Callback {
    public final BigFileItem state;
    public final BigFileAdapter owner;
    public final PopupBinding viewHolder;
    public final BigFileAdapter.ViewHolder slot;

    @Override
    public final Object invoke() {
        BigFileItem state2 = this.state;
        // selected is a nullable Boolean, so null counts as not selected.
        boolean isTrue = Intrinsics.areEqual(state2.selected, Boolean.TRUE);
        BigFileAdapter adapter = this.owner;
        if (isTrue) {
            adapter.selectedPaths.remove(state2.path);
            viewHolder.headerLayout.setBackgroundResource(R.drawable.func_btn_bg);
            state2.selected = Boolean.FALSE;
            Iterable<BigFileItem> items = (Iterable) adapter.displayItems;
            boolean none = true;
            // An empty collection skips the scan, and none stays true.
            if (!(items instanceof Collection) || !((Collection) items).isEmpty()) {
                Iterator<BigFileItem> iterator = items.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    } else if (Intrinsics.areEqual(iterator.next().selected, Boolean.TRUE)) {
                        none = false;
                        break;
                    }
                }
            }
            // The last selected item was cleared, so selection mode ends
            if (none) {
                adapter.onSelectionChanged.invoke(Boolean.FALSE);
            }
        } else {
            Iterable<BigFileItem> items2 = (Iterable) adapter.displayItems;
            boolean none2 = true;
            if (!(items2 instanceof Collection) || !((Collection) items2).isEmpty()) {
                Iterator<BigFileItem> iterator2 = items2.iterator();
                while (true) {
                    if (!iterator2.hasNext()) {
                        break;
                    } else if (Intrinsics.areEqual(iterator2.next().selected, Boolean.TRUE)) {
                        none2 = false;
                        break;
                    }
                }
            }
            // Only select the item while some other item is already selected
            if (!none2) {
                adapter.selectItem(this.slot, state2);
            }
        }
        // Runs after either branch, including when the tap changed nothing.
        adapter.onSelectAll.invoke();
        return Unit.INSTANCE;
    }

    /**
     * The trailing int is ignored.
     */
    public ToggleSelectionAction4(BigFileItem item, BigFileAdapter bigFileAdapter, PopupBinding popupBinding, BigFileAdapter.ViewHolder holder, int i) {
        this.state = item;
        this.owner = bigFileAdapter;
        this.viewHolder = popupBinding;
        this.slot = holder;
    }
}
