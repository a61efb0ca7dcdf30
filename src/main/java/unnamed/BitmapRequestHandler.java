/*
 * Base for loaders that turn an image request into either a bitmap or a source. Subclasses say
 * through canHandle whether they accept a request, and return a BitmapResult from load; retries
 * and network use are off unless overridden. The static helpers support two-pass decoding.
 * createOptions asks for a bounds-only decode when the request has a target size, and
 * calculateInSampleSize then picks a downscale factor and re-enables full decoding.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public abstract class BitmapRequestHandler {

    public static final class BitmapResult {

        public final Bitmap bitmap;
        public final int loadedFrom;
        public final ImageSource source;
        public final int exifRotation;

        /**
         * Builds a source-only result with no bitmap and an EXIF rotation of 0.
         */
        public BitmapResult(@NonNull ImageSource source, @NonNull int loadedFrom) {
            this(null, requireSource(source), loadedFrom, 0);
        }

        public BitmapResult(@Nullable Bitmap bitmap, @Nullable ImageSource source, @NonNull int loadedFrom,
                            int exifRotation) {
            // Exactly one of bitmap and source must be non-null; both null or both set fails.
            if ((bitmap != null) == (source != null)) {
                ErrorParams.fail();
                throw null;
            }
            this.bitmap = bitmap;
            this.source = source;
            if (loadedFrom == 0) {
                ReleaseHandler.failWithNullPointer("loadedFrom == null");
            }
            this.loadedFrom = loadedFrom;
            this.exifRotation = exifRotation;
        }

        // Checked before delegating so a missing source reports its own message.
        private static ImageSource requireSource(ImageSource source) {
            StringBuilder sharedBuilder = StringBuilders.shared;
            if (source == null) {
                ReleaseHandler.failWithNullPointer("source == null");
                throw null;
            }
            return source;
        }
    }

    public abstract boolean canHandle(ImageRequest data);

    @Nullable
    public abstract BitmapResult load(ImageRequest data, int networkPolicy) throws IOException;

    public int getRetryCount() {
        return 0;
    }

    public boolean supportsNetwork(NetworkInfo networkInfo) {
        return false;
    }

    /**
     * Returns null when the request has no target size, so callers decode at full size with
     * default options.
     */
    public static BitmapFactory.Options createOptions(ImageRequest data) {
        boolean justBounds = data.hasTargetSize();
        if (justBounds) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = justBounds;
            options.inInputShareable = false;
            options.inPurgeable = false;
            return options;
        } else {
            return null;
        }
    }

    /**
     * Options from createOptions still have inJustDecodeBounds set, so this must run before the
     * real decode, or that decode returns bounds only.
     */
    public static void calculateInSampleSize(
            int reqWidth,
            int reqHeight,
            int width,
            int height,
            BitmapFactory.Options options,
            ImageRequest request
    ) {
        int sampleSize;
        // Example: a 100x100 target for a 400x300 image gives ratios 3 (height) and 4 (width), and
        // the smaller, 3, is used so neither side drops below its target; a zero target dimension
        // is skipped and the other ratio decides.
        if (height <= reqHeight && width <= reqWidth) {
            sampleSize = 1;
        } else if (reqHeight == 0) {
            sampleSize = (int) Math.floor((float) width / (float) reqWidth);
        } else if (reqWidth != 0) {
            int heightRatio = (int) Math.floor((float) height / (float) reqHeight);
            int widthRatio = (int) Math.floor((float) width / (float) reqWidth);
            request.getClass();
            sampleSize = Math.min(heightRatio, widthRatio);
        } else {
            sampleSize = (int) Math.floor((float) height / (float) reqHeight);
        }

        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
    }

}
