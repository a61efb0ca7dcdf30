package unnamed

import android.view.MotionEvent

class TouchEventDispatcher(val view: ViewHandle) :
    Function1<MotionEvent, Boolean> {
    // Actions 0 to 6 go through touch dispatch, everything else through generic motion dispatch.
    override fun invoke(event: MotionEvent): Boolean {
        return when (event.actionMasked) {
            0, 1, 2, 3, 4, 5, 6 -> view.dispatchTouchEvent(event)
            else -> view.dispatchGenericMotionEvent(event)
        }
    }
}
