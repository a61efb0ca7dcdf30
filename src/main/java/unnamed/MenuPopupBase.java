/*
 * Abstract base for popup menus that also acts as the list's item-click listener. Subclasses
 * supply the configuration setters. The presenter callbacks here are fixed: d ignores its
 * arguments, and b and f return false. Clicks are routed back to the menu that owns the adapter,
 * and a static helper measures the widest list item.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class MenuPopupBase implements ShowableMenu, androidx.appcompat.view.menu.j, AdapterView.OnItemClickListener {
    public Rect epicenterBounds;

    @Override
    public final void d(@NonNull Context context, @Nullable androidx.appcompat.view.menu.f fVar) {
    }

    public abstract void setAnchorView(View view);

    public abstract void setForceShowIcon(boolean z);

    public abstract void setGravity(int i);

    public abstract void setHorizontalOffset(int i);

    public abstract void setMenu(androidx.appcompat.view.menu.f fVar);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setShowTitle(boolean z);

    public abstract void setVerticalOffset(int i);

    @Override
    public final boolean b(androidx.appcompat.view.menu.h hVar) {
        return false;
    }

    @Override
    public final boolean f(androidx.appcompat.view.menu.h hVar) {
        return false;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ListAdapter listAdapter = (ListAdapter) adapterView.getAdapter();
        // The list may wrap the menu adapter in a HeaderViewListAdapter, so it is unwrapped before
        // the cast; any other adapter type fails the cast.
        androidx.appcompat.view.menu.e eVar = listAdapter instanceof HeaderViewListAdapter
                ? (androidx.appcompat.view.menu.e) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter()
                : (androidx.appcompat.view.menu.e) listAdapter;
        androidx.appcompat.view.menu.f fVar = eVar.b;
        // The item itself is taken from the outer adapter by position. The last argument is 4 when
        // this popup is an instance of b, and 0 otherwise.
        fVar.q((MenuItem) listAdapter.getItem(i), this, !(this instanceof androidx.appcompat.view.menu.b) ? 0 : 4);
    }

    // Widest measured item, capped at the given maximum width.
    public static int measureContentWidth(ListAdapter listAdapter, Context context, int i) {
        // Both specs are unspecified mode with size 0, so each item reports its natural width.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = listAdapter.getCount();
        int i2 = 0;
        FrameLayout frameLayout = null;
        View view = null;
        int i4 = 0;
        for (int i5 = 0; i5 < count; i5++) {
            int itemViewType = listAdapter.getItemViewType(i5);
            // A recycled view is reused only while consecutive items share a view type; on a type
            // change it is dropped, so getView builds a fresh one. All items are measured inside
            // one lazily created FrameLayout parent.
            if (itemViewType != i2) {
                i2 = itemViewType;
                view = null;
            }
            if (frameLayout == null) {
                frameLayout = new FrameLayout(context);
            }
            view = listAdapter.getView(i5, view, frameLayout);
            view.measure(makeMeasureSpec, makeMeasureSpec2);
            int measuredWidth = view.getMeasuredWidth();
            // Stops at the first item that reaches the cap. Widths 120, 300 and 200 with cap 250
            // return 250 after two items; widths 120 and 200 return 200, and an empty adapter
            // returns 0.
            if (measuredWidth >= i) {
                return i;
            }
            if (measuredWidth > i4) {
                i4 = measuredWidth;
            }
        }
        return i4;
    }
}
