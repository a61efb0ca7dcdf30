/*
 * Holds a list of keyframes and a progress value, and turns that progress into an animated value
 * of type A. setProgress clamps progress into the keyframes' combined range and notifies the
 * registered listeners only when the stored value changes. getValue finds the keyframe that covers
 * the progress, computes the fraction through it, eases that fraction with the keyframe's
 * interpolator and passes it to the subclass's getValueFromKeyframe. The keyframe found is cached
 * in cachedKeyframe and reused while progress stays inside it.
 */
package com.kwai.network.core;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListAccess;

public abstract class BaseKeyframeAnimation<K, A> {
  public final List<AnimationListener> listeners = new ArrayList();
  @Nullable
  public AnimatableValue<K> cachedKeyframe;
  public boolean discrete = false;
  public float progress = 0.0f;
  @Nullable
  public ValueCallback2<A> valueCallback;
  public final List<? extends AnimatableValue<K>> keyframes;

  /**
   * Subclasses build the value from the current keyframe and the eased local fraction, which is 0
   * for static keyframes.
   */
  public abstract A getValueFromKeyframe(AnimatableValue<K> animatableValue, float f);

  public BaseKeyframeAnimation(List<? extends AnimatableValue<K>> list) {
    this.keyframes = list;
  }

  public void addListener(AnimationListener animationListener) {
    this.listeners.add(animationListener);
  }

  /**
   * Clamping uses getStartProgress and getEndProgress; with those at 0.2 and 0.8, setProgress(0.9)
   * stores 0.8. Setting the same value again returns without notifying anyone.
   */
  public void setProgress(float f) {
    if (f < getStartProgress()) {
      f = getStartProgress();
    } else if (f > getEndProgress()) {
      f = getEndProgress();
    }
    if (f != this.progress) {
      this.progress = f;
      notifyListeners();
    }
  }

  public void notifyListeners() {
    // Listeners are called by index in the order they were added.
    for (int i = 0; i < this.listeners.size(); i++) {
      this.listeners.get(i).onValueChanged();
    }
  }

  public final AnimatableValue<K> getCurrentKeyframe() {
    // The cache only counts as a hit when progress is inside the cached keyframe's half-open
    // range, with the start included and the end excluded.
    if (this.cachedKeyframe != null && this.progress >= this.cachedKeyframe.getStartProgress() && this.progress < this.cachedKeyframe.getEndProgress()) {
      return this.cachedKeyframe;
    }
    // Start from the last keyframe and search backwards when the progress lies before it.
    AnimatableValue<K> keyframe = ListAccess.fromEnd(1, this.keyframes);
    // The backward search only runs when progress lies before that keyframe's start. If no
    // keyframe matches, the loop ends with keyframe holding index 0's entry, since that is the
    // last one checked, and that entry is cached.
    if (this.progress < keyframe.getStartProgress()) {
      int size = this.keyframes.size() - 1;
      while (true) {
        if (size < 0) {
          break;
        }
        keyframe = this.keyframes.get(size);
        if (this.progress >= keyframe.getStartProgress() && this.progress < keyframe.getEndProgress()) {
          break;
        }
        size--;
      }
    }
    this.cachedKeyframe = keyframe;
    return keyframe;
  }

  public final float getStartProgress() {
    // An empty keyframe list gives a default range of 0 to 1.
    if (this.keyframes.isEmpty()) {
      return 0.0f;
    }
    return this.keyframes.get(0).getStartProgress();
  }

  public float getEndProgress() {
    if (this.keyframes.isEmpty()) {
      return 1.0f;
    }
    return ListAccess.fromEnd(1, this.keyframes).getEndProgress();
  }

  public float getCurrentKeyframeProgress() {
    // Returns the fraction of progress through the current keyframe. For a keyframe spanning 0.2
    // to 0.6 at progress 0.3, the result is (0.3 - 0.2) / (0.6 - 0.2) = 0.25. Discrete animations
    // and static keyframes report 0.
    if (this.discrete) {
      return 0.0f;
    }
    AnimatableValue<K> currentKeyframe = getCurrentKeyframe();
    if (currentKeyframe.isStatic()) {
      return 0.0f;
    }
    return (this.progress - currentKeyframe.getStartProgress()) / (currentKeyframe.getEndProgress() - currentKeyframe.getStartProgress());
  }

  public float getProgress() {
    return this.progress;
  }

  public A getValue() {
    AnimatableValue<K> currentKeyframe = getCurrentKeyframe();
    AnimatableValue<K> currentKeyframe2 = getCurrentKeyframe();
    // Static keyframes skip the interpolator and pass 0. Otherwise the local fraction is eased by
    // the keyframe's interpolator before getValueFromKeyframe is called.
    return getValueFromKeyframe(currentKeyframe, currentKeyframe2.isStatic() ? 0.0f : currentKeyframe2.interpolator.getInterpolation(getCurrentKeyframeProgress()));
  }

  public void setValueCallback(@Nullable ValueCallback2<A> valueCallback2) {
    this.valueCallback = valueCallback2;
  }

  public interface AnimationListener {
    void onValueChanged();
  }
}
