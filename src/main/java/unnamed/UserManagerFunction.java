/*
 * Adapts a function interface by casting its input to UserManager and forwarding it to a static
 * call, and carries two static helpers.
 */
package unnamed;

import android.os.UserManager;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;

public final class UserManagerFunction implements FunctionWithThrowable {
    /**
     * Rejects a null owner, yet the returned ViewRef is new and not tied to owner.
     */
    public static ViewRef createRef(Object owner) {
        NullChecks.checkNotNull(owner);
        return new ViewRef<>();
    }

    /**
     * Always throws; for example, (5, "bad index ") gives the message bad index 5.
     */
    public static void throwIllegalState(int value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalStateException(message.toString());
    }

    @Override // io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
    public Object apply(Object obj) {
        return io.appmetrica.analytics.impl.ro.a((UserManager) obj);
    }
}
