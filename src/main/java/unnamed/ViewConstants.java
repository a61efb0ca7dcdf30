/*
 * Shared constants: boxed floats, preallocated points, an empty path and array, a blank color
 * filter, the default typeface, a one-pixel bitmap and a text key. As interface fields they are
 * implicitly public static final and created once when the interface is first initialized.
 */
package unnamed;

import com.airbnb.lottie.value.ScaleXY;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;

public interface ViewConstants {

    /**
     * Each point is a single shared mutable instance; writing to one affects every other user.
     */
    PointF scratchPointA = new PointF(), scratchPointB = new PointF();
    Float fifteenFloat = 15F, sixteenFloat = 16F, seventeenFloat = 17F;
    PointF scratchPointC = new PointF(), scratchPointD = new PointF();

    Float zeroFloat = 0F;
    PointF scratchPointE = new PointF();
    ScaleXY sharedHelper = new ScaleXY();
    /**
     * Both aliases refer to the same Float object as zeroFloat, which must stay declared above
     * them because interface fields initialize in textual order.
     */
    Float oneFloat = 1F, zeroFloatCopy = zeroFloat, zeroFloatAlias = zeroFloatCopy;
    Float twoFloat = 2f, threeFloat = 3f, fourFloat = 4f, fiveFloat = 5f, sixFloat = 6f;
    Float sevenFloat = 7f;
    Float eightFloat = 8f, nineFloat = 9f, tenFloat = 10f, elevenFloat = 11f, twelveFloat = 12f;
    Float twelvePointOneFloat = 12.1f, thirteenFloat = 13f, fourteenFloat = 14f;
    /**
     * These aliases reuse the objects declared above rather than boxing new ones.
     */
    Float fifteenAlias = fifteenFloat, sixteenAlias = sixteenFloat;
    Float seventeenAlias = seventeenFloat, eighteenFloat = 18f;
    ColorFilter blankColorFilter = new ColorFilter();
    Integer[] emptyIntegerArray = new Integer[0];
    Typeface defaultTypeface = Typeface.DEFAULT;
    /**
     * A 1x1 alpha-only bitmap allocated once during interface initialization.
     */
    Bitmap placeholderBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
    String dynamicTextKey = createDynamicTextKey();
    /**
     * Static interface method; the dynamicTextKey initializer above may call it because methods,
     * unlike fields, can be referenced before their declaration.
     */
    static String createDynamicTextKey() {
        return "dynamic_text";
    }
    Path emptyPath = new Path();

}
