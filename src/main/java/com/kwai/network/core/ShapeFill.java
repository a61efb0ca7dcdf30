/*
 * Holds the fixed settings of a shape fill: its name, whether it is enabled, the Path.FillType
 * winding rule, and nullable color and opacity sources. As an AdSlot, it turns itself into content
 * by passing itself, with the given context and layer, to a new ShapeFillNode.
 */
package com.kwai.network.core;

import android.graphics.Path;

import androidx.annotation.Nullable;

public class ShapeFill implements AdSlot {

    /**
     * Null when the fill has no color source, so callers of getColor must check for it.
     */
    @Nullable
    public final ColorSource color;
    public final boolean fillEnabled;
    public final String name;
    @Nullable
    public final OpacitySource opacity;
    public final Path.FillType fillType;

    public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType, @Nullable ColorSource color, @Nullable OpacitySource opacity) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
    }

    public Path.FillType getFillType() {
        return fillType;
    }

    public String getName() {
        return name;
    }

    @Nullable
    public ColorSource getColor() {
        return color;
    }

    @Nullable
    public OpacitySource getOpacity() {
        return opacity;
    }

    @Override
    public NamedNode toContent(AdContext context, AdRequest2 layer) {
        return new ShapeFillNode(context, layer, this);
    }

    @Override
    public String toString() {
        return "ShapeFill{" +
                "color=" +
                ", fillEnabled=" + fillEnabled +
                '}';
    }
}
