package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;

/**
 * Relays a transition's animator start and end to each of its registered listeners.
 */
public final class ListenerDispatcher extends AnimatorListenerAdapter {

  public final Transition transition;

  public ListenerDispatcher(Transition transition) {
    this.transition = transition;
  }

  @Override
  public final void onAnimationStart(Animator animation) {
    // Iterating over a copy means listeners that add or remove listeners during the callback
    // neither disturb this loop nor are called in this pass.
    ArrayList<TransitionListener> listeners = new ArrayList<>(transition.listeners);
    for (int i = 0, size = listeners.size(); i < size; i++) {
      listeners.get(i).onTransitionStart(transition);
    }
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    ArrayList<TransitionListener> listeners = new ArrayList<>(transition.listeners);
    for (int i = 0, size = listeners.size(); i < size; i++) {
      listeners.get(i).onTransitionEnd(transition);
    }
  }
}
