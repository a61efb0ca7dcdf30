/*
 * Builds three full-screen ad layouts on a composition runtime, each inside one top-start box node
 * with a rectangular background. WebViewActivityContent hosts an Android view built by a supplied
 * factory. MraidAdContainerContent crossfades content over an ad controller's UI state and draws a
 * bar from the same state. WebViewWithPolicy hosts the web view itself, optionally overlays policy
 * content, and pins a link bar to the bottom-start corner. All three pack per-argument change
 * bits, skip when nothing changed, cache derived objects in the composer's remembered slots, close
 * their groups in reverse order, and register a restart block that re-runs the function with its
 * original arguments.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.moloco.sdk.service_locator.ServicesLocator;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdConfig;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.PlatformHolder;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ActivityBarContent;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.PolicyContent;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.WebViewBarContent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Alignment;
import unnamed.AlignmentValue;
import unnamed.AndroidViewHelpers;
import unnamed.BackHandlerHelpers;
import unnamed.BackgroundHelpers;
import unnamed.Colors;
import unnamed.ComposableHelpers;
import unnamed.ComposableLambda;
import unnamed.ComposeNodeHelpers;
import unnamed.ComposeUtilsKt;
import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.ContentBuilder;
import unnamed.ContentHelpers;
import unnamed.ContentScopeInstance;
import unnamed.DefaultSizeProvider;
import unnamed.Density;
import unnamed.FillModifier;
import unnamed.FlowState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.LambdaHelpers;
import unnamed.LayoutDirection;
import unnamed.LayoutHelpers;
import unnamed.LayoutNode;
import unnamed.Measured;
import unnamed.Modifier;
import unnamed.MutableState;
import unnamed.PaddingHelpers;
import unnamed.Preconditions;
import unnamed.ProvidedLocalsKt;
import unnamed.Provider5;
import unnamed.ScopeHelpers;
import unnamed.ScopeUpdate;
import unnamed.SemanticsHelpers;
import unnamed.Shapes;
import unnamed.SizeHelpers;
import unnamed.State;
import unnamed.StateAction;
import unnamed.StateCallback;
import unnamed.StateHelpers;
import unnamed.TagHolder;
import kotlin.Unit;
import unnamed.UnsignedInt;
import unnamed.ViewFactory;
import unnamed.VisibilityCallback;
import unnamed.WebViewStyle;

public final class WebViewComposablesKt {

    /**
     * Composes the web-view activity screen: a box holding the view built by viewFactory, a back
     * handler and the activity bar. The i argument seeds a boolean state that is true only when i
     * is 0; the view factory and the back callback both receive that same state object, so they
     * see one shared value.
     */
    public static final void WebViewActivityContent(@NotNull final Activity activity, @NotNull final WebView webView, final int i,
            @NotNull final Function1<? super com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventService.Interaction.ServiceEvent, Unit> onEvent,
            @NotNull final Function0<Unit> onClose,
            @NotNull final ViewFactory<? super Context, ? super WebView, ? super Integer, ? super MutableState<Boolean>, ? super Function1<? super com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventService.Interaction.ServiceEvent, Unit>, ? super Function0<Unit>, ? super Function0<Unit>, ? super AdConfig, ? super WebViewStyle, ? super Boolean, ? extends View> viewFactory,
            @Nullable final AdConfig config, @NotNull final Function0<Unit> onDismiss, @Nullable final Composer composer, final int changedFlags) {
        final ComposerImpl mu = composer.startRestartGroup(-204806360);
        // Each tracked argument adds its changed bit (4, 32, 256, ...) or its unchanged bit (2,
        // 16, 128, ...) on top of changedFlags; onDismiss gets no bit here and is only compared as
        // a key of the view factory below.
        final int dirty = changedFlags | (mu.changed(activity) ? 4 : 2) | (mu.changed(webView) ? 32 : 16) | (mu.changedInt(i) ? 256 : 128)
                | (mu.changed(onEvent) ? 2048 : 1024) | (mu.changed(onClose) ? 16384 : 8192) | (mu.changed(viewFactory) ? 131072 : 65536)
                | (mu.changed(config) ? 1048576 : 524288);
        // Skip recomposition when none of the inputs changed.
        if ((0x492493 & dirty) == 4793490 && mu.getSkipping()) {
            mu.skipToGroupEnd();
        } else {
            final FillModifier fill = SizeHelpers.FILL_MAX_SIZE;
            Modifier.Companion.INSTANCE.then(fill);
            // The box fills all available space and is painted with the shared background colour
            // on a rectangle; the materializer below applies this modifier to the node.
            final Modifier modifier = BackgroundHelpers.background(fill, Colors.background, Shapes.RECTANGLE);
            mu.startReplaceableGroup(733328855);
            final Measured measurePolicy = LayoutHelpers.rememberMeasurePolicy(Alignment.Companion.TOP_START, false, mu);
            mu.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration are read from the composition
            // locals in scope and written onto the node below, so the box follows its
            // surroundings.
            final Density density = (Density) mu.consume(ProvidedLocalsKt.densityLocal);
            final LayoutDirection layoutDirection = (LayoutDirection) mu.consume(ProvidedLocalsKt.layoutDirectionLocal);
            final DefaultSizeProvider viewConfiguration = (DefaultSizeProvider) mu.consume(ProvidedLocalsKt.viewConfigurationLocal);
            final LayoutNode.Constructor nodeConstructor = ComposeNodeHelpers.Companion.CONSTRUCTOR;
            final ComposableLambda materializer = ComposableHelpers.materializerOf(modifier);
            // A fresh layout node is created on first insertion, otherwise the one already in the
            // slot is reused; the property sets that follow run in both cases.
            mu.startReusableNode();
            if (mu.inserting) {
                mu.createNode(nodeConstructor);
            } else {
                mu.useNode();
            }
            mu.reusing = false;
            ComposeUtilsKt.set(mu, ComposeNodeHelpers.Companion.SET_MEASURE_POLICY, measurePolicy);
            ComposeUtilsKt.set(mu, ComposeNodeHelpers.Companion.SET_DENSITY, density);
            ComposeUtilsKt.set(mu, ComposeNodeHelpers.Companion.SET_LAYOUT_DIRECTION, layoutDirection);
            // Applies the modifier chain to the node; the updater also writes the view
            // configuration read above.
            materializer.invoke(ScopeHelpers.updaterOf(mu, viewConfiguration, ComposeNodeHelpers.Companion.SET_VIEW_CONFIGURATION, mu), mu, Integer.valueOf(0));
            mu.startReplaceableGroup(2058660585);
            mu.startReplaceableGroup(-2137368960);
            mu.startReplaceableGroup(1609987203);
            // The cached value is rebuilt only when the key i changed or nothing is stored yet.
            // Example: i = 0 yields a state holding true and i = 2 yields false; changing i from 0
            // to 2 replaces the state object, so anything written to the old one is dropped.
            final boolean changedIndex = mu.changedInt(i);
            Object o1 = mu.rememberedValue();
            final Composer.Companion.Empty empty = Composer.Companion.EMPTY;
            if (changedIndex || o1 == empty) {
                o1 = Preconditions.booleanStateOf(i == 0);
                mu.updateRememberedValue(o1);
            }
            final MutableState sh = (MutableState) o1;
            mu.end(false);
            mu.startReplaceableGroup(1609994792);
            // The factory captures every argument it uses, so a change to any of them, onDismiss
            // included, builds a new one; otherwise the same instance is handed to androidView on
            // each pass.
            final boolean changed = mu.changed(viewFactory) | mu.changed(webView) | mu.changedInt(i) | mu.changed(sh) | mu.changed(onEvent) | mu.changed(onClose) | mu.changed(onDismiss) | mu.changed(config);
            Object o2 = mu.rememberedValue();
            if (changed || o2 == empty) {
                final WebViewActivityFactory factory = new WebViewActivityFactory(i, onDismiss, onClose, viewFactory, onEvent, sh, webView, config);
                mu.updateRememberedValue(factory);
                o2 = factory;
            }
            final Function1 viewBuilder = (Function1) o2;
            mu.end(false);
            AndroidViewHelpers.androidView(viewBuilder, null, null, mu, 0, 6);
            mu.startReplaceableGroup(1610008760);
            final boolean changedBack = mu.changed(sh) | mu.changed(onClose);
            Object o3 = mu.rememberedValue();
            if (changedBack || o3 == empty) {
                // Back presses go to a callback built over the shared state and onClose, rebuilt
                // when either changes.
                o3 = new StateCallback(1, sh, onClose);
                mu.updateRememberedValue(o3);
            }
            final Function0 onBack = (Function0) o3;
            mu.end(false);
            BackHandlerHelpers.backHandler(false, onBack, mu, 0);
            // dirty & 0xe forwards activity's change bits as they are: a changed activity
            // contributes 4, and 4 & 0xe is 4.
            ActivityBarContent.render(activity, mu, dirty & 0xe);
            // end(true) closes the node opened by startReusableNode; the end(false) calls around
            // it close the replaceable groups in the reverse of their opening order and must stay
            // balanced with the starts above.
            mu.end(false);
            mu.end(false);
            mu.end(true);
            mu.end(false);
            mu.end(false);
        }
        // A non-null scope means this call can be restarted on its own; the block captures every
        // argument and the original changedFlags rather than dirty, so a restart recomputes the
        // change bits afresh.
        final ScopeUpdate scopeUpdate = mu.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new WebViewActivityScope(activity, webView, i, onEvent, onClose, viewFactory, config, onDismiss, changedFlags);
        }
    }

    /**
     * Composes the MRAID container screen: a tagged full-screen box whose content crossfades on
     * the ad controller's UI state, the bar content drawn from the same state, a back handler and
     * the activity bar. As in the activity screen, i seeds a boolean state that starts true only
     * for i == 0, shared by the crossfaded content and the back callback.
     */
    public static final void MraidAdContainerContent(@NotNull final Activity activity,
            @NotNull final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdController ad,
            @NotNull final WebView webView, final int i, @NotNull final Function1 onEvent, @NotNull final Function0 onClose,
            @NotNull final ViewFactory viewFactory, @Nullable final AdConfig config, @Nullable final ContentBuilder contentBuilder,
            @Nullable final ComposableLambda composableLambda, @NotNull final Function0 onDismiss, @Nullable final Composer composer,
            final int changedFlags) {
        final ComposerImpl mu = composer.startRestartGroup(772404782);
        // Change bits cover activity, ad, webView, i, onClose, viewFactory, config, contentBuilder
        // and composableLambda; onEvent and onDismiss get none and take no part in the skip test.
        final int dirty = changedFlags | (mu.changed(activity) ? 4 : 2) | (mu.changed(ad) ? 32 : 16) | (mu.changed(webView) ? 256 : 128)
                | (mu.changedInt(i) ? 2048 : 1024) | (mu.changed(onClose) ? 131072 : 65536) | (mu.changed(viewFactory) ? 1048576 : 524288)
                | (mu.changed(config) ? 8388608 : 4194304) | (mu.changed(contentBuilder) ? 67108864 : 33554432)
                | (mu.changed(composableLambda) ? 536870912 : 268435456);
        // Skip recomposition when none of the inputs changed.
        if ((0x12492493 & dirty) == 306783378 && mu.getSkipping()) {
            mu.skipToGroupEnd();
        }
        else {
            final FillModifier fill = SizeHelpers.FILL_MAX_SIZE;
            Modifier.Companion.INSTANCE.then(fill);
            // Same fill and background as the activity screen, plus a fixed tag attached to the
            // container's semantics.
            final Modifier modifier = SemanticsHelpers.semantics(BackgroundHelpers.background(fill, Colors.background, Shapes.RECTANGLE), false, new TagHolder("MraidAdContainerScreen"));
            mu.startReplaceableGroup(733328855);
            final Measured measured = LayoutHelpers.rememberMeasurePolicy(Alignment.Companion.TOP_START, false, mu);
            mu.startReplaceableGroup(-1323940314);
            final Density density = (Density) mu.consume(ProvidedLocalsKt.densityLocal);
            final LayoutDirection layoutDirection = (LayoutDirection) mu.consume(ProvidedLocalsKt.layoutDirectionLocal);
            final DefaultSizeProvider viewConfiguration = (DefaultSizeProvider) mu.consume(ProvidedLocalsKt.viewConfigurationLocal);
            final LayoutNode.Constructor nodeConstructor = ComposeNodeHelpers.Companion.CONSTRUCTOR;
            final ComposableLambda materializer = ComposableHelpers.materializerOf(modifier);
            mu.startReusableNode();
            if (mu.inserting) {
                mu.createNode(nodeConstructor);
            }
            else {
                mu.useNode();
            }
            mu.reusing = false;
            ComposeUtilsKt.set(mu, ComposeNodeHelpers.Companion.SET_MEASURE_POLICY, measured);
            ComposeUtilsKt.set(mu, ComposeNodeHelpers.Companion.SET_DENSITY, density);
            ComposeUtilsKt.set(mu, ComposeNodeHelpers.Companion.SET_LAYOUT_DIRECTION, layoutDirection);
            materializer.invoke(ScopeHelpers.updaterOf(mu, viewConfiguration, ComposeNodeHelpers.Companion.SET_VIEW_CONFIGURATION, mu), mu, Integer.valueOf(0));
            mu.startReplaceableGroup(2058660585);
            mu.startReplaceableGroup(-2137368960);
            mu.startReplaceableGroup(1204620122);
            // Rebuilt only when i changes; i = 0 gives true, any other value gives false.
            final boolean changedIndex = mu.changedInt(i);
            Object v = mu.rememberedValue();
            final Composer.Companion.Empty empty = Composer.Companion.EMPTY;
            if (changedIndex || v == empty) {
                v = Preconditions.booleanStateOf(i == 0);
                mu.updateRememberedValue(v);
            }
            final MutableState sh = (MutableState) v;
            mu.end(false);
            // Turns ad.uiState into a state whose current value is read twice below, so the
            // crossfade and the bar see the same value within one pass.
            final FlowState adState = StateHelpers.collectAsState(ad.uiState, mu, 0);
            // The crossfade switches on the UI state value; its content lambda, registered under a
            // fixed key, captures i, the callbacks, viewFactory, the shared state, webView and
            // config.
            ContentHelpers.crossfade((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdUi.State) adState.getValue(), null,
                    null, LambdaHelpers.composableLambda(mu, -448887432, new MraidContentLambda(i, onClose, onDismiss, viewFactory, onEvent, sh, webView, config)), mu, 3072, 6);
            // The flags word is rebuilt from dirty by masking and shifting: dirty & 0x70 keeps
            // ad's bits, dirty >> 18 & 0x1c00 carries composableLambda's bits and dirty >> 12 &
            // 0xe000 carries contentBuilder's bits.
            WebViewBarContent.render(ad, (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdUi.State) adState.getValue(), composableLambda,
                    contentBuilder, null, mu, dirty & 0x70 | 6 | dirty >> 18 & 0x1c00 | dirty >> 12 & 0xe000, 16);
            mu.startReplaceableGroup(1204685583);
            final boolean changedBack = mu.changed(sh) | mu.changed(onClose);
            Object v2 = mu.rememberedValue();
            if (changedBack || v2 == empty) {
                // Back callback over the shared state and onClose, cached until either changes.
                v2 = new StateAction(2, sh, onClose);
                mu.updateRememberedValue(v2);
            }
            final Function0 onBack = (Function0) v2;
            mu.end(false);
            BackHandlerHelpers.backHandler(false, onBack, mu, 0);
            ActivityBarContent.render(activity, mu, dirty & 0xe);
            mu.end(false);
            mu.end(false);
            mu.end(true);
            mu.end(false);
            mu.end(false);
        }
        final ScopeUpdate scopeUpdate = mu.endRestartGroup();
        if (scopeUpdate != null) {
            // The restart block captures every argument, onEvent and onDismiss included, with the
            // original changedFlags.
            scopeUpdate.block = new MraidAdContainerScope(activity, ad, webView, i, onEvent, onClose, viewFactory, config, contentBuilder, composableLambda, onDismiss, changedFlags);
        }
    }

    /**
     * Composes the web view, an optional policy overlay and a bottom-start link bar in one box.
     * The overlay is drawn only when contentBuilder is non-null; it gets its visibility from
     * isVisibleState and a hide callback that involves onDismiss, and the link bar gets a callback
     * built from the service locator's platform holder.
     */
    public static final void WebViewWithPolicy(final WebView webView, final int i, final State isVisibleState, final Function1 onEvent,
            final Function0 onClose, final Function0 onDismiss, final Modifier modifier, final long timeoutMillis,
            final ContentBuilder contentBuilder, final AdConfig config, final float alpha, final boolean enabled, final Provider5 provider,
            final Composer composer, final int changedFlags) {
        final ComposerImpl mu = composer.startRestartGroup(-1361070397);
        final int dirty = changedFlags | (mu.changed(webView) ? 4 : 2);
        final int dirty2 = dirty | (mu.changedInt(i) ? 32 : 16) | (mu.changed(onEvent) ? 2048 : 1024) | (mu.changed(onClose) ? 16384 : 8192)
                | (mu.changed(onDismiss) ? 131072 : 65536) | 0x180000 | (mu.changedLong(timeoutMillis) ? 8388608 : 4194304)
                | (mu.changed(contentBuilder) ? 67108864 : 33554432) | (mu.changed(config) ? 536870912 : 268435456);
        // dirty3 holds change bits for the last three arguments, alpha, enabled and provider;
        // isVisibleState has no bit in either word, and the modifier's slot in dirty2 is always
        // filled with the constant 0x180000.
        final int dirty3 = (mu.changedFloat(alpha) ? 4 : 2) | (mu.changedBoolean(enabled) ? 32 : 16) | (mu.changed(provider) ? 256 : 128);
        Modifier modifier2;
        // Skip recomposition when none of the inputs changed.
        if ((dirty2 & 0x12492493) == 306783378 && (dirty3 & 0x93) == 146 && mu.getSkipping()) {
            mu.skipToGroupEnd();
            modifier2 = modifier;
        } else {
            mu.startDefaults();
            final Modifier.Companion companion = Modifier.Companion.INSTANCE;
            // The modifier argument is kept only when bit 0 of changedFlags is set and defaults
            // are still valid; otherwise the plain Modifier is used. WebViewContent passes 384,
            // and 384 & 1 is 0, so its null modifier is always replaced.
            if ((changedFlags & 1) != 0 && !mu.getDefaultsInvalid()) {
                mu.skipToGroupEnd();
                modifier2 = modifier;
            } else {
                modifier2 = companion;
            }
            mu.endDefaults();
            // timeoutMillis is passed where the other two screens pass Colors.background; it also
            // has change bits, so a new value prevents the skip.
            final Modifier containerModifier = BackgroundHelpers.background(SizeHelpers.fillMaxSize(modifier2), timeoutMillis, Shapes.RECTANGLE);
            mu.startReplaceableGroup(733328855);
            final Measured measured = LayoutHelpers.rememberMeasurePolicy(Alignment.Companion.TOP_START, false, mu);
            mu.startReplaceableGroup(-1323940314);
            final Density density = (Density) mu.consume(ProvidedLocalsKt.densityLocal);
            final LayoutDirection layoutDirection = (LayoutDirection) mu.consume(ProvidedLocalsKt.layoutDirectionLocal);
            final DefaultSizeProvider viewConfiguration = (DefaultSizeProvider) mu.consume(ProvidedLocalsKt.viewConfigurationLocal);
            final LayoutNode.Constructor nodeConstructor = ComposeNodeHelpers.Companion.CONSTRUCTOR;
            final ComposableLambda materializer = ComposableHelpers.materializerOf(containerModifier);
            mu.startReusableNode();
            if (mu.inserting) {
                mu.createNode(nodeConstructor);
            }
            else {
                mu.useNode();
            }
            mu.reusing = false;
            ComposeUtilsKt.set(mu, ComposeNodeHelpers.Companion.SET_MEASURE_POLICY, measured);
            ComposeUtilsKt.set(mu, ComposeNodeHelpers.Companion.SET_DENSITY, density);
            ComposeUtilsKt.set(mu, ComposeNodeHelpers.Companion.SET_LAYOUT_DIRECTION, layoutDirection);
            materializer.invoke(ScopeHelpers.updaterOf(mu, viewConfiguration, ComposeNodeHelpers.Companion.SET_VIEW_CONFIGURATION, mu), mu, Integer.valueOf(0));
            mu.startReplaceableGroup(2058660585);
            mu.startReplaceableGroup(-2137368960);
            final FillModifier fill = SizeHelpers.FILL_MAX_SIZE;
            companion.then(fill);
            // The web view fills the box; its flags keep webView's bits from dirty2 and bring
            // config's bits down with dirty2 >> 21 & 0x380.
            AdWebViewHost.render(webView, fill, config, mu, dirty2 & 0xe | 0x30 | dirty2 >> 21 & 0x380);
            // This group wraps the optional overlay and is entered whether or not contentBuilder
            // is null, so the groups after it keep the same position in both cases.
            mu.startReplaceableGroup(-1422935541);
            final Composer.Companion.Empty empty = Composer.Companion.EMPTY;
            if (contentBuilder != null) {
                mu.startReplaceableGroup(1485624565);
                final boolean changedIndex = mu.changedInt(i);
                Object v = mu.rememberedValue();
                if (changedIndex || v == empty) {
                    // Negative indexes are clamped to 0 before wrapping in UnsignedInt: i = -3
                    // stores 0 and i = 4 stores 4. The holder is rebuilt only when i changes.
                    final int start = i < 0 ? 0 : i;
                    v = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastRenderHolder<>(new UnsignedInt(start));
                    mu.updateRememberedValue(v);
                }
                final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastRenderHolder vastRenderHolder = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastRenderHolder) v;
                mu.end(false);
                // The visibility is read once here and handed to the overlay as a plain boolean.
                final boolean booleanValue = (Boolean) isVisibleState.getValue();
                mu.startReplaceableGroup(1485637484);
                final boolean changed = mu.changed(isVisibleState) | mu.changed(onDismiss);
                Object o = mu.rememberedValue();
                if (changed || o == empty) {
                    // onHide is rebuilt when either the visibility state object or onDismiss
                    // changes.
                    o = new VisibilityCallback(isVisibleState, onDismiss, 1);
                    mu.updateRememberedValue(o);
                }
                final Function0 onHide = (Function0) o;
                mu.end(false);
                // Shifting dirty3 left by 21 moves enabled's change bits into 0xe000000 and
                // provider's into 0x70000000 of PolicyContent's flags; alpha's bits land outside
                // both masks and are dropped.
                final int shifted = dirty3 << 21;
                PolicyContent.render(vastRenderHolder, booleanValue, onHide, onClose, onEvent, contentBuilder, enabled, provider, mu,
                        dirty2 << 3 & 0x70000 | 0x186 | dirty2 << 9 & 0x380000 | shifted & 0xe000000 | shifted & 0x70000000);
                final Unit unit = Unit.INSTANCE;
            }
            mu.end(false);
            final AlignmentValue alignment = Alignment.Companion.BOTTOM_START;
            final ContentScopeInstance scope = ContentScopeInstance.INSTANCE;
            // The link bar is aligned to the bottom-start corner of the box and padded by the
            // alpha argument.
            final Modifier linkModifier = PaddingHelpers.padding(scope.align(companion, alignment), alpha);
            mu.startReplaceableGroup(-1806921710);
            final PlatformHolder platformHolder = ServicesLocator.getPlatformHolder();
            mu.startReplaceableGroup(-763794906);
            // The string key never changes, so in practice the link callback is rebuilt only when
            // a different platform holder instance is returned.
            final boolean changedLink = mu.changed(platformHolder) | mu.changed("https://cdn.adnetwork.example/cdn/advertising-policy.html");
            Object o2 = mu.rememberedValue();
            if (changedLink || o2 == empty) {
                o2 = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.PolicyLinkFactory(platformHolder);
                mu.updateRememberedValue(o2);
            }
            final Function1 openLink = (Function1) o2;
            mu.end(false);
            final ComposableLambda barLambda = LambdaHelpers.composableLambda(mu, -652534615,
                    new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.WebViewBarLambda(linkModifier, openLink));
            mu.end(false);
            // The bar lambda runs in the box scope with onEvent; dirty2 >> 6 & 0x70 moves
            // onEvent's change bits from 1024 and 2048 down to 16 and 32.
            barLambda.invokeInScope(scope, onEvent, mu, dirty2 >> 6 & 0x70 | 6);
            mu.end(false);
            mu.end(false);
            mu.end(true);
            mu.end(false);
            mu.end(false);
        }
        final ScopeUpdate scopeUpdate = mu.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new WebViewWithPolicyScope(webView, i, isVisibleState, onEvent, onClose, onDismiss, modifier2, timeoutMillis, contentBuilder, config, alpha, enabled, provider, changedFlags);
        }
    }
}
