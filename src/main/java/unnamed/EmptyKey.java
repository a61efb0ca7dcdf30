/*
 * Stateless key type whose instances all equal one another and share one constant hash code; other
 * classes and null never match.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class EmptyKey {

    public EmptyKey() {}

    @Override
    public final boolean equals(@Nullable Object o) {
        boolean result = true;
        if(this == o) {
            return true;
        } else {
            if(o != null) {
                Class otherClass = o.getClass();
                if(EmptyKey.class == otherClass) {
                    EmptyKey other = (EmptyKey)o;
                    // Compares two constants, so this test always passes and equality rests on the
                    // class check alone.
                    int comparison = Float.compare(0.0F, 0.0F);
                    if(comparison == 0) {
                        return result;
                    }
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Constant, so every instance lands in the same hash bucket.
        return Float.floatToIntBits(0.0F) + 16337;
    }

    public EmptyKey(int i) {}
}
