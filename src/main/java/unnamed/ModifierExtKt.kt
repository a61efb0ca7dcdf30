/*
 * Chains a ContentLambdaModifier wrapping block onto this Modifier.
 */
package unnamed

import androidx.compose.ui.Modifier

public fun Modifier.attachListener(block: ContentScope.() -> Unit): Modifier {
    return this.then(ContentLambdaModifier(block, DefaultHolder.DEFAULT_VALUE))
}
