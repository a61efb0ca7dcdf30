/*
 * Wraps a runnable so that both run and toString go to the wrapped one, while the wrapper stays a
 * distinct object.
 */
package unnamed;

public final class WrappedRunnable implements Runnable {
  public final Runnable runnable;

  public WrappedRunnable(Runnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public final void run() {
    this.runnable.run();
  }

  @Override
  public final String toString() {
    return this.runnable.toString();
  }
}
