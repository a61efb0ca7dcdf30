/*
 * Keyframe animation with no keyframes whose value always comes from the value callback. It passes
 * the current progress in all three progress positions, and zeros and nulls in the rest. Keyframe
 * lookups ignore the keyframe and return getValue, and listeners are notified only while a
 * callback is set.
 */
package com.kwai.network.core;

import java.util.Collections;

public class StaticKeyframeAnimation<K, A> extends BaseKeyframeAnimation<K, A> {
    public StaticKeyframeAnimation(ValueCallback2<A> valueCallback) {
        super(Collections.emptyList());
        this.setValueCallback(valueCallback);
    }

    @Override
    public A getValueFromKeyframe(AnimatableValue<K> keyframe, float keyframeProgress) {
        return this.getValue();
    }

    @Override
    public float getEndProgress() {
        return 1.0F;
    }

    @Override
    public A getValue() {
        return this.valueCallback.compute(0.0F, 0.0F, null, null, this.progress, this.progress, this.progress);
    }

    @Override
    public void notifyListeners() {
        if (this.valueCallback != null) {
            super.notifyListeners();
        }

    }
}
