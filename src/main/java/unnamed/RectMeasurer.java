/*
 * Single-method interface that maps a non-null RectF to one float.
 */
package unnamed;

import android.graphics.RectF;

import androidx.annotation.NonNull;

public interface RectMeasurer {
  float measure(@NonNull RectF view);
}
