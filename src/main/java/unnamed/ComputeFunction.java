/*
 * Function1 that captures a list and four yads objects. On invoke it unboxes an Integer and passes
 * it, together with everything captured, to the static yads.t61.a.
 */
package unnamed;

import java.util.ArrayList;

public final class ComputeFunction implements Function1 {
    public final yads.t61 first;
    public final ArrayList list;
    public final yads.a81 second;
    public final yads.xo0 third;
    public final yads.qy1 fourth;

    @Override
    public final Object invoke(Object p1) {
        // A null argument throws NullPointerException here, and a non-Integer argument throws
        // ClassCastException.
        int ply = ((Integer) p1).intValue();
        return yads.t61.a(this.first, this.list, this.second, this.third, this.fourth, ply);
    }

    /**
     * Parameter order differs from field order: the list comes first, yet tokenBuilder is stored
     * in first. Callers must follow this signature.
     */
    public ComputeFunction(ArrayList actionBuilder, yads.t61 tokenBuilder, yads.a81 factorySupplier, yads.xo0 calculator, yads.qy1 factoryPositionEncoder) {
        this.first = tokenBuilder;
        this.list = actionBuilder;
        this.second = factorySupplier;
        this.third = calculator;
        this.fourth = factoryPositionEncoder;
    }
}
