/*
 * Adapts a gh5 callback to the bh5 interface by passing each Display straight through.
 */
package unnamed;

import android.view.Display;

public final class DisplayCallbackWrapper implements yads.bh5 {

  public final yads.gh5 callback;

  public DisplayCallbackWrapper(yads.gh5 callback) {
    this.callback = callback;
  }

  public final void a(Display display) {
    callback.a(display);
  }
}
