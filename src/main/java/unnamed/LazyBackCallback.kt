/*
 * Back handler, enabled on creation, that runs a lazily built callback.
 */
package unnamed

import androidx.activity.OnBackPressedCallback

class LazyBackCallback(private val callbackLazy: Lazy<() -> Unit>) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        callbackLazy.value.invoke()
    }
}
