/*
 * Builds a platform ColorStateList from selector XML. inflate moves the parser to the first start
 * tag and hands it to inflateSelector, which walks the item children one level below the selector.
 * For each item it resolves a color, possibly by inflating a nested list and taking that list's
 * default, and applies the alpha multiplier. When an lStar in 0..100 is given, it searches for a
 * color of that lightness that keeps the hue. Colors and state specs collect in parallel growable
 * arrays, which are copied to exact size at the end.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import androidx.core.R.attr;
import androidx.core.R.styleable;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Inflates a ColorStateList from a selector XML, applying each item's alpha and lStar.
 */
public final class ColorStateListInflater {
    /**
     * Holds one scratch TypedValue per thread, created lazily on first use. Resolving item colors
     * then reuses it instead of allocating a new one, and threads never share it.
     */
    public static final ThreadLocal<TypedValue> TYPED_VALUE = new ThreadLocal<>();

    public static ColorStateList inflate(Resources resources, XmlResourceParser parser, Resources.Theme theme)
            throws XmlPullParserException, IOException {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        int type;
        // Skips leading events such as the document start, whitespace and comments until the first
        // start tag. If the document ends first, it throws. The parser is left on the root tag.
        do {
            type = parser.next();
        } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        return inflateSelector(resources, parser, attrs, theme);
    }

    public static ColorStateList inflateSelector(Resources resources, XmlPullParser parser, AttributeSet attrs,
            Resources.Theme theme) throws XmlPullParserException, IOException {
        String name = parser.getName();
        // The root must be named selector; any other tag fails, and the message includes the
        // parser's position.
        if (!name.equals("selector")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + name);
        }
        // Items count only at one level below the selector. Deeper tags are skipped, and an end
        // tag shallower than this depth is the selector's own close tag, which ends the loop.
        int innerDepth = parser.getDepth() + 1;
        // Parallel growable arrays: slot i of the state specs pairs with slot i of the colors.
        // Both start with room for 20 items.
        Object[] stateSpecList = new int[20][];
        int[] colorList = new int[20];
        int listSize = 0;
        while (true) {
            int type = parser.next();
            if (type == XmlPullParser.END_DOCUMENT) {
                break;
            }
            int depth = parser.getDepth();
            if (depth < innerDepth && type == XmlPullParser.END_TAG) {
                break;
            }
            if (type == XmlPullParser.START_TAG && depth <= innerDepth && parser.getName().equals("item")) {
                int[] itemAttrs = R.styleable.ColorStateListItem;
                TypedArray array;
                // Without a theme, the attributes are read unthemed, so theme attribute references
                // in items are not resolved through a theme.
                if (theme == null) {
                    array = resources.obtainAttributes(attrs, itemAttrs);
                } else {
                    array = theme.obtainStyledAttributes(attrs, itemAttrs, 0, 0);
                }
                int colorIndex = R.styleable.ColorStateListItem_android_color;
                // A value of -1 means the color attribute is not a resource reference, for example
                // a literal color, and it is read as a plain color.
                int resourceId = array.getResourceId(colorIndex, -1);
                int color;
                if (resourceId != -1) {
                    ThreadLocal<TypedValue> cache = TYPED_VALUE;
                    TypedValue value = cache.get();
                    if (value == null) {
                        value = new TypedValue();
                        cache.set(value);
                    }
                    // Passing true resolves references all the way, so the type checked next
                    // belongs to the final value and not to another reference.
                    resources.getValue(resourceId, value, true);
                    int valueType = value.type;
                    // Not a plain color int: the resource is itself a color state list.
                    if (valueType < TypedValue.TYPE_FIRST_COLOR_INT || valueType > TypedValue.TYPE_LAST_COLOR_INT) {
                        try {
                            // Parses the referenced XML as a list of its own and keeps only its
                            // default color. The parser is closed even when inflation fails, and
                            // any exception falls back to reading the attribute as a plain color.
                            XmlResourceParser nestedParser = resources.getXml(resourceId);
                            try {
                                color = inflate(resources, nestedParser, theme).getDefaultColor();
                            } finally {
                                nestedParser.close();
                            }
                        } catch (Exception e) {
                            color = array.getColor(R.styleable.ColorStateListItem_android_color, -65281);
                        }
                    } else {
                        color = array.getColor(colorIndex, -65281);
                    }
                } else {
                    color = array.getColor(colorIndex, -65281);
                }
                int alphaIndex = R.styleable.ColorStateListItem_android_alpha;
                float alphaMod;
                // android:alpha takes precedence over the app-namespace alpha. With neither set,
                // the multiplier is 1, so the alpha stays as it is unless lStar applies.
                if (array.hasValue(alphaIndex)) {
                    alphaMod = array.getFloat(alphaIndex, 1.0F);
                } else {
                    int appAlphaIndex = R.styleable.ColorStateListItem_alpha;
                    if (array.hasValue(appAlphaIndex)) {
                        alphaMod = array.getFloat(appAlphaIndex, 1.0F);
                    } else {
                        alphaMod = 1.0F;
                    }
                }
                float lStar;
                // From API 31 the platform lStar attribute is checked first; on earlier versions
                // only the app-namespace one is read. A value of -1 marks it absent and fails the
                // 0..100 check below.
                if (Build.VERSION.SDK_INT >= 31) {
                    int lStarIndex = R.styleable.ColorStateListItem_android_lStar;
                    if (array.hasValue(lStarIndex)) {
                        lStar = array.getFloat(lStarIndex, -1.0F);
                    } else {
                        lStar = array.getFloat(R.styleable.ColorStateListItem_lStar, -1.0F);
                    }
                } else {
                    lStar = array.getFloat(R.styleable.ColorStateListItem_lStar, -1.0F);
                }
                // Recycled before the state loop, which reads only the raw AttributeSet.
                array.recycle();
                int attributeCount = attrs.getAttributeCount();
                int[] stateSpec = new int[attributeCount];
                int stateCount = 0;
                // Every attribute other than color, alpha and lStar is taken as a state. A state
                // set to false is stored as its negated id, the StateSet way of saying the state
                // must be off. For example, state_pressed=true and state_enabled=false give
                // {pressed, -enabled}.
                for (int index = 0; index < attributeCount; index++) {
                    int stateResId = attrs.getAttributeNameResource(index);
                    if (stateResId != android.R.attr.color && stateResId != android.R.attr.alpha
                            && stateResId != R.attr.alpha && stateResId != R.attr.lStar
                            && stateResId != android.R.attr.lStar) {
                        int nextCount = stateCount + 1;
                        if (!attrs.getAttributeBooleanValue(index, false)) {
                            stateResId = -stateResId;
                        }
                        stateSpec[stateCount] = stateResId;
                        stateCount = nextCount;
                    }
                }
                // The spec array was sized for every attribute; this cuts it down to the
                // stateCount entries actually filled.
                int[] trimmedStateSpec = StateSet.trimStateSet(stateSpec, stateCount);
                boolean hasLStar;
                if (lStar >= 0.0F && lStar <= 100.0F) {
                    hasLStar = true;
                } else {
                    hasLStar = false;
                }
                if (alphaMod != 1.0F || hasLStar) {
                    // Alpha is rounded, not truncated: an alpha of 255 with a multiplier of 0.5
                    // gives (int)(127.5 + 0.5) = 128, which is then clamped to 0..255.
                    int alpha = MathUtil.clamp((int) (Color.alpha(color) * alphaMod + 0.5F), 0, 255);
                    adjust: {
                        if (hasLStar) {
                            Cam16Color cam = Cam16Color.fromArgb(color);
                            float hue = cam.hue;
                            float highChroma = cam.chroma;
                            ViewConditions conditions = ViewConditions.DEFAULT;
                            // Near-gray sources with chroma under 1, and targets that round to 0
                            // or 100, skip the search and use the gray of that lightness directly.
                            if (!(highChroma < 1.0) && !(Math.round(lStar) <= 0.0) && !(Math.round(lStar) >= 100.0)) {
                                float clampedHue;
                                // Clamps the source hue into 0..360 before it is used as the
                                // target hue.
                                if (hue < 0.0F) {
                                    clampedHue = 0.0F;
                                } else {
                                    clampedHue = Math.min(360.0F, hue);
                                }
                                // Binary search over chroma, and within it over lightness, for a color with the requested lStar.
                                float lowChroma = 0.0F;
                                float chroma = highChroma;
                                boolean firstPass = true;
                                Cam16Color best = null;
                                // The outer loop narrows a chroma interval until it is under 0.4
                                // wide. The first pass tries the source's full chroma and leaves
                                // the adjust block at once on a match. Later passes raise the
                                // lower bound and record the candidate as best on a match, and
                                // lower the upper bound otherwise, so the result is the highest
                                // chroma found that reaches the target.
                                while (Math.abs(lowChroma - highChroma) >= 0.4F) {
                                    float lowestDelta = 1000.0F;
                                    float topJ = 100.0F;
                                    float bottomJ = 0.0F;
                                    float lowestDeltaE = 1000.0F;
                                    Cam16Color bestAtChroma = null;
                                    // The inner loop bisects CAM16 lightness J over 0..100 until
                                    // the interval is 0.01 wide. It raises the lower bound while
                                    // the candidate is darker than the target and lowers the upper
                                    // bound otherwise.
                                    while (Math.abs(bottomJ - topJ) > 0.01F) {
                                        float midJ = (topJ - bottomJ) / 2.0F + bottomJ;
                                        int candidate = Cam16Color.fromJch(midJ, chroma, clampedHue).toArgb(ViewConditions.DEFAULT);
                                        float red = ColorSpaceUtil.linearize(Color.red(candidate));
                                        float green = ColorSpaceUtil.linearize(Color.green(candidate));
                                        float blue = ColorSpaceUtil.linearize(Color.blue(candidate));
                                        // Relative luminance Y is the dot product of the
                                        // linearized channels with the Y row of the sRGB-to-XYZ
                                        // matrix, scaled from 0..100 down to 0..1.
                                        float[] yRow = ColorSpaceUtil.SRGB_TO_XYZ[1];
                                        float redPart = red * yRow[0];
                                        float redGreenPart = green * yRow[1] + redPart;
                                        float y = (blue * yRow[2] + redGreenPart) / 100.0F;
                                        float candidateLStar;
                                        // CIE L* from Y: the linear branch applies at or below
                                        // 0.008856452, the cube-root branch above it. For example,
                                        // Y = 0.18 gives about 116 * 0.5646 - 16 = 49.5.
                                        if (y <= 0.008856452F) {
                                            candidateLStar = y * 903.2963F;
                                        } else {
                                            candidateLStar = (float) Math.cbrt(y) * 116.0F - 16.0F;
                                        }
                                        float delta = Math.abs(lStar - candidateLStar);
                                        // A candidate within 0.2 of the target L* is kept only if
                                        // its color difference from the same lightness and chroma
                                        // at the requested hue is at most 1.
                                        if (delta < 0.2F) {
                                            Cam16Color candidateCam = Cam16Color.fromArgb(candidate);
                                            Cam16Color targetCam = Cam16Color.fromJch(candidateCam.lightness, candidateCam.chroma, clampedHue);
                                            float deltaJ = candidateCam.jStar - targetCam.jStar;
                                            float deltaA = candidateCam.aStar - targetCam.aStar;
                                            float deltaB = candidateCam.bStar - targetCam.bStar;
                                            float deltaE = (float) (Math.pow(Math.sqrt(deltaB * deltaB + (deltaA * deltaA + deltaJ * deltaJ)),
                                                    0.63) * 1.41);
                                            if (deltaE <= 1.0F) {
                                                lowestDeltaE = deltaE;
                                                lowestDelta = delta;
                                                bestAtChroma = candidateCam;
                                            }
                                        }
                                        // lowestDelta and lowestDeltaE start at 1000 and change
                                        // only when a candidate is accepted, so this early exit
                                        // needs an exact match.
                                        if (lowestDelta == 0.0F && lowestDeltaE == 0.0F) {
                                            break;
                                        }
                                        if (candidateLStar < lStar) {
                                            bottomJ = midJ;
                                        } else {
                                            topJ = midJ;
                                        }
                                    }
                                    if (firstPass) {
                                        if (bestAtChroma != null) {
                                            color = bestAtChroma.toArgb(conditions);
                                            break adjust;
                                        }
                                        chroma = (highChroma - lowChroma) / 2.0F + lowChroma;
                                        firstPass = false;
                                    } else {
                                        if (bestAtChroma == null) {
                                            highChroma = chroma;
                                        } else {
                                            best = bestAtChroma;
                                            lowChroma = chroma;
                                        }
                                        chroma = (highChroma - lowChroma) / 2.0F + lowChroma;
                                    }
                                }
                                // If no chroma reached the target, the gray of that L* is used.
                                if (best == null) {
                                    color = ColorSpaceUtil.argbFromLstar(lStar);
                                } else {
                                    color = best.toArgb(conditions);
                                }
                            } else {
                                color = ColorSpaceUtil.argbFromLstar(lStar);
                            }
                        }
                    }
                    // Keeps the adjusted RGB and replaces only the alpha byte; for example, an
                    // alpha of 128 over 0xFF336699 gives 0x80336699.
                    color = 0xffffff & color | alpha << 24;
                }
                int newSize = listSize + 1;
                int capacity = 8;
                // The arrays grow only when full: to 8 slots while listSize is at most 4,
                // otherwise to double the size. Since they start at 20, the 21st item grows both
                // arrays to 40.
                if (newSize > colorList.length) {
                    int[] grownColors = new int[listSize <= 4 ? 8 : listSize * 2];
                    System.arraycopy(colorList, 0, grownColors, 0, listSize);
                    colorList = grownColors;
                }
                colorList[listSize] = color;
                if (newSize > stateSpecList.length) {
                    // Creates the grown array from the old array's component type, so it keeps the
                    // same int[][] runtime type.
                    Class componentType = stateSpecList.getClass().getComponentType();
                    if (listSize > 4) {
                        capacity = listSize * 2;
                    }
                    Object[] grownStateSpecs = (Object[]) Array.newInstance(componentType, capacity);
                    System.arraycopy(stateSpecList, 0, grownStateSpecs, 0, listSize);
                    stateSpecList = grownStateSpecs;
                }
                stateSpecList[listSize] = trimmedStateSpec;
                listSize = newSize;
            }
        }
        // Copies both arrays down to the item count; a selector with no items yields an empty
        // list.
        int[] colors = new int[listSize];
        int[][] stateSpecs = new int[listSize][];
        System.arraycopy(colorList, 0, colors, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);
        return new ColorStateList(stateSpecs, colors);
    }
}
