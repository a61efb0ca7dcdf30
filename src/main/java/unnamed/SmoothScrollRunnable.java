/*
 * Captures a picker and a position so the scroll can be deferred until run, which calls
 * smoothScrollToPosition on the picker's k.
 */
package unnamed;

public final class SmoothScrollRunnable implements Runnable {
  public final com.google.android.material.datepicker.b picker;
  public final int position;

  public SmoothScrollRunnable(
      com.google.android.material.datepicker.b picker,
      int position) {
    this.picker = picker;
    this.position = position;
  }

  @Override
  public final void run() {
    this.picker.k.smoothScrollToPosition(
        this.position);
  }
}
