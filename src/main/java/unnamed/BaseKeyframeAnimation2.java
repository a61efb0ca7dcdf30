/*
 * Drives one animated value over a list of keyframes. setProgress clamps a progress value to the
 * keyframes' start and end, lets a KeyframesWrapper move to the keyframe that covers it, and tells
 * listeners when the value may have changed. getValue then turns the current keyframe and the
 * progress inside it into a value, through the subclass's getValueForKeyframe or getSplitValue.
 * The last result is kept in cachedValue, so a repeated read at the same progress can skip the
 * work. Start and end progress are read from the wrapper once and cached, with -1 meaning not yet
 * read.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseKeyframeAnimation2<K, A> {

    public final KeyframesWrapper<K> keyframesWrapper;
    /**
     * notifyListeners calls these whenever setProgress lands where the wrapper reports a change.
     * This class only adds to the list and never removes from it.
     */
    public final ArrayList listeners;
    /**
     * When true, getLinearProgress reports 0, so every keyframe is read at its start.
     */
    public boolean isDiscrete;
    /**
     * The last progress accepted by setProgress, already clamped to the wrapper's start and end.
     */
    public float progress;
    @Nullable
    public A cachedValue;
    @Nullable
    public ValueCallback<A> valueCallback;
    /**
     * Both bounds start at -1, meaning not yet fetched. They are filled on first use and then
     * kept.
     */
    public float cachedStartProgress;
    public float cachedEndProgress;

    public BaseKeyframeAnimation2(List<? extends Keyframe<K>> list) {
        this.listeners = new ArrayList(1);
        this.isDiscrete = false;
        this.progress = 0.0F;
        this.cachedValue = null;
        this.cachedStartProgress = -1F;
        this.cachedEndProgress = -1F;
        // The wrapper is chosen by list size. An empty list gets EmptyKeyframesWrapper, and
        // setProgress then does nothing. Exactly one keyframe gets SingleKeyframeWrapper. Two or
        // more get KeyframesListWrapper, which searches for the keyframe that covers the progress.
        keyframesWrapper = list.isEmpty() ? ((KeyframesWrapper<K>) (new EmptyKeyframesWrapper<K>())) : (list.size() == 1 ? ((KeyframesWrapper<K>) (new SingleKeyframeWrapper<K>(list))) : ((KeyframesWrapper<K>) (new KeyframesListWrapper<K>(list))));
    }

    public final void addUpdateListener(AnimationListener animationlistener) {
        listeners.add(animationlistener);
    }

    @SuppressLint("Range")
    public float getEndProgress() {
        // The end is fetched on the first call only, and later calls return the cached value.
        if (cachedEndProgress == -1F) {
            cachedEndProgress = keyframesWrapper.getKeyframeEndProgress();
        }
        return cachedEndProgress;
    }

    public final float getInterpolatedProgress() {
        Keyframe<K> keyframe = keyframesWrapper.getCurrentKeyframe();
        // A static keyframe, or one with no interpolator, yields 0, which is the keyframe's start.
        // On an empty animation, getCurrentKeyframe throws IllegalStateException instead.
        if (keyframe != null && !keyframe.isStatic()) {
            TimeInterpolator interpolator = keyframe.interpolator;
            if (interpolator != null) {
                return interpolator.getInterpolation(getLinearProgress());
            }
        }
        return 0.0F;
    }

    public final float getLinearProgress() {
        if (isDiscrete) {
            return 0.0F;
        } else {
            Keyframe<K> keyframe = keyframesWrapper.getCurrentKeyframe();
            if (keyframe.isStatic()) {
                return 0.0F;
            }
            // Maps the overall progress into 0..1 inside the current keyframe. For example, with
            // start 0.2, end 0.6 and progress 0.5, the result is (0.5 - 0.2) / (0.6 - 0.2) = 0.75.
            float progress1 = progress - keyframe.getStartProgress();
            float f = keyframe.getEndProgress() - keyframe.getStartProgress();
            return progress1 / f;
        }
    }

    public A getValue() {
        float f = getLinearProgress();
        // The cache is consulted only when no value callback is set. isCachedProgress runs before
        // hasSplitDimension, and on a miss it stores this progress as the new cache key. A
        // split-dimension animation therefore still updates the key but never takes the cached
        // value.
        if (valueCallback == null) {
            KeyframesWrapper<K> keyframeswrapper = keyframesWrapper;
            if (keyframeswrapper.isCachedProgress(f) && !hasSplitDimension()) {
                return cachedValue;
            }
        }
        KeyframesWrapper<K> currentWrapper = keyframesWrapper;
        Keyframe<K> keyframe = currentWrapper.getCurrentKeyframe();
        TimeInterpolator timeinterpolator = keyframe.xInterpolator;
        TimeInterpolator timeinterpolator1 = keyframe.yInterpolator;
        A value;
        // With separate x and y interpolators, each axis gets its own eased progress from the same
        // linear progress. The base getSplitValue throws UnsupportedOperationException, so this
        // path works only in subclasses that override it.
        if (timeinterpolator != null && timeinterpolator1 != null) {
            float linearProgress = f;
            float xInterpolatedProgress = timeinterpolator.getInterpolation(linearProgress);
            float yInterpolatedProgress = timeinterpolator1.getInterpolation(linearProgress);
            value = getSplitValue(keyframe, linearProgress, xInterpolatedProgress, yInterpolatedProgress);
        } else {
            value = getValueForKeyframe(keyframe, getInterpolatedProgress());
        }
        // The value is stored even when a callback is set, so a later cache hit returns the most
        // recently computed value.
        cachedValue = value;
        return value;
    }

    public A getSplitValue(Keyframe<K> keyframe, float linearProgress, float xInterpolatedProgress, float yInterpolatedProgress) {
        throw new UnsupportedOperationException("This animation does not support split dimensions!");
    }

    /**
     * Subclasses turn a keyframe and its eased progress within that keyframe into the animated
     * value.
     */
    public abstract A getValueForKeyframe(Keyframe<K> keyframe, float f);

    /**
     * Subclasses that return true never get the cached value back from getValue.
     */
    public boolean hasSplitDimension() {
        return false;
    }

    public void notifyListeners() {
        // The index loop re-reads size on each pass, so a listener added during notification is
        // also called in the same pass.
        for (int i = 0; i < listeners.size(); i++) {
            ((AnimationListener) listeners.get(i)).onValueChanged();
        }

    }

    public void setProgress(float progress) {
        KeyframesWrapper<K> wrapper = keyframesWrapper;
        if (!wrapper.isEmpty()) {
            // The start bound is read from the wrapper lazily, the first time a progress is set.
            if (cachedStartProgress == -1F) {
                cachedStartProgress = wrapper.getStartProgress();
            }
            float f = cachedStartProgress;
            // Progress is clamped to the bounds. With start 0 and end 1, setProgress(-0.5) stores
            // 0 and setProgress(1.5) stores 1.
            if (progress < f) {
                if (f == -1F) {
                    cachedStartProgress = wrapper.getStartProgress();
                }
                progress = cachedStartProgress;
            } else if (progress > getEndProgress()) {
                progress = getEndProgress();
            }
            // An unchanged clamped progress is ignored. Listeners are notified only when
            // updateProgress returns true.
            if (progress != this.progress) {
                this.progress = progress;
                if (wrapper.updateProgress(progress)) {
                    notifyListeners();
                    return;
                }
            }
        }
    }

    /**
     * While a callback is set, getValue skips its cache check and recomputes on every read.
     */
    public final void setValueCallback(@Nullable ValueCallback<A> callback) {
        ValueCallback<A> previous = valueCallback;
        if (previous != null) {
            previous.getClass();
        }
        valueCallback = callback;
    }

    /**
     * Wrapper for an empty keyframe list. It reports the range 0..1 and isEmpty true, so
     * setProgress returns before reaching getCurrentKeyframe or isCachedProgress, both of which
     * throw.
     */
    public static final class EmptyKeyframesWrapper<T> implements KeyframesWrapper<T> {

        @Override
        public final Keyframe<T> getCurrentKeyframe() {
            throw new IllegalStateException("not implemented");
        }

        @Override
        public final float getKeyframeEndProgress() {
            return 1.0F;
        }

        @Override
        public final float getStartProgress() {
            return 0.0F;
        }

        @Override
        public final boolean isCachedProgress(float f) {
            throw new IllegalStateException("not implemented");
        }

        @Override
        public final boolean isEmpty() {
            return true;
        }

        @Override
        public final boolean updateProgress(float f) {
            return false;
        }
    }

    /**
     * Strategy for tracking the current keyframe and caching. The boolean from updateProgress
     * decides whether setProgress notifies listeners.
     */
    public interface KeyframesWrapper<T> {

        Keyframe<T> getCurrentKeyframe();

        float getKeyframeEndProgress();

        float getStartProgress();

        boolean isCachedProgress(float f);

        boolean isEmpty();

        boolean updateProgress(float f);
    }

    public interface AnimationListener {

        void onValueChanged();
    }

    /**
     * Tracks the current keyframe among two or more keyframes. findKeyframe assumes they are
     * ordered by progress.
     */
    public static final class KeyframesListWrapper<T> implements KeyframesWrapper<T> {

        public final List<? extends Keyframe<T>> keyframes;
        /**
         * lastKeyframe and cachedProgress are the key for isCachedProgress: the keyframe and
         * progress of the last miss. They are null and -1 until the first call.
         */
        public Keyframe<T> lastKeyframe;
        @NonNull
        public Keyframe<T> currentKeyframe;
        public float cachedProgress;

        /**
         * Searches from the end. A progress at or past the last keyframe's start picks the last
         * keyframe. Otherwise the middle keyframes are scanned backwards for one whose [start,
         * end) holds f, skipping the current one, and anything left falls to the first keyframe.
         * For example, with [0,0.4), [0.4,0.7) and [0.7,1], f=0.5 returns the middle keyframe and
         * f=0.1 returns the first.
         */
        public final Keyframe<T> findKeyframe(float f) {
            List<? extends Keyframe<T>> list = keyframes;
            Keyframe<T> keyframe = (Keyframe<T>) ListHelper.getFromEnd(1, list);
            if (f >= keyframe.getStartProgress()) {
                return keyframe;
            }
            for (int i = list.size() - 2; i >= 1; i--) {
                keyframe = list.get(i);
                if (currentKeyframe != keyframe && f >= keyframe.getStartProgress() && f < keyframe.getEndProgress()) {
                    return keyframe;
                }
            }

            return keyframes.get(0);
        }

        @Override
        @NonNull
        public final Keyframe<T> getCurrentKeyframe() {
            return currentKeyframe;
        }

        @Override
        public final float getKeyframeEndProgress() {
            return ((Keyframe) ListHelper.getFromEnd(1, keyframes)).getEndProgress();
        }

        @Override
        public final float getStartProgress() {
            return keyframes.get(0).getStartProgress();
        }

        @Override
        public final boolean isCachedProgress(float f) {
            Keyframe<T> last = lastKeyframe;
            Keyframe<T> current = currentKeyframe;
            // A hit needs both the keyframe and the progress to match the previous miss. A miss
            // records them for the next call.
            if (last == current && cachedProgress == f) {
                return true;
            } else {
                lastKeyframe = current;
                this.cachedProgress = f;
                return false;
            }
        }

        @Override
        public final boolean isEmpty() {
            return false;
        }

        @Override
        public final boolean updateProgress(float f) {
            // Progress still inside the current keyframe needs no search, and a static keyframe
            // then reports no change. Leaving the keyframe always switches to a new one and
            // reports a change.
            if (f >= currentKeyframe.getStartProgress() && f < currentKeyframe.getEndProgress()) {
                return !currentKeyframe.isStatic();
            }
            currentKeyframe = findKeyframe(f);
            return true;
        }

        public KeyframesListWrapper(List<? extends Keyframe<T>> list) {
            lastKeyframe = null;
            cachedProgress = -1F;
            keyframes = list;
            // Starts at the keyframe that covers progress 0. currentKeyframe is still null here,
            // so the search skips no keyframe.
            currentKeyframe = findKeyframe(0.0F);
        }
    }

    /**
     * With a single keyframe, that keyframe is always current. Every progress change notifies
     * listeners unless the keyframe is static.
     */
    public static final class SingleKeyframeWrapper<T> implements KeyframesWrapper<T> {

        @NonNull
        public final Keyframe<T> keyframe;
        public float cachedProgress;

        @Override
        public final Keyframe<T> getCurrentKeyframe() {
            return keyframe;
        }

        @Override
        public final float getKeyframeEndProgress() {
            return keyframe.getEndProgress();
        }

        @Override
        public final float getStartProgress() {
            return keyframe.getStartProgress();
        }

        @Override
        public final boolean isCachedProgress(float f) {
            // A hit needs the same progress as the last miss. The key starts at -1, so a first
            // progress other than -1 misses.
            if (cachedProgress == f) {
                return true;
            } else {
                cachedProgress = f;
                return false;
            }
        }

        @Override
        public final boolean isEmpty() {
            return false;
        }

        @Override
        public final boolean updateProgress(float f) {
            return !keyframe.isStatic();
        }

        public SingleKeyframeWrapper(List<? extends Keyframe<T>> list) {
            cachedProgress = -1F;
            keyframe = list.get(0);
        }
    }
}
