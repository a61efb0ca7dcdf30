/*
 * Click handler for one app row. A row marked notSelectable always goes to onAppClick. Otherwise a
 * selected position is deselected, and selection mode ends once none are left. In selection mode
 * an unselected row is offered to trySelect, and outside selection mode the click goes to
 * onAppClick. After any selectable-row click onSelectionChanged fires, and the row is redrawn with
 * the selection payload only when its state changed.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemClickAction implements NoArgCallback {
    public final DangerAppsAdapter.AppViewHolder holder;
    public final AppEntry entry;
    public final DangerAppsAdapter adapter;

    public ItemClickAction(DangerAppsAdapter.AppViewHolder holder, AppEntry entry, DangerAppsAdapter adapter) {
        this.holder = holder;
        this.entry = entry;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        DangerAppsAdapter adapter = this.adapter;
        AppClickHandler onAppClick = adapter.onAppClick;
        DangerAppsAdapter.AppViewHolder holder = this.holder;
        int bindingAdapterPosition = holder.getBindingAdapterPosition();
        // -1 is RecyclerView.NO_POSITION: the holder is no longer bound to an item, so the click
        // is ignored.
        if (bindingAdapterPosition == -1) {
            return UnitValue.INSTANCE;
        }
        AppEntry entry = this.entry;
        if (entry.notSelectable) {
            onAppClick.invoke(entry);
        } else {
            ArrayList selectedPositions = adapter.selectedPositions;
            boolean changed = false;
            if (selectedPositions.contains(Integer.valueOf(bindingAdapterPosition))) {
                // Integer.valueOf makes this remove the matching element rather than the entry at
                // that index.
                selectedPositions.remove(Integer.valueOf(bindingAdapterPosition));
                entry.selected = false;
                if (selectedPositions.isEmpty()) {
                    adapter.onSelectionModeChanged.invoke(Boolean.FALSE);
                    adapter.selectionMode = false;
                }
                changed = true;
            } else if (adapter.selectionMode) {
                changed = adapter.trySelect(entry, bindingAdapterPosition);
            } else {
                onAppClick.invoke(entry);
            }
            adapter.onSelectionChanged.invoke();
            if (changed) {
                DangerAppsAdapter.updateSelectionView(holder, entry);
                adapter.notifyItemChanged(bindingAdapterPosition, "payload_selection");
            }
        }
        return UnitValue.INSTANCE;
    }
}
