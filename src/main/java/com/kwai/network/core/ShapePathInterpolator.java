/*
 * Interpolates between the start and end shapes of a keyframe and turns the result into an Android
 * Path. It first blends the closed flag, the initial point and each curve's two control points and
 * vertex into one reused ShapeData2. It then walks those curves to rebuild one reused Path. Both
 * the shape and the path are fields overwritten on every call, so the returned Path stays valid
 * only until the next interpolation.
 */
package com.kwai.network.core;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

/**
 * a path interpolator，
 * 有限次关键值的插值，
 * @see BaseKeyframeAnimation
 */
public class ShapePathInterpolator extends BaseKeyframeAnimation<ShapeData2, Path> {
    public final ShapeData2 resultShape = new ShapeData2();
    public final Path path = new Path();

    public ShapePathInterpolator(List keyframes) {
        super(keyframes);
    }

    /**
     * @return 插值后的path，
     */
    @Override
    public Path getValueFromKeyframe(AnimatableValue<ShapeData2> shapeAnimVal, float keyframeProgress) {
        final ShapeData2 start = shapeAnimVal.startValue;
        final ShapeData2 end = shapeAnimVal.endValue;

        // The start and end keyframes.
        ShapeData2 result = resultShape;
        if (result.initialPoint == null) {
            result.initialPoint = new PointF();
        }
        result.closed = start.closed || end.closed;
        // Mismatched curve counts are only logged; interpolation carries on over the shorter list.
        if (start.curves.size() != end.curves.size()) {
            DebugLogger.warning("Curves must have the same number of control points. Shape 1: "
                    + start.curves.size() + "\tShape 2: " + end.curves.size());
        }
        // The curves list is sized on every call to the shorter curve count; existing entries
        // are reused.
        int points = Math.min(start.curves.size(), end.curves.size());
        // For a start shape with 4 curves and an end shape with 3, the result is trimmed or padded
        // to 3 curves and the fourth start curve is ignored.
        while (result.curves.size() < points) {
            result.curves.add(new CurveData());
        }
        while (result.curves.size() > points) {
            result.curves.remove(result.curves.size() - 1);
        }
        // Both keyframes must carry an initial point, since both are read without a null check.
        PointF startInitial = start.initialPoint;
        PointF endInitial = end.initialPoint;
        float initialX = MathUtil.lerp(startInitial.x, endInitial.x, keyframeProgress);
        float initialY = MathUtil.lerp(startInitial.y, endInitial.y, keyframeProgress);
        if (result.initialPoint == null) {
            result.initialPoint = new PointF();
        }
        result.initialPoint.set(initialX, initialY);
        // Each index is computed independently, so the loop direction does not matter.
        for (int i = result.curves.size() - 1; i >= 0; i--) {
            CurveData startCurve = start.curves.get(i);
            CurveData endCurve = end.curves.get(i);
            PointF startCp1 = startCurve.controlPoint1;
            PointF startCp2 = startCurve.controlPoint2;
            PointF startVertex = startCurve.vertex;
            PointF endCp1 = endCurve.controlPoint1;
            PointF endCp2 = endCurve.controlPoint2;
            PointF endVertex = endCurve.vertex;
            result.curves.get(i).controlPoint1.set(
                    MathUtil.lerp(startCp1.x, endCp1.x, keyframeProgress),
                    MathUtil.lerp(startCp1.y, endCp1.y, keyframeProgress));
            result.curves.get(i).controlPoint2.set(
                    MathUtil.lerp(startCp2.x, endCp2.x, keyframeProgress),
                    MathUtil.lerp(startCp2.y, endCp2.y, keyframeProgress));
            result.curves.get(i).vertex.set(
                    MathUtil.lerp(startVertex.x, endVertex.x, keyframeProgress),
                    MathUtil.lerp(startVertex.y, endVertex.y, keyframeProgress));
        }

        // 使用结果初始化成path,
        Path pathValue = this.path;
        pathValue.reset();
        PointF initialPoint = result.initialPoint;
        pathValue.moveTo(initialPoint.x, initialPoint.y);
        // Tracks the previous vertex so each segment can test whether it degenerates to a straight
        // line.
        PointF currentPoint = new PointF(initialPoint.x, initialPoint.y);
        for (int i = 0; i < result.curves.size(); i++) {
            CurveData curve = result.curves.get(i);
            PointF cp1 = curve.controlPoint1;
            PointF cp2 = curve.controlPoint2;
            PointF vertex = curve.vertex;
            // 控制点与端点重合时退化为直线，
            if (cp1.equals(currentPoint) && cp2.equals(vertex)) {
                // For a current point (0,0), cp1 (0,0) and cp2 equal to vertex (5,5), lineTo(5,5)
                // is emitted; any other control points give a cubic.
                pathValue.lineTo(vertex.x, vertex.y);
            } else {
                pathValue.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, vertex.x, vertex.y);
            }
            currentPoint.set(vertex.x, vertex.y);
        }
        // Closing adds a segment from the last vertex back to the initial point.
        if (result.closed) {
            pathValue.close();
        }
        // Returns the shared Path field; callers that keep it across calls must copy it.
        return this.path;
    }
}
