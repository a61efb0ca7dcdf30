/*
 * Runs the action only when the same view has not been clicked within the last second.
 */
package unnamed

import android.os.SystemClock
import android.view.View

import java.util.WeakHashMap

import kotlin.math.abs

/**
 * Utilitário para evitar cliques duplos em elementos de UI
 */
class DebouncedClickListener(val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        val lastClickTime = clickTimes[v]
        val currentTime = SystemClock.uptimeMillis()
        
        // 1000ms = 1 segundo
        if (lastClickTime == null || abs(currentTime - lastClickTime) > 1000) {
            clickTimes[v] = currentTime
            action()
        }
    }
    
    companion object {
        /**
         * Shared by every listener instance and keyed weakly by view, so two listeners on one view
         * debounce each other.
         */
        @JvmField
        val clickTimes = WeakHashMap<Any, Long>()
    }
}
