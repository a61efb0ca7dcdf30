/*
 * Holds a path shape: an optional start point, a closed flag and a list of curve segments. The
 * full constructor copies the given list, so later changes to the caller's list do not reach this
 * shape.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeData {
    public final ArrayList curves;
    public PointF initialPoint;
    public boolean closed;

    public ShapeData() {
        this.curves = new ArrayList();
    }

    public ShapeData(PointF pointF, boolean z, List<CurveSegment> list) {
        this.initialPoint = pointF;
        this.closed = z;
        this.curves = new ArrayList(list);
    }

    public final void setInitialPoint(float f, float f2) {
        // The point is created on first use and then updated in place, so anyone holding it sees
        // later changes.
        if (this.initialPoint == null) {
            this.initialPoint = new PointF();
        }
        this.initialPoint.set(f, f2);
    }

    @Override
    public final String toString() {
        return StringFormatting.appendAndFinish(new StringBuilder("ShapeData{numCurves=").append(this.curves.size()).append("closed="), this.closed, '}');
    }
}
