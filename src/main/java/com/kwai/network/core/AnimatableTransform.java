/*
 * Holds the animatable properties of a transform: anchor point, position, rotation, scale, skew
 * and optional start and end opacity. createAnimation hands the whole object to
 * TransformAnimation. As an AdSlot it produces no content node, so its use is through the
 * animation.
 */
package com.kwai.network.core;

import android.graphics.PointF;

import androidx.annotation.Nullable;

public class AnimatableTransform implements AdSlot {

    public final PointSource anchorPoint;
    /**
     * Typed as any ValueSource, although the no-argument constructor supplies a PointSource.
     */
    public final ValueSource<PointF, PointF> position;
    public final StringFormatter rotation;
    public final AdItem scale;
    public final OpacitySource skew;
    @Nullable
    public final AdItem startOpacity;
    @Nullable
    public final AdItem endOpacity;

    /**
     * Every slot, including both nullable opacities, gets a fresh default instance, so opacities
     * are non-null only on this path.
     */
    public AnimatableTransform() {
        this(
                new PointSource(),
                new PointSource(),
                new StringFormatter(),
                new AdItem(),
                new OpacitySource(),
                new AdItem(),
                new AdItem());
    }

    /**
     * Stores the given references as they are. Callers may pass null for the opacities.
     */
    public AnimatableTransform(
            PointSource anchorPoint,
            ValueSource<PointF, PointF> position,
            StringFormatter rotation,
            AdItem scale,
            OpacitySource skew,
            @Nullable AdItem startOpacity,
            @Nullable AdItem endOpacity) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.rotation = rotation;
        this.scale = scale;
        this.skew = skew;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }

    public PointSource getAnchorPoint() {
        return anchorPoint;
    }

    @Nullable
    public AdItem getEndOpacity() {
        return endOpacity;
    }

    public OpacitySource getSkew() {
        return skew;
    }

    public ValueSource<PointF, PointF> getPosition() {
        return position;
    }

    public AdItem getScale() {
        return scale;
    }

    public StringFormatter getRotation() {
        return rotation;
    }

    @Nullable
    public AdItem getStartOpacity() {
        return startOpacity;
    }

    public TransformAnimation createAnimation() {
        return new TransformAnimation(this);
    }

    /**
     * Always returns null.
     */
    @Nullable
    @Override
    public NamedNode createContent(AdContext context, AdRequest2 layer) {
        return null;
    }
}
