/*
 * Long-click handler for one list row. It selects the row's item through the adapter and then
 * notifies listeners that the data changed.
 */
package unnamed;

import android.view.View;

public final class ItemLongClickListener2 implements View.OnLongClickListener {
   public final TrustedAdapter adapter;
   public final TrustedAdapter.ViewHolder holder;
   public final ListItem item;
   public final int position;

   public ItemLongClickListener2(TrustedAdapter adapter, TrustedAdapter.ViewHolder holder, ListItem item, int position) {
      this.adapter = adapter;
      this.holder = holder;
      this.item = item;
      this.position = position;
   }

   @Override
   public final boolean onLongClick(View view) {
      ListItem item = this.item;
      int position = this.position;
      TrustedAdapter adapter = this.adapter;
      adapter.selectItem(this.holder, item, position);
      // Runs after selectItem, so the onDataChanged callback sees the selection already applied.
      adapter.onDataChanged.invoke();
      // Returning true consumes the long press, so Android handles it no further.
      return true;
   }
}
