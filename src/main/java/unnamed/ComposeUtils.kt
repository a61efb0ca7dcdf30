/*
 * Small Compose and serialization helpers: bit packing, finding the class behind a serial
 * descriptor, string lookup, a back-press handler, and closing a resource without losing an
 * earlier exception. BackHandler remembers its callback once, updates it after each composition,
 * and registers it through OnBackPressedEffect with the current dispatcher and lifecycle owner.
 */
package unnamed

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import java.io.Closeable
import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor

object ComposeUtils {

    // Places the value in the upper 32 bits; the lower half stays zero.
    fun packIntToLong(intValue: Int): Long {
        // For example, 1 becomes 4294967296, and -1 becomes 0xFFFFFFFF00000000, because toLong
        // sign-extends before the shift.
        return intValue.toLong() shl 32
    }

    /**
     * Nullable wrappers are unwrapped recursively, so a nullable class descriptor gives the same
     * class. Any other kind of descriptor gives null.
     */
    fun serialClassOf(descriptor: SerialDescriptor): KClass<*>? {
        return when (descriptor) {
            is ClassSerialDescriptor -> descriptor.kClass
            is NullableSerialDescriptor -> serialClassOf(descriptor.original)
            else -> null
        }
    }

    @Composable
    @ReadOnlyComposable
    fun getStringResource(resId: Int): String {
        // The value is read only so that this call depends on the configuration and the string is
        // looked up again when it changes.
        LocalConfiguration.current
        val context = LocalContext.current
        return context.resources.getString(resId)
    }
}

@Composable
fun BackHandler(enabled: Boolean, onBack: () -> Unit) {
    // Safely update the current `onBack` lambda when a new one is provided
    val currentOnBack = rememberUpdatedState(onBack)
    // Remember in Composition a back callback that calls the `onBack` lambda
    val backCallback = remember {
        LazyBackCallback(currentOnBack)
    }
    // Keep the callback's enabled state in sync after each composition
    SideEffect { backCallback.isEnabled = enabled }
    // Throws IllegalStateException if no dispatcher owner is provided in the composition.
    val backDispatcher =
        checkNotNull(LocalOnBackPressedDispatcherOwner.current) {
            "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner"
        }.onBackPressedDispatcher
    val lifecycleOwner = LocalLifecycleOwner.current
    val backHandler =
        remember(backDispatcher, lifecycleOwner, backCallback) {
            AddItemLambda(backDispatcher, lifecycleOwner, backCallback)
        }
    OnBackPressedEffect(lifecycleOwner, backDispatcher, backHandler)
}


/**
 * A null receiver does nothing. With no cause, any failure from close propagates. With a cause, a
 * close failure is added to it as suppressed and is not rethrown.
 */
fun Closeable?.closeSafely(cause: Throwable?) = when {
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
}
