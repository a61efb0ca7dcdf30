/*
 * A Composable factory that returns EmptyIndicationInstance, ignoring the source argument.
 */
package unnamed

import androidx.compose.runtime.Composable

internal object EmptyIndicationFactory : e93 {
    @Composable
    override fun a(source: wg4): f93 = EmptyIndicationInstance
}
