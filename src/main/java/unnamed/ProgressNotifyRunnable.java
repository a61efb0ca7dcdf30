/*
 * Runnable that, when run, passes the stored callback with code 3 to the presenter's dispatcher.
 */
package unnamed;

public final class ProgressNotifyRunnable implements Runnable {

   public final ProgressPresenter presenter;
   public final ProgressCallback callback;

   public ProgressNotifyRunnable(ProgressPresenter presenter, ProgressCallback callback) {
      this.presenter = presenter;
      this.callback = callback;
   }

   @Override
   public final void run() {
      this.presenter.dispatcher.dispatch(this.callback, 3);
   }
}
