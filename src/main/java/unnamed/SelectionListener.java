/*
 * Callback interface for tab selection changes, giving the new tab, the previous tab and the item
 * list, and for selected values.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public interface SelectionListener {
       void onSelectionChanged(SelectableTab tab, int position,
                                     ArrayList items, SelectableTab prevTab);
       void onValueSelected(@Nullable ValueSelector selector, Object value);
}
