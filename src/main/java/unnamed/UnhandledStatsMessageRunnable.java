/*
 * Runnable that throws an AssertionError naming the unhandled message's what code on whichever
 * thread runs it.
 */
package unnamed;

import android.os.Message;

public final class UnhandledStatsMessageRunnable implements Runnable {
    public final Message message;

    public UnhandledStatsMessageRunnable(Message message) {
        this.message = message;
    }

    @Override
    public final void run() {
        // No space separates the text from the code, e.g. what 9 gives "Unhandled stats
        // message.9".
        throw new AssertionError("Unhandled stats message." + this.message.what);
    }
}
