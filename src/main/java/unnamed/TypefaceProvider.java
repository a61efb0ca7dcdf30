package unnamed;

import android.graphics.Typeface;

import androidx.annotation.Nullable;
import androidx.media3.common.ParserException;

import org.jetbrains.annotations.NotNull;

public final class TypefaceProvider implements TypefaceFactory {
    /**
     * Throws a ParserException naming the document whenever valid is false.
     */
    public static void requireValid(@Nullable String documentName, boolean valid) throws ParserException {
        if (!valid) {
            throw ParserException.a(null, documentName);
        }
    }

    /**
     * Only variationSettings 1 requests italic; any other nonzero value only skips the default
     * shortcut.
     */
    public static Typeface createTypeface(String familyName, FontWeight fontWeight, int variationSettings) {
        Typeface defaultTypeface;
        // Typeface.DEFAULT is returned directly only for normal weight, variation 0 and a null or
        // empty family.
        if (variationSettings == 0 && Intrinsics.areEqual(fontWeight, FontWeight.NORMAL) && (familyName == null || familyName.length() == 0)) {
            defaultTypeface = Typeface.DEFAULT;
        } else {
            // An empty non-null family still goes through Typeface.create by name.
            if (familyName != null) {
                defaultTypeface = Typeface.create(familyName, 0);
            } else {
                defaultTypeface = Typeface.DEFAULT;
            }
            defaultTypeface = Typeface.create(defaultTypeface, fontWeight.weight, variationSettings == 1);
        }
        return defaultTypeface;
    }

    @Override
    @NotNull
    public final Typeface getTypefaceFromStyle(@NotNull FontWeight fontWeight, int fontVariationSettings) {
        return createTypeface(null, fontWeight, fontVariationSettings);
    }

    @Override
    @NotNull
    public final Typeface getTypefaceFromRequest(@NotNull NamedFontFamily request, @NotNull FontWeight fontWeight, int fontVariationSettings) {
        return createTypeface(request.name, fontWeight, fontVariationSettings);
    }
}
