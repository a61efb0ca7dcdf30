/*
 * Interpolates integer keyframe values, letting a registered value callback override the result.
 */
package com.kwai.network.core;

import java.util.List;

import unnamed.CoroutineError;

public class IntegerKeyframeAnimation extends KeyframeAnimation {

    @Override
    public Object getValue(IntegerKeyframe keySetList, float f) {

        int n;
        // Both end values must be present; otherwise an error is logged and null returned.
        if (keySetList.startValue != null && keySetList.endValue != null) {
            ValueCallback2<Integer> valueCallback = this.valueCallback;
            if (valueCallback != null) {

                Integer obj;
                obj = valueCallback.getValue(keySetList.startFrame, keySetList.endFrame, (Integer) keySetList.startValue, (Integer) keySetList.endValue, f, GetCurrentKeyframeProgress(), this.cachedValue);
                // A null from the callback falls through to the default interpolation.
                if (obj != null) {return obj; }

            }
            n = (Integer) keySetList.startValue;
            int n2 = (Integer) keySetList.endValue;
            // Linear interpolation truncated toward zero: start 10, end 20, f 0.25 gives 12.5,
            // returned as 12; start 20, end 10 at the same f gives 17.5, returned as 17.
            return (int)((float)n + (float)((n2 - n)) * f);
        } else {
            CoroutineError.logError("Missing values for keyframe.");
            return null;
        }
    }

    public IntegerKeyframeAnimation(List list) {
        super(list);
    }
}
