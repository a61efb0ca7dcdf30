/*
 * Builds a rounded-rectangle outline for an animated shape from three animations: centre position,
 * size and corner radius. The animations are registered with the layer and report changes back
 * here. Each change marks the cached path stale and invalidates the drawable, and getPath then
 * rebuilds the path once and reuses it until the next change. setContents can attach simultaneous
 * trim paths, which are applied to the finished path, and a rounded-corner modifier whose radius
 * is used when the shape's own radius is zero. Value callbacks can override any of the three
 * animations by property key.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class RoundedRectPath implements BaseKeyframeAnimation2.AnimationListener, LifecycleCallbackListener, PathProducer {
    public final String name;
    public final AnimatedDrawable drawable;
    public final FloatValueAnimation cornerAnimation;
    public final Path path = new Path();
    public final RectF rect = new RectF();
    public final BaseKeyframeAnimation2<?, PointF> sizeAnimation;
    public final BaseKeyframeAnimation2<?, PointF> positionAnimation;
    public final TrimPathGroup pathBuilder = new TrimPathGroup();
    /**
     * True means path holds the current geometry; onValueChanged clears it, and getPath sets it
     * after every rebuild.
     */
    public boolean pathDirty;
    @Nullable
    public BaseKeyframeAnimation2<Float, Float> cornerRadiusAnimation = null;
    public final boolean hidden;

    public RoundedRectPath(AnimatedDrawable drawable, AnimationLayer layer, RectangleShape roundedRectangle) {
        this.name = roundedRectangle.name;
        this.hidden = roundedRectangle.hidden;
        this.drawable = drawable;
        this.positionAnimation = roundedRectangle.position.createAnimation();
        this.sizeAnimation = roundedRectangle.size.createAnimation();
        this.cornerAnimation = roundedRectangle.cornerRadius.createAnimation();

        // Registers each animation with the layer and subscribes to it, so any value change
        // reaches onValueChanged.
        layer.addAnimation(this.positionAnimation);
        layer.addAnimation(this.sizeAnimation);
        layer.addAnimation(this.cornerAnimation);
        this.positionAnimation.addUpdateListener(this);
        this.sizeAnimation.addUpdateListener(this);
        this.cornerAnimation.addUpdateListener(this);
    }

    @Override
    public final void resolveKeyPath(KeyPathSpec keyPath, int depth, ArrayList keyPaths, KeyPathSpec currentPartialKeyPath) {
        AlphaUtils.resolveKeyPath(keyPath, depth, keyPaths, currentPartialKeyPath, this);
    }

    @Override
    public final Path getPath() {
        if (this.pathDirty) {
            // Returns the cached path until some animation value changes.
            return this.path;
        }

        this.path.reset();
        // A hidden shape yields the reset, empty path, which is cached like a drawn one.
        if (this.hidden) {
            this.pathDirty = true;
            return this.path;
        } else {
            PointF size = this.sizeAnimation.getValue();
            float halfWidth = size.x / 2.0F;
            float halfHeight = size.y / 2.0F;
            float radius = this.cornerAnimation == null ? 0.0F : this.cornerAnimation.getFloatValue();

            // Falls back to the modifier radius, capped by half the shorter side; e.g. size 100x40
            // with modifier radius 30 gives halves 50 and 20, so the radius is min(30, 20) = 20.
            if (radius == 0.0F && this.cornerRadiusAnimation != null) {
                radius = Math.min(this.cornerRadiusAnimation.getValue(), Math.min(halfWidth, halfHeight));
            }

            // Radius never exceeds half the shorter side, so opposite corner arcs can touch but
            // never overlap; e.g. 35 on a 100x40 rectangle becomes 20.
            float rectRadius = Math.min(halfWidth, halfHeight);
            if (radius > rectRadius) {
                radius = rectRadius;
            }

            PointF position = this.positionAnimation.getValue();
            // Starts on the right edge just below the top-right corner and runs clockwise with y
            // pointing down: right edge, bottom-right arc, bottom edge, bottom-left arc, left
            // edge, top-left arc, top edge, top-right arc.
            this.path.moveTo(position.x + halfWidth, position.y - halfHeight + radius);
            this.path.lineTo(position.x + halfWidth, position.y + halfHeight - radius);
            // Each corner arc is a quarter turn inside a 2r by 2r box in that corner; with radius
            // 0 every arc is skipped and the outline is a plain rectangle.
            if (radius > 0.0F) {
                float left = position.x + halfWidth - 2.0F * radius;
                float top = position.y + halfHeight - 2.0F * radius;
                float right = position.x + halfWidth;
                float bottom = position.y + halfHeight;
                this.rect.set(left, top, right, bottom);
                // forceMoveTo false joins the arc to the current point with a line instead of
                // starting a new contour.
                this.path.arcTo(this.rect, 0.0F, 90.0F, false);
            }

            this.path.lineTo(position.x - halfWidth + radius, position.y + halfHeight);
            if (radius > 0.0F) {
                float left = position.x - halfWidth;
                float top = position.y + halfHeight - 2.0F * radius;
                float right = position.x - halfWidth + 2.0F * radius;
                float bottom = position.y + halfHeight;
                this.rect.set(left, top, right, bottom);
                this.path.arcTo(this.rect, 90.0F, 90.0F, false);
            }

            this.path.lineTo(position.x - halfWidth, position.y - halfHeight + radius);
            if (radius > 0.0F) {
                float left = position.x - halfWidth;
                float top = position.y - halfHeight;
                float right = position.x - halfWidth + 2.0F * radius;
                float bottom = position.y - halfHeight + 2.0F * radius;
                this.rect.set(left, top, right, bottom);
                this.path.arcTo(this.rect, 180.0F, 90.0F, false);
            }

            this.path.lineTo(position.x + halfWidth - radius, position.y - halfHeight);
            if (radius > 0.0F) {
                float left = position.x + halfWidth - 2.0F * radius;
                float top = position.y - halfHeight;
                float right = position.x + halfWidth;
                float bottom = position.y - halfHeight + 2.0F * radius;
                this.rect.set(left, top, right, bottom);
                this.path.arcTo(this.rect, 270.0F, 90.0F, false);
            }

            this.path.close();
            // Trim paths are applied after closing so they cut the finished outline.
            this.pathBuilder.apply(this.path);
            this.pathDirty = true;
            return this.path;
        }
    }

    @Override
    public final void onValueChanged() {
        // Clearing the flag forces the next getPath to rebuild, and invalidation asks the drawable
        // to redraw.
        this.pathDirty = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List<NamedNode> list, List<NamedNode> list2) {
        for (int i = 0; i < list.size(); ++i) {
            NamedNode content = list.get(i);
            // Only trim paths in simultaneous mode are taken; subscribing to them makes trim
            // changes rebuild the path as well.
            if (content instanceof TrimPathSegment) {
                TrimPathSegment trimPathContent = (TrimPathSegment) content;
                if (trimPathContent.mode == TrimPathShape.Mode.SIMULTANEOUSLY) {
                    this.pathBuilder.trimPaths.add(trimPathContent);
                    trimPathContent.addListener(this);
                }
            } else if (content instanceof RoundedCornerModifier) {
                // A later modifier in the list replaces an earlier one.
                this.cornerRadiusAnimation = ((RoundedCornerModifier) content).radiusAnimation;
            }
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void addValueCallback(@Nullable AnimationValueCallback callback, Object o) {
        // Keys are matched by identity against shared constants, and keys that match none of them
        // are ignored.
        if (o == ViewConstants.scratchPointD) {
            this.sizeAnimation.setValueCallback(callback);
        } else if (o == ViewConstants.scratchPointE) {
            this.positionAnimation.setValueCallback(callback);
        } else if (o == ViewConstants.zeroFloat) {
            this.cornerAnimation.setValueCallback(callback);
        }

    }
}
