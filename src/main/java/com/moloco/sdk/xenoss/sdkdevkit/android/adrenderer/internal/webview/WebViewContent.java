/*
 * Provides the body of the web-view screen as a composable function object. On each pass it caches
 * a visibility provider for the web view, mirrors the caller's visibility state into a local
 * state, launches an effect over both, obtains the overlay builder from the content factory, and
 * passes everything to WebViewComposablesKt.WebViewWithPolicy. WebViewScreen creates it inside the
 * app theme.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import com.moloco.sdk.service_locator.ServicesLocator;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdConfig;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.VisibleStateFactory;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.VisibleStateFactoryImpl;

import unnamed.Composer;
import unnamed.ContentBuilder;
import unnamed.ContentScope;
import unnamed.EffectHelpers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import unnamed.Lazy;
import unnamed.MutableState;
import unnamed.Provider5;
import unnamed.State;
import unnamed.StateHelpers;
import unnamed.StructuralEqualityPolicy;
import kotlin.Unit;
import unnamed.UnsignedInt;
import unnamed.WebViewStyle;

public final class WebViewContent implements Function2 {
    public final AdConfig config;
    /**
     * Called on every non-skipped pass to obtain the overlay builder; a null result makes
     * WebViewWithPolicy leave the overlay out.
     */
    public final Function2<Composer, Integer, ContentBuilder<ContentScope, Boolean, Boolean, Function0<Unit>, Function1<? super com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventService.Interaction.ServiceEvent, Unit>, Boolean, UnsignedInt, UnsignedInt, Function0<Unit>, Composer, Integer, Unit>> content;
    public final boolean enabled;
    public final Function1<com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventService.Interaction.ServiceEvent, Unit> onEvent;
    public final Function0<Unit> onClose;
    public final Function0<Unit> onDismiss;
    public final WebView webView;
    /**
     * Its value seeds the local state on first composition only; the object itself is also handed
     * to the launched effect.
     */
    public final MutableState<Boolean> visibleState;
    public final int index;
    public final long timeoutMillis;
    /**
     * Only its alpha is read, and WebViewWithPolicy uses that value as the link bar's padding.
     */
    public final WebViewStyle params;

    public WebViewContent(final WebView webView, final MutableState<Boolean> visibleState, final int index,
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
        final Composer composer = (Composer) o;
        final int intValue = ((Number) o2).intValue();
        // The low two bits equal 2 when the caller reports nothing changed; only then, and only
        // while the composer allows skipping, is the body skipped.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceableGroup(1335704684);
            // Stored with no key, so one factory instance lives as long as this slot does.
            Object v = composer.rememberedValue();
            final Composer.Companion.Empty empty = Composer.Companion.EMPTY;
            if (v == empty) {
                final Lazy configLazy = ServicesLocator.configLazy;
                v = new VisibleStateFactoryImpl();
                composer.updateRememberedValue(v);
            }
            final VisibleStateFactory visibleStateFactory = (VisibleStateFactory) v;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(1335709510);
            final WebView webView = this.webView;
            final boolean changed = composer.changed(webView);
            Object v2 = composer.rememberedValue();
            // The provider is recreated only when a different WebView instance arrives.
            if (changed || v2 == empty) {
                v2 = visibleStateFactory.create(webView);
                composer.updateRememberedValue(v2);
            }
            final Provider5 provider5 = (Provider5) v2;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(1335714159);
            Object v3 = composer.rememberedValue();
            final MutableState<Boolean> visibleState = this.visibleState;
            // Created once from the caller's current value; later changes to visibleState are not
            // copied by this line, and this state becomes WebViewWithPolicy's isVisibleState.
            if (v3 == empty) {
                v3 = StateHelpers.mutableStateOf(visibleState.getValue(), StructuralEqualityPolicy.INSTANCE);
                composer.updateRememberedValue(v3);
            }
            final State state = (State) v3;
            composer.endReplaceableGroup();
            final Unit unit = Unit.INSTANCE;
            composer.startReplaceableGroup(1335717996);
            final boolean changed2 = composer.changed(state) | composer.changed(visibleState);
            Object v4 = composer.rememberedValue();
            if (changed2 || v4 == empty) {
                v4 = new EffectBlock(state, visibleState, null);
                composer.updateRememberedValue(v4);
            }
            final Function2 effectBlock = (Function2) v4;
            composer.endReplaceableGroup();
            // The effect is keyed on the constant Unit, while its block is rebuilt whenever either
            // state object changes.
            EffectHelpers.launchedEffect(composer, effectBlock, unit);
            final Integer valueOf = 0;
            final ContentBuilder contentBuilder = this.content.invoke(composer, valueOf);
            final float alpha = this.params.alpha;
            // Flags 384 leave bit 0 clear, so WebViewWithPolicy ignores the null modifier and uses
            // its default.
            WebViewComposablesKt.WebViewWithPolicy(this.webView, this.index, state, this.onEvent, this.onClose, this.onDismiss, null, this.timeoutMillis, contentBuilder, this.config, alpha, this.enabled, provider5, composer, 384);
        }
        return Unit.INSTANCE;
    }
}
