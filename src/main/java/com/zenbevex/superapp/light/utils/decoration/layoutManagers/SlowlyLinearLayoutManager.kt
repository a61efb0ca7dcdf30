/*
 * A LinearLayoutManager whose programmatic smooth scrolls run at a slower, density-scaled speed
 * and whose layout pass swallows index errors; predictive item animations are turned off.
 */
package com.zenbevex.superapp.light.utils.decoration.layoutManagers

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SlowlyLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * An IndexOutOfBoundsException from the layout pass is swallowed, so that pass may end
     * incomplete instead of crashing the app.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // Layout errors from inconsistent adapter data are ignored
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean = false
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller = SlowScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    /**
     * Speed is milliseconds per pixel: at 160 dpi, 1000 / 160 = 6.25 ms, so scrolling 100 pixels
     * takes about 625 ms.
     */
    class SlowScroller(context: Context?) : LinearSmoothScroller(context) {
        // Much slower than the default scroll speed
        public override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) = 1000f / displayMetrics.densityDpi
    }
}
