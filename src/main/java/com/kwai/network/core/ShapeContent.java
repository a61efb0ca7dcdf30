/*
 * Describes a named ellipse shape with an animatable position, a size animation and a hidden flag.
 * createNode builds an EllipseContent from the given context, the request and this description.
 */
package com.kwai.network.core;

import android.graphics.PointF;

public class ShapeContent implements AdSlot {
    public final String name;
    public final AnimatableValue<PointF, PointF> position;
    public final ShapeAnimation size;
    public final boolean hidden;

    public ShapeContent(String name, AnimatableValue<PointF, PointF> position, ShapeAnimation size, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.hidden = hidden;
    }

    @Override // com.kwai.network.core.AdSlot
    public NamedNode createNode(AdContext n, AdRequest2 request) {
        return new EllipseContent(n, request, this);
    }

    public AnimatableValue<PointF, PointF> getPosition() {
        return position;
    }

    public ShapeAnimation getSize() {
        return size;
    }

    public String getName() {
        return name;
    }
}
