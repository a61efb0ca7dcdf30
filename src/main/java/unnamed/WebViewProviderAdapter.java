/*
 * Implements the WebView provider factory on top of a boundary factory object. Each boundary
 * object it returns is wrapped, through ProxyFactory, in a proxy of the requested boundary
 * interface. The supported features list is the only result passed through unwrapped. Every call
 * forwards to the single boundary factory stored at construction.
 */
package unnamed;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class WebViewProviderAdapter implements WebViewProviderFactory {
    /**
     * Set once in the constructor and used by every method below.
     */
    public final WebViewProviderFactoryBoundaryInterface boundaryFactory;

    public WebViewProviderAdapter(@NonNull WebViewProviderFactoryBoundaryInterface webViewProviderFactoryBoundaryInterface) {
        this.boundaryFactory = webViewProviderFactoryBoundaryInterface;
    }

    @Override
    @NonNull
    public WebViewProviderBoundaryInterface createWebView(@NonNull WebView webView) {
        return ProxyFactory.createProxy(WebViewProviderBoundaryInterface.class, this.boundaryFactory.createWebView(webView));
    }

    @Override
    @NonNull
    public ProfileStoreBoundaryInterface getProfileStore() {
        return ProxyFactory.createProxy(ProfileStoreBoundaryInterface.class, this.boundaryFactory.getProfileStore());
    }

    @Override
    @NonNull
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return ProxyFactory.createProxy(WebkitToCompatConverterBoundaryInterface.class, this.boundaryFactory.getWebkitToCompatConverter());
    }

    @Override
    @NonNull
    public StaticsBoundaryInterface getStatics() {
        return ProxyFactory.createProxy(StaticsBoundaryInterface.class, this.boundaryFactory.getStatics());
    }

    @Override
    @NonNull
    public String[] getSupportedFeatures() {
        return this.boundaryFactory.getSupportedFeatures();
    }
}
