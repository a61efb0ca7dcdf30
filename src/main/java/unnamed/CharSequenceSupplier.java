/*
 * Supplies text on demand, which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface CharSequenceSupplier {
    @Nullable
    CharSequence getText();
}
