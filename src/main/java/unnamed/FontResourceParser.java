/*
 * Reads a font-family XML resource and returns one of two FontResult forms. A ProviderResult is
 * returned when the family names a provider authority, package and query; otherwise a FontFileSet
 * is built from its font children. parseFontFamily walks the pull parser, reads attributes into
 * TypedArrays and uses skipSubtree to step over elements it does not read. loadCertificates turns
 * the provider certificate resource into decoded byte arrays for the FontRequest.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.TypedValue;
import android.util.Xml;

import androidx.core.R.styleable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses a font-family resource into either a font provider request or a set of font files.
 */
public final class FontResourceParser {
    /**
     * Marker type implemented by FontFileSet and ProviderResult, the two results parseFontFamily
     * can return.
     */
    public interface FontResult {
    }

    public static final class FontFileSet implements FontResult {
        public final FontFile[] fontFiles;

        public FontFileSet(FontFile[] fontFiles) {
            this.fontFiles = fontFiles;
        }
    }

    public static final class ProviderResult implements FontResult {
        public final FontRequest query;
        public final FontRequest fallbackQuery;
        /**
         * From fontProviderFetchStrategy, 1 when the attribute is absent.
         */
        public final int fetchStrategy;
        /**
         * From fontProviderFetchTimeout, 500 when the attribute is absent.
         */
        public final int fetchTimeout;
        public final String systemFontFamily;

        public ProviderResult(FontRequest query, FontRequest fallbackQuery, int fetchStrategy, int fetchTimeout, String systemFontFamily) {
            this.query = query;
            this.fallbackQuery = fallbackQuery;
            this.fetchStrategy = fetchStrategy;
            this.fetchTimeout = fetchTimeout;
            this.systemFontFamily = systemFontFamily;
        }
    }

    public static final class FontFile {
        /**
         * Path to the font file.
         */
        public final String fileName;
        /**
         * Weight specified in the file, 400 if not specified.
         */
        public final int weight;
        /**
         * Italic specified in the file or false by default.
         */
        public final boolean italic;
        /**
         * Variation settings specified in the file, or null if not specified.
         */
        public final String variationSettings;
        /**
         * Index of the face inside a font collection file, 0 when neither ttcIndex attribute is
         * set.
         */
        public final int ttcIndex;
        /*
         * Id from android resources, 0 if not specified.
         */
        public final int resourceId;

        public FontFile(
                String fileName,
                int weight,
                String variationSettings,
                int ttcIndex,
                int resourceId,
                boolean italic) {
            this.fileName = fileName;
            this.weight = weight;
            this.italic = italic;
            this.variationSettings = variationSettings;
            this.ttcIndex = ttcIndex;
            this.resourceId = resourceId;
        }
    }

    public static FontResult parseFontFamily(XmlResourceParser parser, Resources resources)
            throws XmlPullParserException, IOException {
        int type;
        // Skips leading events such as the document start until the first element or the end of
        // input.
        do {
            type = parser.next();
        } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        // Throws XmlPullParserException unless the first element is font-family.
        parser.require(XmlPullParser.START_TAG, null, "font-family");
        if (parser.getName().equals("font-family")) {
            AttributeSet attributeSet = Xml.asAttributeSet(parser);
            TypedArray array = resources.obtainAttributes(attributeSet, R.styleable.FontFamily);
            String authority = array.getString(R.styleable.FontFamily_fontProviderAuthority);
            String providerPackage = array.getString(R.styleable.FontFamily_fontProviderPackage);
            String query = array.getString(R.styleable.FontFamily_fontProviderQuery);
            String fallbackQuery = array.getString(R.styleable.FontFamily_fontProviderFallbackQuery);

            int certsId = array.getResourceId(R.styleable.FontFamily_fontProviderCerts, 0);
            int fetchStrategy = array.getInteger(
                    R.styleable.FontFamily_fontProviderFetchStrategy,
                    1);
            int fetchTimeout = array.getInteger(
                    R.styleable.FontFamily_fontProviderFetchTimeout,
                    500);
            String systemFontFamily =
                    array.getString(R.styleable.FontFamily_fontProviderSystemFontFamily);
            // All family attributes are read before recycling, because the TypedArray must not be
            // used afterwards.
            array.recycle();
            // Authority, package and query are all required. If any one is missing, the family is
            // parsed as a list of font files instead, even when other provider attributes are set.
            if (authority != null && providerPackage != null && query != null) {
                // A provider font: skip the children and build the request.
                while (parser.next() != XmlPullParser.END_TAG) {
                    // Each child element is skipped whole, so the loop stops on the family's own
                    // end tag.
                    skipSubtree(parser);
                }
                // Certificates are loaded once and shared by the main and fallback requests.
                List<List<byte[]>> certs = loadCertificates(resources, certsId);
                FontRequest fallback = null;
                if (fallbackQuery != null) {
                    fallback = new FontRequest(authority, providerPackage, fallbackQuery, certs);
                }
                return new ProviderResult(new FontRequest(authority, providerPackage, query, certs),
                        fallback, fetchStrategy, fetchTimeout, systemFontFamily);
            }
            // Otherwise collect the listed font entries.
            List<FontFile> fontFiles = new ArrayList<>();
            while (parser.next() != XmlPullParser.END_TAG) {
                // Text and other non-element events between children are ignored.
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                if (parser.getName().equals("font")) {
                    TypedArray fontArray =
                            resources.obtainAttributes(
                                    Xml.asAttributeSet(parser), R.styleable.FontFamilyFont);
                    // Each attribute prefers the app-namespace version and falls back to the
                    // android one when the first is absent.
                    int weightAttr = R.styleable.FontFamilyFont_fontWeight;
                    if (!fontArray.hasValue(weightAttr)) {
                        weightAttr = R.styleable.FontFamilyFont_android_fontWeight;
                    }
                    int weight = fontArray.getInt(weightAttr, 400);
                    int styleAttr = R.styleable.FontFamilyFont_fontStyle;
                    if (!fontArray.hasValue(styleAttr)) {
                        styleAttr = R.styleable.FontFamilyFont_android_fontStyle;
                    }
                    // A style value of 1 means italic; an absent style gives 0, so italic is
                    // false.
                    boolean italic = 1 == fontArray.getInt(styleAttr, 0);
                    int ttcIndexAttr = R.styleable.FontFamilyFont_ttcIndex;
                    int vafSettingsAttr = R.styleable.FontFamilyFont_fontVariationSettings;
                    if (!fontArray.hasValue(ttcIndexAttr)) {
                        ttcIndexAttr = R.styleable.FontFamilyFont_android_ttcIndex;
                    }
                    if (!fontArray.hasValue(vafSettingsAttr)) {
                        vafSettingsAttr = R.styleable.FontFamilyFont_android_fontVariationSettings;
                    }
                    String variationSettings = fontArray.getString(vafSettingsAttr);
                    int ttcIndex = fontArray.getInt(ttcIndexAttr, 0);
                    int resourceAttr = R.styleable.FontFamilyFont_font;
                    if (!fontArray.hasValue(resourceAttr)) {
                        resourceAttr = R.styleable.FontFamilyFont_android_font;
                    }
                    // The same attribute yields both the resource id and, read as a string, the
                    // file name stored in FontFile.
                    int resourceId = fontArray.getResourceId(resourceAttr, 0);
                    String filename = fontArray.getString(resourceAttr);
                    fontArray.recycle();
                    // Consumes anything nested inside the font element, leaving the parser on its
                    // end tag before the next sibling is read.
                    while (parser.next() != XmlPullParser.END_TAG) {
                        skipSubtree(parser);
                    }
                    fontFiles.add(new FontFile(
                            filename, weight, variationSettings, ttcIndex, resourceId, italic));
                } else {
                    skipSubtree(parser);
                }
            }
            // A family with no font children yields null rather than an empty set.
            if (fontFiles.isEmpty()) {
                return null;
            }
            return new FontFileSet(fontFiles.toArray(new FontFile[0]));
        } else {
            skipSubtree(parser);
        }
        return null;
    }

    /**
     * Load the certificates from a resource, although this is an array, returns as a list of a list
     * of bytes.
     */
    public static List<List<byte[]>> loadCertificates(Resources resources, int certificatesId) {
        // 0 is the default used when no certificate attribute is given, and it yields an empty
        // list.
        if (certificatesId == 0) {
            return Collections.emptyList();
        }
        TypedArray array = resources.obtainTypedArray(certificatesId);
        try {
            if (array.length() == 0) {
                return Collections.emptyList();
            }
            List<List<byte[]>> result = new ArrayList<>();
            // The first item's type decides the layout. A reference means each item points to a
            // string array of certificates, giving one inner list per item. Otherwise the resource
            // itself is a single string array, giving one inner list. For example, two references
            // to two-string arrays give two lists of two byte arrays each.
            final boolean isArrayOfArrays = array.getType(0) == TypedValue.TYPE_REFERENCE;
            if (isArrayOfArrays) {
                for (int i = 0; i < array.length(); i++) {
                    int arrayId = array.getResourceId(i, 0);
                    // Items with no resource id are dropped, so the outer list can be shorter than
                    // the array.
                    if (arrayId == 0) {
                        continue;
                    }
                    String[] certificates = resources.getStringArray(arrayId);
                    List<byte[]> byteArraysList = new ArrayList<>();
                    for (String certAsBase64 : certificates) {
                        // Each string is Base64 text; Base64.decode throws
                        // IllegalArgumentException on malformed input.
                        byte[] byteArray = Base64.decode(certAsBase64, Base64.DEFAULT);
                        byteArraysList.add(byteArray);
                    }
                    result.add(byteArraysList);
                }
            } else {
                String[] certificates = resources.getStringArray(certificatesId);
                List<byte[]> byteArraysList = new ArrayList<>();
                for (String certAsBase64 : certificates) {
                    byte[] byteArray = Base64.decode(certAsBase64, Base64.DEFAULT);
                    byteArraysList.add(byteArray);
                }
                result.add(byteArraysList);
            }
            return result;
        } finally {
            // Recycled in finally so every return path, including the empty-array one, releases
            // the TypedArray.
            array.recycle();
        }
    }

    /**
     * Must be called with the parser on a START_TAG; depth starts at 1 for that tag. For
     * <a><b/></a> starting at <a>, the start of b raises depth to 2, its end lowers it to 1, and
     * the end of a reaches 0, leaving the parser on a's end tag.
     */
    public static void skipSubtree(XmlPullParser parser)
            throws XmlPullParserException, IOException {

        int depth = 1;
        while (depth > 0) {
            int type = parser.next();
            if (type == XmlPullParser.START_TAG) {
                depth++;
            } else if (type == XmlPullParser.END_TAG) {
                depth--;
            }
        }
    }
}
