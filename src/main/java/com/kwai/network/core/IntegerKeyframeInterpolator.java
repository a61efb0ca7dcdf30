/*
 * Interpolates integer keyframe values and lets an optional value callback override the computed
 * result.
 */
package com.kwai.network.core;

import java.util.List;

import unnamed.CoroutineError;

public class IntegerKeyframeInterpolator extends KeyframeAnimation {

    public IntegerKeyframeInterpolator(List keyframes) {
        super(keyframes);
    }

    @Override
    public Object getValue(AnimatableValue keyframe, float keyframeProgress) {
        // A missing start or end value logs a warning and returns null.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            CoroutineError.warn("Missing values for keyframe.");
            return null;
        }
        // A non-null answer from the callback wins. A null answer falls back to evaluating between
        // the start and end integers at keyframeProgress.
        if (valueCallback != null) {
            Integer value =
                (Integer) valueCallback.getValue(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, keyframeProgress,
                    getLinearProgress(), progress);
            if (value != null) {
                return value;
            }
        }
        int startValue = (Integer) keyframe.startValue;
        int endValue = (Integer) keyframe.endValue;
        return ValueEvaluator.evaluate(keyframeProgress, startValue, endValue);
    }
}
