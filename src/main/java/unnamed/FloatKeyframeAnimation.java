/*
 * Holds a list of float keyframes and builds a new FloatValueAnimation over them each time
 * createAnimation is called.
 */
package unnamed;

import java.util.List;

public final class FloatKeyframeAnimation extends AnimatableValueBase<Float, Float> {
    // this constructor always throws
    public FloatKeyframeAnimation() {
        super(null);
        throw null;
    }

    public FloatKeyframeAnimation(List list) {
        super(list);
    }

    @Override
    public final FloatValueAnimation createAnimation() {
        return new FloatValueAnimation(this.keyframes);
    }
}
