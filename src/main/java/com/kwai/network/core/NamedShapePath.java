/*
 * A named, indexed slot holding a shape value; createNode builds a ShapeContent from the host, the
 * request and this slot, and toString shows only the name and index.
 */
package com.kwai.network.core;

public class NamedShapePath implements AdSlot {
    public final ShapeValue shape;

    public final String name;

    public final int index;

    public NamedShapePath(String name, int index, ShapeValue shape) {
        this.name = name;
        this.index = index;
        this.shape = shape;
    }

    @Override
    public NamedNode createNode(DrawableHost host, AdRequest request) {
        return new ShapeContent(host, request, this);
    }

    @Override
    public String toString() {
        return "ShapePath{" +
                "name=" + name +
                ", index=" + index +
                '}';
    }

    public ShapeValue getShape() {
        return shape;
    }
}
