/*
 * A Modifier element that passes its inspector lambda to InspectorValueInfo and stores
 * measureBlock, a Modifier extension taking a Composer and an Int, which nothing here invokes.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo

class ComposedLayoutModifier(
    inspectorInfo: InspectorInfo.() -> Unit,
    val measureBlock: Modifier.(Composer, Int) -> Modifier
) : InspectorValueInfo(inspectorInfo), Modifier.Element
