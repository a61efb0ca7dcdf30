package unnamed;

import android.net.http.UrlRequest;

/**
 * Helper used to call {@link UrlRequest.Builder#addHeader}.
 */
public final class UrlRequestHelper {

    /**
     * Adds a request header.
     */
    public static void addHeader(UrlRequest.Builder builder, String name, String value) {
        // Name and value are passed to the builder unchanged.
        builder.addHeader(name, value);
    }
}
