/*
 * Holder that pairs an initialized flag with a subscriber list and a raw map of entries, plus a
 * completion listener interface.
 */
package unnamed;

import java.util.HashMap;

public final class CallbackHolder {
    public boolean initialized = false;
    public final SubscriberList subscribers = new SubscriberList();
    public final HashMap entries = new HashMap();

    public interface Listener {
        void onComplete();
    }
}
