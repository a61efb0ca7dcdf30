/*
 * A point keyframe that also builds a curved path from the start point to the end point using the
 * source keyframe's two control points.
 */
package com.kwai.network.core;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

public class PathKeyframe extends AnimatableValue<PointF> {
    @Nullable
    public Path path;

    public PathKeyframe(Composition composition, AnimatableValue<PointF> keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator, keyframe.startFrame, keyframe.endFrame);

        PointF pointEnd = keyframe.endValue;
        PointF pointStart = keyframe.startValue;

        // No path is built when the end point is missing or equals the start point, so path stays
        // null in those cases.
        boolean sameXY = pointEnd != null && pointStart != null && pointStart.equals(pointEnd.x, pointEnd.y);
        if (pointEnd == null || sameXY) {
            return;
        }
        path = PathUtils.createPath(pointStart, pointEnd, keyframe.controlPoint1, keyframe.controlPoint2);
    }

}
