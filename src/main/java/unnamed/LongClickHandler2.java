/*
 * Long-click listener bound to one adapter row. It selects that row's file entry through the
 * adapter, then runs the adapter's onSelectAll callback. It returns true, so the long click is
 * reported as consumed.
 */
package unnamed;

import android.view.View;

public final class LongClickHandler2 implements View.OnLongClickListener {
    public final BigFileAdapter host;
    public final BigFileAdapter.ViewHolder action;
    public final FileEntry entry;

    public LongClickHandler2(BigFileAdapter bigFileAdapter, BigFileAdapter.ViewHolder viewHolder, FileEntry fileEntry, int i) {
        this.host = bigFileAdapter;
        this.action = viewHolder;
        this.entry = fileEntry;
    }

    @Override
    public final boolean onLongClick(View view) {
        BigFileAdapter.ViewHolder viewHolder = this.action;
        FileEntry fileEntry = this.entry;
        BigFileAdapter bigFileAdapter = this.host;
        bigFileAdapter.selectItem(viewHolder, fileEntry);
        bigFileAdapter.onSelectAll.invoke();
        return true;
    }
}
