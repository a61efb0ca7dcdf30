/*
 * Presenter factory of type 1 that builds image params and an ImagePresenter. It fills the params
 * from a resource's image element before handing them to the base binding.
 */
package com.kwai.network.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class TextTemplateProcessor extends PresenterFactory {

    @Override
    public int getType() {
        return 1;
    }

    @Override
    @NonNull
    public ParamsBase createParams() {
        return new ImagePresenter.ImageParams();
    }

    @Override
    @NonNull
    public PresenterBinding createPresenter(@NonNull PresenterBinding.BindingState request) {
        return new ImagePresenter(request);
    }

    @Override
    @NonNull
    public ParamsBase bindParams(@NonNull AdViewState adSlot, @NonNull TemplateContext adRequest, @NonNull ParamsBase baseParam, @Nullable ProtoMessage3 resource, @NonNull Map attrs) {
        ImagePresenter.ImageParams params = (ImagePresenter.ImageParams) baseParam;
        // Without an image, the params pass to the base class unchanged.
        if (resource != null && resource.image != null && adRequest != null) {
            ImageElement image = resource.image;
            // adRequest must also be a ServiceLocator, because it supplies the UrlResolver applied
            // to all four URLs.
            UrlResolver parser = ((ServiceLocator) adRequest).getService(UrlResolver.class);
            boolean darkMode = DensityUtils.isDarkMode();
            String url = DensityUtils.resolveUrl(parser, image.url);
            String darkModeUrl = DensityUtils.resolveUrl(parser, image.darkUrl);
            String fallbackUrl = DensityUtils.resolveUrl(parser, image.fallbackUrl);
            String fallbackDarkModeUrl = DensityUtils.resolveUrl(parser, image.darkFallbackUrl);

            params.scaleType = ParamsFactory.toScaleType(image.scaleType);
            // The dark URL is used only in dark mode and only when it is non-empty; otherwise the
            // normal URL is used. The fallback pair follows the same rule.
            params.imageUrl = TextUtils.isEmpty(darkModeUrl) || !darkMode ? url : darkModeUrl;
            // The color filter resolves with 0 as its default.
            params.colorFilter = DensityUtils.resolveColor(adRequest, image.colorFilter, 0);
            params.fallbackUrl = TextUtils.isEmpty(fallbackDarkModeUrl) || !darkMode ? fallbackUrl : fallbackDarkModeUrl;
        }

        return super.bindParams(adSlot, adRequest, params, resource, attrs);
    }
}
