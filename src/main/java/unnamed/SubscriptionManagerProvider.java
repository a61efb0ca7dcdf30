/*
 * Provider that creates a fresh SubscriptionManager on every get call; SingletonHolder keeps one
 * shared provider, created when the holder class is first used.
 */
package unnamed;

import com.zenbevex.superapp.light.utils.managers.payments.SubscriptionManager;

public final class SubscriptionManagerProvider implements javax.inject.Provider {
    
    @Override
    public final Object get() {
        return new SubscriptionManager();
    }
    
    public static final class SingletonHolder {
        
        public static final SubscriptionManagerProvider instance = new SubscriptionManagerProvider();
    }
}
