/*
 * Composable that calls the given content in place, adding nothing.
 */
package unnamed

import androidx.compose.runtime.Composable

@Composable
fun render(content: @Composable () -> Unit) = content()
