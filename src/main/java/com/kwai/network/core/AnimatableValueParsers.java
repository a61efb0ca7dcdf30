/*
 * Wraps keyframe parsing for four kinds of animatable value. Each method passes the reader, the
 * composition and a scale factor to KeyframesParser.parse with a different value parser, then
 * wraps the resulting keyframes in a holder type.
 */
package com.kwai.network.core;

import android.util.JsonReader;

import java.io.IOException;

public class AnimatableValueParsers {
  public static AdItem parseScalar(JsonReader reader, Composition composition, boolean withMultiplier)
      throws IOException {
    // The scale is dpScale() only when withMultiplier is true and 1 otherwise, so unscaled values
    // pass through unchanged.
    return new AdItem(KeyframesParser.parse(reader, composition,
        withMultiplier ? PointUtils.dpScale() : 1f, FloatValueParser.INSTANCE));
  }

  public static OpacitySource parsePoint(JsonReader reader, Composition composition)
      throws IOException {
    return new OpacitySource(KeyframesParser.parse(reader, composition, 1, RoundedNumberParser.instance));
  }

  public static ShapeAnimation parseColor(JsonReader reader, Composition composition)
      throws IOException {
    // Unlike parsePoint and parseInteger, this always applies the dpScale() factor.
    return new ShapeAnimation(KeyframesParser.parse(reader, composition, PointUtils.dpScale(), ShapeValueParser.INSTANCE));
  }

  public static ColorSource parseInteger(JsonReader reader, Composition composition)
      throws IOException {
    return new ColorSource(KeyframesParser.parse(reader, composition, 1, ColorValueParser.INSTANCE));
  }
}
