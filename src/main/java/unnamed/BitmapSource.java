/*
 * Exposes a Bitmap and a title string through two getters.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapSource {

    Bitmap getBitmap();

    String getTitle();
}
