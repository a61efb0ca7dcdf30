/*
 * Animator listener that, when a bottom app bar animation ends normally, calls bar.D with the
 * stored menu view, translation and direction. A cancel sets a flag that suppresses that call, so
 * a canceled run leaves the final step undone.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
  public final BottomAppBar bar;
  public final ActionMenuView menuView;
  public final int translationX;
  public final boolean animateIn;
  /**
   * Never reset, so one instance serves a single animation run; after a cancel, every later end is
   * ignored.
   */
  public boolean canceled;

  public BottomAppBarAnimatorListener(BottomAppBar bar, ActionMenuView menuView, int translationX, boolean animateIn) {
    this.bar = bar;
    this.menuView = menuView;
    this.translationX = translationX;
    this.animateIn = animateIn;
  }

  @Override
  public final void onAnimationCancel(Animator animator) {
    canceled = true;
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    if (!canceled) {
      // The fourth argument passed to D is always false.
      bar.D(menuView, translationX, animateIn, false);
    }
  }
}
