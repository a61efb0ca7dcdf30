/*
 * Linear RecyclerView layout manager that slows programmatic smooth scrolling and turns off
 * predictive item animations. smoothScrollToPosition swaps the default scroller for SlowScroller,
 * which sets the time spent per pixel from the screen density.
 */
package com.zenbevex.superapp.light.utils.layout_managers

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SlowlyLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(
        context, attrs, defStyle, defStyleRes
    )

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // inconsistent adapter state during layout is ignored
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val slowScroller = SlowScroller(recyclerView.context)
        slowScroller.targetPosition = position
        startSmoothScroll(slowScroller)
    }

    class SlowScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel shrink as density rises: at 420 dpi this gives 1000/420 ≈
            // 2.38 ms, so a 1000 px scroll takes about 2.4 s.
            return 1000f / displayMetrics.densityDpi
        }
    }
}
