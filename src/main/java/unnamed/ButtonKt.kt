/*
 * Builds a button's modifier chain, in which press tracking, semantics, key clicks, indication,
 * hover, focus and pointer gestures all work on one ButtonState. The press in progress lives in a
 * remembered nullable holder shared by the disposable effect and the gesture block. A remembered
 * flag and a check on the current View together feed the delay condition that the gesture block
 * reads. The two functions that take a defaults mask swap in default arguments before building the
 * chain.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.semantics.semantics

@Composable
fun ShowContent(state: ButtonState, visible: MutableState<ButtonPress?>) {
    // Remembered on visible and state so the effect lambda stays the same between recompositions.
    // DisposableEffect is keyed on state alone, so a new state disposes the previous result and
    // runs the lambda again.
    val onSetContent: DisposableEffectScope.() -> DisposableEffectResult = remember(visible, state) {
        { ButtonPressDisposer(visible, state) }
    }
    DisposableEffect(state, onSetContent)
}

fun Modifier.buttonModifier(
    state: ButtonState,
    session: SessionFactory?,
    enabled: Boolean,
    textButton: String?,
    icon: ButtonIcon?,
    onClick: () -> Unit
): Modifier = composed(inspectorInfo = NoInspectorInfo) {
    // The gesture block reads onClick through this state, so a new lambda is used without
    // restarting pointer input; semantics and key handling get onClick directly.
    val onClickState = rememberUpdatedState(onClick)
    val pressState = remember { mutableStateOf<ButtonPress?>(null) }
    if (enabled) {
        ShowContent(state, pressState)
    }
    val containerCheck = ViewContainerCheck(LocalView.current)
    val delayPressState = remember { mutableStateOf(true) }
    val shouldDelayState = rememberUpdatedState(DelayPressCondition(delayPressState, containerCheck))
    val gestureModifier = Modifier.composed(
        NoInspectorInfo,
        PointerInputFactory(
            state,
            enabled,
            ClickGestureBlock(enabled, state, pressState, shouldDelayState, onClickState, null)
        )
    )
    val trackingModifier: Modifier = remember { ContainerTrackingModifier(delayPressState) }
    trackingModifier
        .semantics(mergeDescendants = true, properties = ClickSemantics(icon, textButton, enabled, onClick))
        .wrapInspectable(NoInspectorInfo, KeyEventModifier(KeyClickHandler(enabled, onClick)))
        .composed(NoInspectorInfo, IndicationFactory(session, state))
        .composed(NoInspectorInfo, HoverFactory(state, enabled))
        .composed(NoInspectorInfo, FocusFactory(state, enabled))
        .then(gestureModifier)
}

// Bits in defaults mark the arguments that take their default value.
fun buttonModifier(
    modifier: Modifier,
    state: ButtonState,
    session: SessionFactoryImpl?,
    enabled: Boolean,
    textButton: String?,
    icon: ButtonIcon?,
    onClick: () -> Unit,
    defaults: Int
): Modifier {
    // Bit 4 forces enabled to true and bit 8 forces textButton to null; other bits are ignored.
    // For defaults = 12 the button is enabled and has no text, whatever was passed.
    return modifier.buttonModifier(
        state,
        session,
        if ((defaults and 4) != 0) true else enabled,
        if ((defaults and 8) != 0) null else textButton,
        icon,
        onClick
    )
}

// Bits in defaults mark the arguments that take their default value.
fun Modifier.ctaButton(
    icon: ButtonIcon?,
    onClick: () -> Unit,
    defaults: Int
): Modifier {
    // Bit 2 drops the text and bit 4 drops the icon: defaults = 0 keeps the text CTA and the given
    // icon, while defaults = 6 leaves both null.
    val text = if ((defaults and 2) != 0) null else "CTA"
    val buttonIcon = if ((defaults and 4) != 0) null else icon
    return this.composed(NoInspectorInfo, ClickableFactory(0, text, buttonIcon, onClick))
}
