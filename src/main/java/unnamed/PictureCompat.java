/*
 * Picture-to-Bitmap helper, plus a flag that is true on API 28 and above, the level where
 * Bitmap.createBitmap(Picture) exists.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Picture;
import android.os.Build;

public final class PictureCompat {

    public static final boolean supportsPictureBitmaps = Build.VERSION.SDK_INT >= 28;

    public static final class PictureBitmapHelper {

        /**
         * Creates a Bitmap from a Picture.
         */
        public static Bitmap toBitmap(Picture pic) {
            return Bitmap.createBitmap(pic);
        }

    }

}
