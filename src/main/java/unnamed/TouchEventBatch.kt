package unnamed

import android.view.MotionEvent

/** Touch points together with a [MotionEvent]. */
internal class TouchEventBatch(
    items: ArrayList<TouchPoint>,
    val event: MotionEvent,
) {
    /**
     * A read-only view of the given ArrayList, not a copy.
     */
    val items: List<TouchPoint> = items
}
