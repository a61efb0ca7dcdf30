package unnamed

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Wraps [onEvent] in an [IdentifiedItem] whose id is generated once and then remembered.
 */
fun Modifier.eventModifier(enabled: Boolean, onEvent: (EventScope) -> Unit): Modifier =
    composed {
        // Remembered, so recomposition keeps the same id instead of taking a new one.
        val modId = remember { IdentifiedItem.idCounter.addAndGet(1) }
        IdentifiedItem(onEvent, modId, enabled)
    }
