/*
 * Builds Android Typefaces from an optional family name, a FontWeight and an int where the value 1
 * selects italic. The two public getters call createTypeface, either with no family or with a
 * generic family's name. requireValid throws a malformed-container ParserException, naming the
 * document, when its check is false.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.annotation.Nullable;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.GenericFontFamily;
import androidx.media3.common.ParserException;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TypefaceProvider {
    public static void requireValid(@Nullable String documentName, boolean valid) throws ParserException {
        if (!valid) {
            throw ParserException.createForMalformedContainer(documentName, null);
        }
    }

    public static Typeface createTypeface(String familyName, FontWeight fontWeight, int variationSettings) {
        Typeface defaultTypeface;
        // In the plain case (value 0, normal weight, null or empty name), Typeface.DEFAULT is
        // returned without creating a new face.
        if (variationSettings == 0 && Intrinsics.areEqual(fontWeight, FontWeight.Companion.getNormal()) && (familyName == null || familyName.length() == 0)) {
            defaultTypeface = Typeface.DEFAULT;
        } else {
            if (familyName != null) {
                // A non-null but empty name still goes through Typeface.create, for example when
                // the weight is bold.
                defaultTypeface = Typeface.create(familyName, 0);
            } else {
                defaultTypeface = Typeface.DEFAULT;
            }
            // This overload needs API level 28. Weight is applied as a number, so 700 with value 1
            // gives a bold italic face, and any value other than 1 is upright.
            defaultTypeface = Typeface.create(defaultTypeface, fontWeight.getWeight(), variationSettings == 1);
        }
        return defaultTypeface;
    }

    @NotNull
    public final Typeface getTypefaceFromStyle(@NotNull FontWeight fontWeight, int fontVariationSettings) {
        return createTypeface(null, fontWeight, fontVariationSettings);
    }

    @NotNull
    public final Typeface getTypefaceFromRequest(@NotNull GenericFontFamily request, @NotNull FontWeight fontWeight, int fontVariationSettings) {
        return createTypeface(request.getName(), fontWeight, fontVariationSettings);
    }
}
