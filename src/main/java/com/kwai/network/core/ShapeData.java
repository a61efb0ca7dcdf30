/*
 * Data model for a layer's content: createContent builds a FillLayer from it for the given layer.
 * All fields are final and set only by the constructor, and only startValue may be null. The
 * constructor's parameter names differ from the fields they fill, e.g. trimStart goes to
 * startValue, opacity to strokeJoin and frames to strokeColor, so callers must match arguments by
 * position.
 */
package com.kwai.network.core;

import androidx.annotation.Nullable;

import java.util.List;

public class ShapeData implements AdSlot {

    public final String name;
    @Nullable
    public final AdItem startValue;
    public final List<AdItem> keyframes;
    public final ColorSource strokeJoin;
    public final OpacitySource strokeColor;
    public final AdItem endValue;
    public final int dashCount;
    public final int dashOffset;
    public final float width;

    /**
     * Arguments are stored by reference, including the keyframes list, so later changes to that
     * list show through getKeyframes.
     */
    public ShapeData(String name, @Nullable AdItem trimStart, List<AdItem> end, ColorSource opacity, OpacitySource frames, AdItem offset, int waypoints, int dashOffset, float size) {
        this.name = name;
        this.startValue = trimStart;
        this.keyframes = end;
        this.strokeJoin = opacity;
        this.strokeColor = frames;
        this.endValue = offset;
        this.dashCount = waypoints;
        this.dashOffset = dashOffset;
        this.width = size;
    }

    @Override
    public NamedNode createContent(AdContext context, AdRequest2 layer) {
        return new FillLayer(context, layer, this);
    }

    public ColorSource getStrokeJoin() {
        return strokeJoin;
    }

    public AdItem getStartValue() {
        return startValue;
    }

    public int getDashOffset() {
        return dashOffset;
    }

    public List<AdItem> getKeyframes() {
        return keyframes;
    }

    public float getWidth() {
        return width;
    }

    public String getName() {
        return name;
    }

    public OpacitySource getStrokeColor() {
        return strokeColor;
    }

    public AdItem getEndValue() {
        return endValue;
    }

    public int getDashCount() {
        return dashCount;
    }
}
