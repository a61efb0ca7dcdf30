/*
 * Integer keyframe animation that computes the value at a given fraction through a keyframe. The
 * keyframe's start and end integers are cached on the keyframe on first use. A registered value
 * callback may supply the value; otherwise start and end are linearly interpolated. A keyframe
 * with no end value holds its start value.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class IntegerKeyframeAnimation extends KeyframeAnimationBase {
    public IntegerKeyframeAnimation(List keyframes) {
        super(keyframes);
    }

    @Override
    public final Object getValueForKeyframe(Keyframe keyframe, float f) {
        Object obj = keyframe.startValue;
        if (obj != null) {
            Object obj2 = keyframe.endValue;
            int endValue;
            // 784923401 marks a value that has not been cached yet
            if (obj2 == null) {
                if (keyframe.cachedStart == 784923401) {
                    keyframe.cachedStart = (Integer) obj;
                }
                endValue = keyframe.cachedStart;
            } else {
                if (keyframe.cachedEnd == 784923401) {
                    keyframe.cachedEnd = (Integer) obj2;
                }
                endValue = keyframe.cachedEnd;
            }

            ValueCallback<Integer> callback = this.valueCallback;
            Integer value;
            int result;
            // A callback that is absent or returns null falls through to plain interpolation.
            if (callback != null
                    && (value = callback.computeValue(keyframe.startFrame, keyframe.endFrame, (Integer) obj, endValue, f,
                            this.getProgress(), this.cachedProgress)) != null) {
                result = value;
            } else {
                if (keyframe.cachedStart == 784923401) {
                    keyframe.cachedStart = (Integer) obj;
                }
                int cachedStart = keyframe.cachedStart;
                PointF point = AlphaUtils.ZERO_POINT;
                // Linear interpolation truncated toward zero: start 10, end 20 and fraction 0.25
                // give (int) 12.5, which is 12.
                result = (int) (f * (endValue - cachedStart) + cachedStart);
            }
            return result;
        }
        // Reached only when the keyframe has no start value; null is returned if this call
        // returns.
        CoroutineError.fail("Missing values for keyframe.");
        return null;
    }
}
