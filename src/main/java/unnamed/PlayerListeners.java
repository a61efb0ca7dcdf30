/*
 * Groups a listener interface that reports dismissals by position and state changes, optionally
 * with a reason.
 */
package unnamed;

public interface PlayerListeners {

    interface Listener {
        void onDismissed(CacheEntryConfig config, int position);
        void onStateChanged(CacheEntryConfig config, int state, String reason);
        void onStateChanged(CacheEntryConfig config, int state);
    }
}
