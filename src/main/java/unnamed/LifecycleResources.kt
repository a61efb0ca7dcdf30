package unnamed

import androidx.fragment.app.Fragment

/**
 * What a screen holds while its view lives (listeners, ad slots): each release action runs once
 * when the view goes.
 */
class LifecycleResources(val fragment: Fragment) {
    private val actions = ArrayList<() -> Unit>()

    fun add(action: () -> Unit) {
        actions.add(action)
    }

    fun release() {
        actions.forEach { it() }
        actions.clear()
    }
}
