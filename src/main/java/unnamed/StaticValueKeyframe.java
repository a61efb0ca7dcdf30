/*
 * Keyframe animation with no keyframes whose value comes entirely from its value callback, which
 * receives the one fixed value as both start and end.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Collections;

public final class StaticValueKeyframe<K, A> extends BaseKeyframeAnimation<K, A> {
    public final A staticValue;

    public StaticValueKeyframe(ValueCallback<A> valueCallback, @Nullable A value) {
        // An empty keyframe list means nothing to interpolate, so getValueForKeyframe ignores its
        // arguments.
        super(Collections.emptyList());
        setValueCallback(valueCallback);
        this.staticValue = value;
    }

    @Override
    public final float getEndProgress() {
        return 1.0f;
    }

    @Override
    public final A getValue() {
        ValueCallback<A> callback = this.valueCallback;
        A value = this.staticValue;
        float f = this.progress;
        // Progress fills all three progress slots and both frame times are 0; a null callback
        // makes this throw NullPointerException.
        return callback.resolve(0.0f, 0.0f, value, value, f, f, f);
    }

    @Override
    public final A getValueForKeyframe(Keyframe<K> keyframe, float f) {
        return getValue();
    }

    @Override
    public final void notifyListeners() {
        // Without a callback, progress changes notify nobody.
        if (this.valueCallback != null) {
            super.notifyListeners();
        }
    }

    @Override
    public final void setProgress(float f) {
        // Only stores progress; listeners are not notified from here.
        this.progress = f;
    }
}
