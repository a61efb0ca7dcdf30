package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor

object ComposeUtils {

    // Places the value in the upper 32 bits; the lower half stays zero.
    fun packIntToLong(intValue: Int): Long {
        // For example, 1 becomes 0x1_0000_0000 and -1 becomes 0xFFFF_FFFF_0000_0000.
        return intValue.toLong() shl 32
    }

    /**
     * Nullable wrappers are unwrapped recursively; any other descriptor type gives null.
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
        // Reading the configuration makes this call re-run when it changes, for example on a
        // locale change, so the string is looked up again.
        LocalConfiguration.current
        val context = LocalContext.current
        return context.resources.getString(resId)
    }
}
