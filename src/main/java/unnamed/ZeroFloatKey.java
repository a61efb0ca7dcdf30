/*
 * Carries no state: any two instances of exactly this class are equal, and every instance hashes
 * to the same constant, 16337. Both constructors do nothing.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class ZeroFloatKey {
    public ZeroFloatKey() {
    }

    @Override
    public boolean equals(@Nullable final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final ZeroFloatKey other = (ZeroFloatKey) obj;
        return Float.compare(0f, 0f) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * 31 * 17 + Float.floatToIntBits(0f);
    }

    public ZeroFloatKey(int i) {
    }

}
