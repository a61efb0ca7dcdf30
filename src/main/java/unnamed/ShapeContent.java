/*
 * Immutable description of a stroked shape: its name, shape kind, fill and stroke paints and
 * rules, opacity, line cap and join, miter limit, dash pattern with optional offset, and a hidden
 * flag. toContent turns this description into drawable content for a given drawable and container.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class ShapeContent implements ContentFactory {
   public final String name;
   public final AnimatedNumber opacity;
   public final ShapeKind shape;
   public final FillPaintValue fillPaint;
   public final StrokePaintValue strokePaint;
   public final RuleValue fillRule;
   public final RuleValue strokeRule;
   public final StrokeStyle.Cap lineCap;
   public final StrokeStyle.Join lineJoin;
   public final float miterLimit;
   /**
    * Dash lengths held as a raw list; it is stored as given, not copied.
    */
   public final ArrayList dashes;
   @Nullable
   public final AnimatedNumber dashOffset;
   public final boolean hidden;

   public ShapeContent(String name, ShapeKind shape, FillPaintValue fillPaint, StrokePaintValue strokePaint, RuleValue fillRule, RuleValue strokeRule, AnimatedNumber opacity, StrokeStyle.Cap lineCap, StrokeStyle.Join lineJoin, float miterLimit, ArrayList dashes, @Nullable AnimatedNumber dashOffset, boolean hidden) {
      this.name = name;
      this.shape = shape;
      this.fillPaint = fillPaint;
      this.strokePaint = strokePaint;
      this.fillRule = fillRule;
      this.strokeRule = strokeRule;
      this.opacity = opacity;
      this.lineCap = lineCap;
      this.lineJoin = lineJoin;
      this.miterLimit = miterLimit;
      this.dashes = dashes;
      this.dashOffset = dashOffset;
      this.hidden = hidden;
   }

  @Override
   public final NamedNode toContent(AnimatedDrawable lottieDrawable, RequestResult layer, ContentLayer contentsContainer) {
      // Each call builds a new ShapeStrokeContent from this description, so one ShapeContent can
      // back several drawables.
      return new ShapeStrokeContent(lottieDrawable, contentsContainer, this);
   }
}
