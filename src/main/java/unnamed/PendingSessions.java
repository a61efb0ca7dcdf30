/*
 * Holds a pending intent together with the executor paired with it, as a plain value with final
 * fields; the experimental annotation requires opt-in from users.
 */
package unnamed;

import android.app.PendingIntent;

import androidx.browser.customtabs.ExperimentalPendingSession;

import java.util.concurrent.Executor;

public final class PendingSessions {

    @ExperimentalPendingSession
    public static final class PendingSession {
        public final PendingIntent intent;
        public final Executor executor;

        public PendingSession(PendingIntent intent, Executor executor) {
            this.intent = intent;
            this.executor = executor;
        }
    }
}
