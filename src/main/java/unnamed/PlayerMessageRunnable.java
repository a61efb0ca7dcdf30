/*
 * Runs a player message on another thread: passes its d and e to handleMessage on its a, then
 * calls b(true) whether or not handling throws.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;

public final class PlayerMessageRunnable implements Runnable {
    public final com.google.android.exoplayer2.w message;

    public PlayerMessageRunnable(com.google.android.exoplayer2.l internal, com.google.android.exoplayer2.w playerMessage) {
        this.message = playerMessage;
    }

    @Override
    public final void run() {
        com.google.android.exoplayer2.w playerMessage = this.message;
        try {
            // Entering and leaving the message's lock makes writes that other threads made under
            // that lock visible here before handling starts.
            synchronized (playerMessage) {
            }
            try {
                playerMessage.a.handleMessage(playerMessage.d, playerMessage.e);
            } finally {
                playerMessage.b(true);
            }
        } catch (ExoPlaybackException e) {
            SafeLog.logErrorWithThrowable("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
            CrashReporter.report(e);
        }
    }
}
