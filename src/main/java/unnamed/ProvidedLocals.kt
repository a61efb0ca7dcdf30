/*
 * Creates seventeen xd6 locals, each from a factory object in this package. A composable binds
 * each local to the owner's matching service and takes the URI handler from its own parameter,
 * then runs content through iv0.a. Four factories return null; the other thirteen throw through
 * throwMissingLocal.
 */
package unnamed

import androidx.compose.runtime.Composable

val accessibilityManagerLocal = xd6(LocalAccessibilityManager)
val autofillLocal = xd6(LocalAutofill)
val autofillTreeLocal = xd6(LocalAutofillTree)
val clipboardManagerLocal = xd6(LocalClipboardManager)
val densityLocal = xd6(LocalDensity)
val focusManagerLocal = xd6(LocalFocusManager)
val fontLoaderLocal = xd6(LocalFontLoader)
val fontFamilyResolverLocal = xd6(LocalFontFamilyResolver)

val hapticFeedbackLocal = xd6(LocalHapticFeedback)

val inputModeManagerLocal = xd6(LocalInputModeManager)
val layoutDirectionLocal = xd6(LocalLayoutDirection)

val textInputServiceLocal = xd6(LocalTextInputService)
val textToolbarLocal = xd6(LocalTextToolbar)
val uriHandlerLocal = xd6(LocalUriHandler)
val viewConfigurationLocal = xd6(LocalViewConfiguration)
val windowInfoLocal = xd6(LocalWindowInfo)
val pointerIconServiceLocal = xd6(LocalPointerIconService)

/**
 * Provides the common set of composition locals taken from the owner.
 */
@Composable
fun provideCommonLocals(
    owner: qr4,
    uriHandler: ce,
    content: @Composable () -> Unit
) {
    // Entries are spread into the vararg parameter of iv0.a; each is built by calling a on a local
    // with the value to bind.
    iv0.a(
        *arrayOf(
            accessibilityManagerLocal.a(owner.accessibilityManager),
            autofillLocal.a(owner.autofill),
            autofillTreeLocal.a(owner.autofillTree),
            clipboardManagerLocal.a(owner.clipboardManager),
            densityLocal.a(owner.density),
            focusManagerLocal.a(owner.focusManager),
            fontLoaderLocal.a(owner.fontLoader).also { it.f = false },
            fontFamilyResolverLocal.a(owner.fontFamilyResolver).also { it.f = false },
            hapticFeedbackLocal.a(owner.hapticFeedBack),
            inputModeManagerLocal.a(owner.inputModeManager),
            layoutDirectionLocal.a(owner.layoutDirection),
            textInputServiceLocal.a(owner.textInputService),
            textToolbarLocal.a(owner.textToolbar),
            uriHandlerLocal.a(uriHandler),
            viewConfigurationLocal.a(owner.viewConfiguration),
            windowInfoLocal.a(owner.windowInfo),
            pointerIconServiceLocal.a(owner.pointerIconService)
        ),
        content
    )
}

/**
 * Its return type is Nothing, so the factory invoke bodies that end by calling it need no return
 * value.
 */
fun throwMissingLocal(name: String): Nothing {
    throw IllegalStateException("CompositionLocal $name not present")
}
