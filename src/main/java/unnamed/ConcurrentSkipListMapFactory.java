/*
 * Creator whose construct() yields a new, empty ConcurrentSkipListMap on each call. It is bundled
 * with static helpers for packing two floats into a long, scaling a packed size, and matching
 * XmlPullParser attributes and tags by name.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentSkipListMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ConcurrentSkipListMapFactory implements Creator {

   public static final long packFloats(float first, float second) {
      // The first float's bits fill the upper 32 bits. Masking the second with 0xFFFFFFFF stops
      // sign extension from overwriting them. Example: 1.0f and 2.0f give 0x3F80000040000000.
      long packed = (long)Float.floatToIntBits(first) << 32 | (long)Float.floatToIntBits(second) & 4294967295L;
      int stable = ScaleFactorUtil.stable;
      return packed;
   }

   @Nullable
   public static String findAttributeValue(XmlPullParser parser, String name) {
      // Linear scan that returns the first attribute whose name matches exactly, or null when none
      // does.
      int index = 0;

      for(int count = parser.getAttributeCount(); index < count; ++index) {
         if(parser.getAttributeName(index).equals(name)) {
            return parser.getAttributeValue(index);
         }
      }

      return null;
   }

   public static boolean isEndTagNamed(XmlPullParser parser, String name) throws XmlPullParserException {
      // Event type 3 is XmlPullParser.END_TAG; the 2 below is START_TAG.
      return parser.getEventType() == 3 && parser.getName().equals(name);
   }

   public static boolean isStartTagNamed(XmlPullParser parser, String name) throws XmlPullParserException {
      return parser.getEventType() == 2 && parser.getName().equals(name);
   }

   public static final long scaleSize(long size, long scaleFactor) {
      float dimension = Size.getWidth(size);
      long unspecified = ScaleFactorUtil.UNSPECIFIED;
      if(scaleFactor != unspecified) {
         // The factor's upper 32 bits scale the width and its lower 32 bits scale the height. An
         // unspecified factor reports an error and yields 0.
         float scaledWidth = Float.intBitsToFloat((int)(scaleFactor >> 32)) * dimension;
         dimension = Size.getHeight(size);
         if(scaleFactor != unspecified) {
            return SizeFactory.of(scaledWidth, Float.intBitsToFloat((int)(scaleFactor & 4294967295L)) * dimension);
         } else {
            CoroutineError.reportError("ScaleFactor is unspecified");
            return 0L;
         }
      } else {
         CoroutineError.reportError("ScaleFactor is unspecified");
         return 0L;
      }
   }

   @Override
   public Object construct() {
      return new ConcurrentSkipListMap();
   }
}
