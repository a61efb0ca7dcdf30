/*
 * Sets a SearchBar's handwriting bounds offsets on the left and right only; top and bottom stay 0.
 */
package unnamed;

import com.google.android.material.search.SearchBar;

public final class SearchBarHandwritingHelper {
    public static void setHandwritingOffsets(SearchBar bar, float left, float right) {
        bar.setHandwritingBoundsOffsets(left, 0.0f, right, 0.0f);
    }
}
