/*
 * Static helpers that build an ad error from a name, code and message, and throw
 * IllegalStateException with an object's text, plus a listener event that only null-checks its
 * listener.
 */
package unnamed;

import com.tradplus.ads.base.common.TPError;

public final class TPErrorFactory implements ListenerSet.Event {
    public static TPError createTPError(String str, String str2, String str3) {
        TPError tPError = new TPError(str);
        tPError.setErrorCode(str2);
        tPError.setErrorMessage(str3);
        return tPError;
    }

    public static void throwIllegalState(Object obj) {
        // A null argument throws NullPointerException from toString instead.
        throw new IllegalStateException(obj.toString());
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
