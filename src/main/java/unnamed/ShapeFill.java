/*
 * Immutable description of a shape fill: its enabled flag, fill rule, optional color and opacity,
 * name and hidden flag. createContent turns it into FillContent for a given drawable and layer.
 */
package unnamed;

import android.graphics.Path;

import androidx.annotation.Nullable;

public final class ShapeFill implements ContentFactory {

  public final boolean fillEnabled;
  /**
   * Android's Path.FillType rule decides which regions of a path count as inside, such as winding
   * or even-odd.
   */
  public final Path.FillType fillType;

  /**
   * May be null, so readers must handle a fill with no color value.
   */
  @Nullable public final ColorValue color;

  /**
   * May be null, like color.
   */
  @Nullable public final OpacityValue opacity;
  public final String name;
  public final boolean hidden;

  public ShapeFill(
      String name,
      boolean fillEnabled,
      Path.FillType fillType,
      @Nullable ColorValue color,
      @Nullable OpacityValue opacity,
      boolean hidden) {
    this.name = name;
    this.fillEnabled = fillEnabled;
    this.fillType = fillType;
    this.color = color;
    this.opacity = opacity;
    this.hidden = hidden;
  }


  @Override
  public final String toString() {
    return "ShapeFill{"
        + "color="
        + ", fillEnabled="
        + fillEnabled
        + '}';
  }

  @Override
  public final NamedNode createContent(LottieDrawable drawable, RequestResult result, BaseLayer layer) {
    // Each call builds a new FillContent holding a reference to this description, so one ShapeFill
    // can back many content objects.
    return new FillContent(drawable, layer, this);
  }
}
