/*
 * Wraps the web-view screen body in the app theme as a composable function object. It keeps the
 * screen's arguments in fields, and on each non-skipped pass it builds a new WebViewContent from
 * them. That object is passed to AppTheme as a composable lambda, with false as AppTheme's first
 * argument.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdConfig;

import unnamed.Composer;
import unnamed.ContentBuilder;
import unnamed.ContentScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import unnamed.LambdaHelpers;
import unnamed.MutableState;
import kotlin.Unit;
import unnamed.UnsignedInt;
import unnamed.WebViewStyle;

public final class WebViewScreen implements Function2 {
    public final AdConfig config;
    public final Function2<Composer, Integer, ContentBuilder<ContentScope, Boolean, Boolean, Function0<Unit>, Function1<? super com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventService.Interaction.ServiceEvent, Unit>, Boolean, UnsignedInt, UnsignedInt, Function0<Unit>, Composer, Integer, Unit>> content;
    public final boolean enabled;
    public final Function1<com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventService.Interaction.ServiceEvent, Unit> onEvent;
    public final Function0<Unit> onClose;
    public final Function0<Unit> onDismiss;
    public final WebView webView;
    public final MutableState<Boolean> visibleState;
    public final int index;
    public final long timeoutMillis;
    /**
     * Only its alpha is read later, by WebViewContent.
     */
    public final WebViewStyle params;

    /**
     * Stores the arguments as given; the two casts only narrow wildcard generic types and perform
     * no runtime conversion.
     */
    public WebViewScreen(final WebView webView, final MutableState<Boolean> visibleState, final int index,
            final Function1<? super com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventService.Interaction.ServiceEvent, Unit> onEvent,
            final Function0<Unit> onClose, final Function0<Unit> onDismiss, final long timeoutMillis,
            final Function2<? super Composer, ? super Integer, ? extends ContentBuilder<? super ContentScope, ? super Boolean, ? super Boolean, ? super Function0<Unit>, ? super Function1<? super com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventService.Interaction.ServiceEvent, Unit>, ? super Boolean, ? super UnsignedInt, ? super UnsignedInt, ? super Function0<Unit>, ? super Composer, ? super Integer, Unit>> content,
            final AdConfig config, final WebViewStyle params, final boolean enabled) {
        this.webView = webView;
        this.visibleState = visibleState;
        this.index = index;
        this.onEvent = (Function1<com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventService.Interaction.ServiceEvent, Unit>) onEvent;
        this.onClose = onClose;
        this.onDismiss = onDismiss;
        this.timeoutMillis = timeoutMillis;
        this.content = (Function2<Composer, Integer, ContentBuilder<ContentScope, Boolean, Boolean, Function0<Unit>, Function1<? super com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventService.Interaction.ServiceEvent, Unit>, Boolean, UnsignedInt, UnsignedInt, Function0<Unit>, Composer, Integer, Unit>>) (Function2) content;
        this.config = config;
        this.params = params;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        final int intValue = ((Number)o2).intValue();
        // Composes unless the low two flag bits equal 2 and the composer is skipping: flags 2 with
        // skipping allowed go to skipToGroupEnd, while flags 0 or 1 always compose.
        if ((intValue & 0x3) != 0x2 || !composer.getSkipping()) {
            final WebViewStyle params = this.params;
            final boolean enabled = this.enabled;
            final WebView webView = this.webView;
            final MutableState<Boolean> visibleState = this.visibleState;
            final int index = this.index;
            final Function1<com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventService.Interaction.ServiceEvent, Unit> onEvent = this.onEvent;
            final Function0<Unit> onClose = this.onClose;
            final Function0<Unit> onDismiss = this.onDismiss;
            final long timeoutMillis = this.timeoutMillis;
            final Function2 content = this.content;
            final AdConfig config = this.config;
            final boolean b = false;
            // A new WebViewContent is created on every pass and registered under a fixed key, and
            // 48 is passed as AppTheme's change flags.
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.ThemeKt.AppTheme(b, LambdaHelpers.composableLambda(composer, -101529568, new WebViewContent(webView, visibleState, index, onEvent, onClose, onDismiss, timeoutMillis, content, config, params, enabled)), composer, 48);
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
