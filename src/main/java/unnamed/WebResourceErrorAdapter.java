/*
 * Exposes a WebView resource error held as a boundary proxy, converting it on first use into a
 * platform WebResourceError that is cached and then answers both the description and the error
 * code.
 */
package unnamed;

import android.webkit.WebResourceError;

import androidx.annotation.NonNull;

import java.lang.reflect.Proxy;

import org.chromium.support_lib_boundary.WebResourceErrorBoundaryInterface;

public final class WebResourceErrorAdapter extends WebResourceErrorBase {

    /**
     * Null until the first getter call; after that both getters share the converted error.
     */
    public WebResourceError cachedError;

    public WebResourceErrorBoundaryInterface boundaryInterface;

    @Override
    @NonNull
    public final CharSequence getDescription() {
        WebResourceError webResourceError;
        WebViewFeatureSet.WEB_RESOURCE_ERROR_GET_DESCRIPTION.getClass();
        // The framework error is converted from the boundary object on first use.
        if (cachedError == null) {
            WebkitToCompatConverter converter = WebkitGlueHolder.INSTANCE.compatConverter;
            // The converter receives the proxy's invocation handler, so boundaryInterface must be
            // a Proxy instance or getInvocationHandler throws IllegalArgumentException.
            cachedError = (WebResourceError) converter.converter.convertWebResourceError(Proxy.getInvocationHandler(boundaryInterface));
        }
        webResourceError = cachedError;
        return webResourceError.getDescription();
    }

    @Override
    public final int getErrorCode() {
        WebResourceError webResourceError;
        WebViewFeatureSet.WEB_RESOURCE_ERROR_GET_CODE.getClass();
        // Same lazy conversion as in getDescription; whichever getter runs first fills the cache.
        if (cachedError == null) {
            WebkitToCompatConverter converter = WebkitGlueHolder.INSTANCE.compatConverter;
            cachedError = (WebResourceError) converter.converter.convertWebResourceError(Proxy.getInvocationHandler(boundaryInterface));
        }
        webResourceError = cachedError;
        return webResourceError.getErrorCode();
    }
}
