/*
 * Runnable whose kind, fixed by the constructor used, picks one of two jobs: kind 0 sets the view
 * model's mutableLoaded to true, and kind 1 delivers a PlayerMessage to its target's handleMessage
 * with the message's type and payload.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlaybackException;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(PermissionScanViewModel viewModel) {
        this.kind = 0;
        this.target = viewModel;
    }

    public TaskRunnable(MessageHandler handler, PlayerMessage message) {
        this.kind = 1;
        this.target = message;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ((PermissionScanViewModel) this.target).mutableLoaded.setValue(true);
                return;
            default:
                PlayerMessage playerMessage = (PlayerMessage) this.target;
                try {
                    // reads the cancel state under the message's lock before delivering
                    boolean canceled;
                    synchronized (playerMessage) {
                        canceled = playerMessage.isCanceled;
                    }
                    // A message canceled before this runs is dropped without being marked as
                    // processed.
                    if (canceled) {
                        return;
                    }
                    try {
                        playerMessage.target.handleMessage(playerMessage.type, playerMessage.payload);
                    } finally {
                        // Placed in finally so the message is marked processed even when
                        // handleMessage throws.
                        playerMessage.markAsProcessed(true);
                    }
                } catch (ExoPlaybackException e) {
                    // The ExoPlaybackException is logged and handed to CrashReporter instead of
                    // propagating out of run.
                    Logger3.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    CrashReporter.report(e);
                }
                return;
        }
    }
}
