/*
 * Warning logger under the LOTTIE tag that writes each distinct message once. Logged text is
 * remembered in the shared ObjectRegistry.filenames set, and the second method also attaches a
 * throwable.
 */
package unnamed;

import android.util.Log;

import java.util.HashSet;

public final class LottieLogger {

    public static final ObjectRegistry logger = new ObjectRegistry();

    public static void ensureLogger() {
        logger.getClass();
    }

    public static void warning(String message) {
        ObjectRegistry registry = logger;
        registry.getClass();
        HashSet loggedMessages = ObjectRegistry.filenames;
        // A message already in the set is dropped silently.
        if (!loggedMessages.contains(message)) {
            Log.w("LOTTIE", message, null);
            loggedMessages.add(message);
        }
    }

    public static void warningWithCause(String message, Throwable throwable) {
        ObjectRegistry registry = logger;
        registry.getClass();
        HashSet loggedMessages = ObjectRegistry.filenames;
        // Deduplication keys on the message alone, so a repeat with a different throwable is not
        // logged.
        if (!loggedMessages.contains(message)) {
            Log.w("LOTTIE", message, throwable);
            loggedMessages.add(message);
        }
    }
}
