/*
 * Request hook that hands each request to a shared network helper under the TrackingRequest tag,
 * plus a static helper that throws IllegalStateException with a message.
 */
package unnamed;

public final class TrackingRequestHandler implements com.zmaticoo.sdk.base.network.a1 {
    public static void throwWithMessage(Object obj, String str) {
        // The message is str followed by obj's string form, so ("bad state: ", 3) gives "bad
        // state: 3".
        throw new IllegalStateException(new StringBuilder(str).append(obj).toString());
    }

    @Override // com.zmaticoo.sdk.base.network.a1
    public Object a(com.zmaticoo.sdk.okhttp3.i0 request) {
        return com.zmaticoo.sdk.base.network.d1.a("TrackingRequest", request);
    }
}
