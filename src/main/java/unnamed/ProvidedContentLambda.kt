/*
 * A composable body that wraps content with the Android composition locals of holder's view,
 * unless the caller's change flags and the composer both allow the whole group to be skipped.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ProvideAndroidCompositionLocals
import kotlin.jvm.internal.Lambda

class ProvidedContentLambda(
    val holder: WrappedComposition,
    val content: Function2<Composer, Int, Unit>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Nothing changed and the group may be skipped
        if ((changed and 0b1011) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ProvideAndroidCompositionLocals(holder.view, content, composer, 8)
        }
    }
}
