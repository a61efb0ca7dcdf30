/*
 * Adds a Content-Type header with the given value to a UrlRequest builder.
 */
package unnamed;

import android.net.http.UrlRequest;

public final class UrlRequestHeaders {
    public static void addContentType(UrlRequest.Builder builder, String contentType) {
        builder.addHeader("Content-Type", contentType);
    }
}
