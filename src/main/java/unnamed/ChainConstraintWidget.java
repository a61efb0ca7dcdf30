/*
 * Builds and resolves one dependency node, h, for a widget of type j30 whose t0 selects one of
 * four sides (0 LEFT, 1 RIGHT, 2 TOP, 3 BOTTOM). d wires h into a graph: it depends on the
 * matching node of each listed child and feeds the widget's own two nodes on that axis. a then
 * sets h from v0 plus the smallest or largest g among its dependencies, and e copies the result
 * back into the widget's a0 or b0. Widgets that are not j30 are ignored by d and e.
 */
package unnamed;

import java.util.ArrayList;

public final class ChainConstraintWidget extends nl7 {
    public ChainConstraintWidget(ny0 widget) {
        super(widget);
    }

    /**
     * Scans every node h depends on for the smallest and largest g. Sides 0 and 2 take the minimum
     * and sides 1 and 3 the maximum, both offset by v0. Example: g values 10, 30 and 20 with v0 =
     * 5 give 15 for side 0 and 35 for side 1. The maximum starts at 0, so it never drops below 0;
     * with no dependencies the minimum stays -1.
     */
    @Override
    public final void a(to1 dependency) {
        j30 barrier = (j30) this.b;
        int i = barrier.t0;
        bp1 node = this.h;
        ArrayList arrayList = node.l;
        int i2 = 0;
        int i3 = -1;
        for (Object target : arrayList) {
            int i4 = ((bp1) target).g;
            if (i3 == -1 || i4 < i3) {
                i3 = i4;
            }
            if (i2 < i4) {
                i2 = i4;
            }
        }
        if (i == 0 || i == 2) {
            node.d(barrier.v0 + i3);
        } else {
            node.d(barrier.v0 + i2);
        }
    }

    @Override
    public final void d() {
        ny0 widget = this.b;
        if (widget instanceof j30) {
            bp1 node = this.h;
            node.b = true;
            ArrayList arrayList = node.l;
            j30 barrier = (j30) widget;
            int i = barrier.t0;
            boolean includeGone = barrier.u0;
            int i2 = 0;
            if (i == 0) {
                node.e = bp1.a.LEFT;
                while (i2 < barrier.s0) {
                    ny0 child = barrier.r0[i2];
                    if (includeGone || child.i0 != 8) {
                        bp1 childNode = child.d.h;
                        childNode.k.add(node);
                        arrayList.add(childNode);
                    }
                    i2++;
                }
                linkDependency(this.b.d.h);
                linkDependency(this.b.d.i);
            } else if (i == 1) {
                node.e = bp1.a.RIGHT;
                while (i2 < barrier.s0) {
                    ny0 child2 = barrier.r0[i2];
                    if (includeGone || child2.i0 != 8) {
                        bp1 childNode2 = child2.d.i;
                        childNode2.k.add(node);
                        arrayList.add(childNode2);
                    }
                    i2++;
                }
                linkDependency(this.b.d.h);
                linkDependency(this.b.d.i);
            } else if (i == 2) {
                node.e = bp1.a.TOP;
                while (i2 < barrier.s0) {
                    ny0 child3 = barrier.r0[i2];
                    if (includeGone || child3.i0 != 8) {
                        bp1 childNode3 = child3.e.h;
                        childNode3.k.add(node);
                        arrayList.add(childNode3);
                    }
                    i2++;
                }
                linkDependency(this.b.e.h);
                linkDependency(this.b.e.i);
            } else if (i == 3) {
                node.e = bp1.a.BOTTOM;
                while (i2 < barrier.s0) {
                    ny0 child4 = barrier.r0[i2];
                    if (includeGone || child4.i0 != 8) {
                        bp1 childNode4 = child4.e.i;
                        childNode4.k.add(node);
                        arrayList.add(childNode4);
                    }
                    i2++;
                }
                linkDependency(this.b.e.h);
                linkDependency(this.b.e.i);
            }
        }
    }

    @Override
    public final void e() {
        ny0 widget = this.b;
        if (widget instanceof j30) {
            int i = ((j30) widget).t0;
            bp1 node = this.h;
            if (i == 0 || i == 1) {
                widget.a0 = node.g;
            } else {
                widget.b0 = node.g;
            }
        }
    }

    @Override
    public final void f() {
        this.c = null;
        this.h.c();
    }

    @Override
    public final boolean k() {
        return false;
    }

    /**
     * Adds a two-way edge in which target depends on h: target goes into h.k and h into target.l.
     */
    public final void linkDependency(bp1 target) {
        this.h.k.add(target);
        target.l.add(this.h);
    }
}
