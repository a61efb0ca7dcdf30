/*
 * Animates a point along each keyframe's Path, placing it at progress times the path length. A
 * value callback can override the result.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.ArrayList;

public final class PathKeyframeValueAnimation extends AbstractListTransform {
    /**
     * A single result object is reused and returned on every call, so a caller that keeps it sees
     * it change on the next call.
     */
    public final PointF point = new PointF();
    public final float[] position = new float[2];
    public final float[] tangent = new float[2];
    public final PathMeasure pathMeasure = new PathMeasure();
    /**
     * The keyframe whose path pathMeasure currently holds. setPath reruns only when a different
     * keyframe arrives.
     */
    public PathKeyframe lastKeyframe;

    public PathKeyframeValueAnimation(ArrayList arrayList) {
        super(arrayList);
    }

    @Override
    public final Object getValueForKeyframe(Keyframe keyframe, float keyframeProgress) {
        PathKeyframe pathKeyframe = (PathKeyframe) keyframe;
        Path path = pathKeyframe.path;
        // A non-null callback result wins, and a null one falls through to the path.
        if (this.valueCallback != null && keyframe.endFrame != null) {
            PointF callbackValue = this.valueCallback.getValue(pathKeyframe.startFrame, pathKeyframe.endFrame, pathKeyframe.startValue, pathKeyframe.endValue, getLinearProgress(), keyframeProgress, progress);
            if (callbackValue != null) {
                return callbackValue;
            }
        }
        if (path == null) {
            // Without a path, the keyframe's start value is returned unchanged.
            return (PointF) keyframe.startValue;
        }
        if (this.lastKeyframe != pathKeyframe) {
            this.pathMeasure.setPath(path, false);
            this.lastKeyframe = pathKeyframe;
        }
        float length = this.pathMeasure.getLength();
        float distance = length * keyframeProgress;
        // getPosTan pins the distance to the range from zero to the length, so progress outside 0
        // to 1 is extended along the end tangent below.
        this.pathMeasure.getPosTan(distance, this.position, this.tangent);
        PointF result = this.point;
        float[] pos = this.position;
        result.set(pos[0], pos[1]);
        if (distance < 0.0f) {
            PointF before = this.point;
            float[] tan = this.tangent;
            before.offset(tan[0] * distance, tan[1] * distance);
        } else if (distance > length) {
            PointF beyond = this.point;
            float[] tan = this.tangent;
            float overshoot = distance - length;
            // Example: a length of 100 and progress 1.2 give a distance of 120. The point sits at
            // the path end, moved 20 units along the tangent.
            beyond.offset(tan[0] * overshoot, tan[1] * overshoot);
        }
        return this.point;
    }
}
