/*
 * Immutable description of a trim-path step, made of a name, a type, and start, end and offset
 * items; it produces a TrimPathContent for a given layer.
 */
package com.kwai.network.core;

public class TrimPathModifier implements AdSlot {
    public final String name;
    public final int type;
    public final AdItem start;
    public final AdItem end;
    public final AdItem offset;

    public TrimPathModifier(String name, int type, AdItem start, AdItem end, AdItem offset) {
        this.name = name;
        this.type = type;
        this.start = start;
        this.end = end;
        this.offset = offset;
    }

    @Override
    public NamedNode createContent(AdContext request, AdRequest2 layer) {
        // The request is not used; the content receives the layer and this modifier.
        return new TrimPathContent(layer, this);
    }

    public AdItem getOffset() {
        return offset;
    }

    public AdItem getStart() {
        return start;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public String toString() {
        // Leaves out name and type.
        return "Trim Path: {start: "
                + this.start
                + ", end: "
                + this.end
                + ", offset: "
                + this.offset
                + "}";
    }

    public AdItem getEnd() {
        return this.end;
    }
}
