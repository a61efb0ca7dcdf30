/*
 * Material corner size that ignores the shape bounds and always reports the same size. Equality
 * and hashing depend only on that size, so two instances with the same size are interchangeable as
 * keys.
 */
package unnamed;

import com.google.android.material.shape.CornerSize;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class FixedCornerSize implements CornerSize {
    public final float size;

    public FixedCornerSize(float f) {
        this.size = f;
    }

    @Override
    public final float getCornerSize(@NonNull RectF rectF) {
        return this.size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FixedCornerSize)) {
            return false;
        }
        return this.size == ((FixedCornerSize) obj).size;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.size)});
    }
}
