/*
 * Click action for one app row. A locked entry always goes to the item click handler. Otherwise
 * the tap toggles the row's selection, or outside selection mode passes the item to the click
 * handler, and the adapter is fully refreshed afterwards.
 */
package unnamed;

import com.zenbevex.superapp.light.R;

import java.util.ArrayList;

public final class ToggleSelectionAction implements Callback {
    public final AppEntry item;
    public final AppsAdapter adapter;
    public final int position;
    public final AppItemBinding holder;
    public final AppsAdapter.SelectionCallback listener;

    public ToggleSelectionAction(AppEntry item, AppsAdapter adapter, int position, AppItemBinding holder, AppsAdapter.SelectionCallback listener) {
        this.item = item;
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        AppsAdapter adapter = this.adapter;

        AppDetailsBinder appDetailsBinder = adapter.onItemClick;
        AppEntry item = this.item;
        if (item.isLocked) {
            appDetailsBinder.invoke(item);
        }
        else {
            AppsAdapter adapter2 = adapter;

            ArrayList selectedPositions = adapter2.selectedPositions;
            // position is boxed, so indexOf finds the stored Integer by value.
            int indexOf = selectedPositions.indexOf(this.position);

            AppEntry item2 = item;
            if (indexOf != -1) {
                // Boxing with Integer.valueOf selects remove(Object); passing the int would remove
                // by index instead.
                selectedPositions.remove(Integer.valueOf(position));
                holder.itemRootView.setBackgroundResource(R.drawable.func_btn_bg);
                item.isSelected = false;
                // Removing the last selected position ends selection mode and notifies the
                // listener with false.
                if (selectedPositions.isEmpty()) {
                    adapter2.onSelectionModeChanged.invoke(Boolean.FALSE);
                    adapter2.selectionMode = false;
                }
            } else {
                if (adapter2.selectionMode) {

                    adapter2.selectItem(listener, item2, position);
                } else {
                    adapter2.onItemClick.invoke(item2);
                }
            }
            // Called after both branches of the toggle, but not for locked entries.
            adapter2.onSelectionUpdated.invoke();
        }
        adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
