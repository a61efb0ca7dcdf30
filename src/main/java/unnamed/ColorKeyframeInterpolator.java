/*
 * Picks a keyframe's color without blending: a registered value override decides when present;
 * otherwise the end color is used at progress 1 and the start color at any other progress.
 */
package unnamed;

import java.util.List;

public final class ColorKeyframeInterpolator extends AbstractListTransform {
    public ColorKeyframeInterpolator(List list) {
        super(list);
    }

    @Override
    public final Object getValueForKeyframe(KeyframeData keyframe, float f) {
        ValueOverride<ColorValue> valueOverride = this.valueOverride;
        if (valueOverride != null) {
            // A missing end frame becomes Float.MAX_VALUE, and a missing end value falls back to
            // the start value.
            return (ColorValue) valueOverride.resolve(keyframe.startFrame, keyframe.endFrame == null ? Float.MAX_VALUE : keyframe.endFrame.floatValue(), (ColorValue) keyframe.startValue, keyframe.endValue == null ? (ColorValue) keyframe.startValue : (ColorValue) keyframe.endValue, f, linearProgress(), progress);
        }
        if (f == 1.0f && keyframe.endValue != null) {
            return (ColorValue) keyframe.endValue;
        }
        return (ColorValue) keyframe.startValue;
    }
}
