/*
 * Immutable pair of two results; either field, or both, may be null, so readers must check each
 * one.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class ResultPair {
    @Nullable
    public final FirstResult first;
    @Nullable
    public final SecondResult second;

    public ResultPair(@Nullable FirstResult first, @Nullable SecondResult second) {
        this.first = first;
        this.second = second;
    }
}
