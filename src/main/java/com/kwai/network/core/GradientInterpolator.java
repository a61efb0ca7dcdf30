/*
 * Interpolates gradient keyframes by blending each color stop's position and color into one reused
 * GradientColors object.
 */
package com.kwai.network.core;

import java.util.List;

import unnamed.ErrorThrower;
import unnamed.StringConcat;

public class GradientInterpolator extends KeyframeAnimation {
    public final GradientColors gradientCache;

    /**
     * Needs at least one keyframe. The cache is sized from the first keyframe's start value, or to
     * zero stops if that value is null, so later keyframes must not have more stops than that.
     */
    public GradientInterpolator(List keyframes) {
        super(keyframes);
        int colorPoints = 0;
        GradientColors startValue = (GradientColors) ((AnimatableValue) keyframes.get(0)).startValue;
        if (startValue != null) {
            colorPoints = startValue.size();
        }
        gradientCache = new GradientColors(new float[colorPoints], new int[colorPoints]);
    }

    @Override
    public Object getValue(AnimatableValue keyframe, float keyframeProgress) {
        GradientColors start = (GradientColors) keyframe.startValue;
        GradientColors end = (GradientColors) keyframe.endValue;
        if (start.colors.length == end.colors.length) {
            for (int i = 0; i < start.colors.length; i++) {
                gradientCache.positions[i] = MathUtils.lerp(start.positions[i], end.positions[i], keyframeProgress);
                gradientCache.colors[i] = ValueEvaluator.evaluate(keyframeProgress, start.colors[i], end.colors[i]);
            }
            // The same cached instance comes back on every call, so a caller who needs to keep a
            // value must copy it before the next call.
            return gradientCache;
        }
        // Gradients with different stop counts are reported and yield null instead of a blended
        // result.
        StringBuilder builder = StringBuilders.create("Cannot interpolate between gradients. Lengths vary (")
                .append(start.colors.length).append(" vs ");
        ErrorThrower.report(StringConcat.build(end.colors.length, ")", builder));
        return null;
    }
}
