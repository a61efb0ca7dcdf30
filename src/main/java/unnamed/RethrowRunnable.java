/*
 * Runnable that, when run, throws a RuntimeException with the stored exception as its cause.
 */
package unnamed;

public final class RethrowRunnable implements Runnable {
    public final Exception exception;

    public RethrowRunnable(Exception exception) {
        this.exception = exception;
    }

    @Override
    public final void run() {
        throw new RuntimeException(this.exception);
    }
}
