/*
 * Holds a single ten-byte ParsableByteArray, created along with the holder.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;

public final class HolderWithBuffer {
    public final ParsableByteArray buffer = new ParsableByteArray(10);
}
