/*
 * Static helpers for paths and bitmaps. trimPath cuts a Path to a fractional range of its length,
 * shifted by an offset fraction. It reuses per-thread PathMeasure and Path scratch objects, so
 * repeated calls on one thread allocate nothing new. The other helpers close a Closeable while
 * discarding checked exceptions, read the system display density, and scale a bitmap while
 * recycling the source.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

import androidx.annotation.NonNull;

import java.io.Closeable;

public final class PathUtils {
    /**
     * Each thread gets its own measure and scratch paths, so trimPath calls on different threads
     * never share state.
     */
    public static final ThreadLocal<PathMeasure> pathMeasureLocal = new ThreadLocal<PathMeasure>() {
        @Override // java.lang.ThreadLocal
        public final PathMeasure initialValue() {
            return new PathMeasure();
        }
    };
    public static final ThreadLocal<Path> pathLocal = new ThreadLocal<Path>() {
        @Override // java.lang.ThreadLocal
        public final Path initialValue() {
            return new Path();
        }
    };
    public static final ThreadLocal<Path> tempPathLocal = new ThreadLocal<Path>() {
        @Override // java.lang.ThreadLocal
        public final Path initialValue() {
            return new Path();
        }
    };
    public static final ThreadLocal<float[]> floatArrayLocal = new ThreadLocal<float[]>() {
        @Override // java.lang.ThreadLocal
        public final float[] initialValue() {
            return new float[4];
        }
    };
    public static final float HALF_SQRT_2 = (float) (Math.sqrt(2.0d) / 2.0d);
    public static final Matrix scratchMatrix = new Matrix();

    /**
     * f and f2 are the start and end fractions of the length, and f3 is an offset fraction; the
     * given path is replaced in place.
     */
    public static void trimPath(Path path, float f, float f2, float f3) {
        PathMeasure pathMeasure = pathMeasureLocal.get();
        Path path2 = pathLocal.get();
        Path path3 = tempPathLocal.get();
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        // Start 1 with end 0 counts as no trim and leaves the path untouched.
        if (f == 1.0f && f2 == 0.0f) {
            return;
        }
        // Paths shorter than one unit, and ranges that cover the whole length to within 0.01, are
        // left unchanged.
        if (!(length < 1.0f) && !(Math.abs((f2 - f) - 1.0f) < 0.01d)) {
            float f4 = f * length;
            float f5 = f2 * length;
            float min = Math.min(f4, f5);
            float max = Math.max(f4, f5);
            float f6 = f3 * length;
            float f7 = min + f6;
            // Example: length 100, f 0.8, f2 0.3, f3 0.4 gives min 30 and max 80, which the offset
            // shifts to 70 and 120. No wrapping applies, so the segment from 70 to the end is
            // joined below with the segment from 0 to 20.
            float f8 = max + f6;
            if (f7 >= length && f8 >= length) {
                f7 = AlphaUtils.floorMod(f7, length);
                f8 = AlphaUtils.floorMod(f8, length);
            }
            if (f7 < 0.0f) {
                f7 = AlphaUtils.floorMod(f7, length);
            }
            if (f8 < 0.0f) {
                f8 = AlphaUtils.floorMod(f8, length);
            }
            // Equal ends mean an empty range, so the path is cleared.
            if (f7 == f8) {
                path.reset();
                return;
            }
            // A start at or past the end means the range wraps; moving the start below zero lets
            // the branches below pick up the missing piece.
            if (f7 >= f8) {
                f7 -= length;
            }
            path2.reset();
            pathMeasure.getSegment(f7, f8, path2, true);
            if (f8 > length) {
                path3.reset();
                // Adds the part that runs past the end, taken from the start of the path.
                pathMeasure.getSegment(0.0f, f8 % length, path3, true);
                path2.addPath(path3);
            } else if (f7 < 0.0f) {
                path3.reset();
                // Adds the part below zero, taken from the tail of the path.
                pathMeasure.getSegment(f7 + length, length, path3, true);
                path2.addPath(path3);
            }
            // Copying into the caller's path keeps the thread-local scratch path free for the next
            // call.
            path.set(path2);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            // Runtime exceptions from close are rethrown; only checked exceptions are discarded.
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception unused) {
        }
    }

    public static float getDisplayDensity() {
        // Uses system resources, so this is the device default density, not one from a specific
        // context's configuration.
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Returns the same bitmap when its size already matches. Otherwise it returns a filtered copy
     * and recycles the input, which the caller must not use afterwards.
     */
    public static Bitmap scaleBitmap(@NonNull Bitmap bitmap, int i, int i2) {
        if (bitmap.getWidth() == i && bitmap.getHeight() == i2) {
            return bitmap;
        }
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, i, i2, true);
        bitmap.recycle();
        return createScaledBitmap;
    }
}
