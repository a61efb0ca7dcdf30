/*
 * Wraps a composition so that content is applied only once the view's lifecycle owner is available
 * and at least created. The first setContent call stores the content and registers this object as
 * a lifecycle observer. ON_CREATE then calls setContent again, which now finds the lifecycle set
 * and forwards the content to the inner composition. ON_DESTROY disposes.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.ui.R
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class WrappedComposition(
    private val view: AutofillView,
    private val original: CompositionImpl,
) : Composition, LifecycleEventObserver {


    var isDisposed = false
    private var lifecycle: Lifecycle? = null
    private var content: @Composable () -> Unit = {}


    override val hasInvalidations: Boolean
        get() = original.hasInvalidations

    override fun setContent(content: @Composable () -> Unit) {
        view.setOnViewTreeOwnersAvailable {
            if (!isDisposed) {
                val lifecycle = it.lifecycleOwner.lifecycle
                this.content = content
                if (this.lifecycle == null) {
                    this.lifecycle = lifecycle
                    lifecycle.addObserver(this)
                } else if (lifecycle.currentState >= Lifecycle.State.CREATED) {
                    original.setContent {
                        ComposedContent(this@WrappedComposition, content)
                    }
                }
            }
        }
    }


    /**
     * The inner composition is disposed on every call, even when this one is already disposed. The
     * flag only guards clearing the view tag and removing the observer.
     */
    override fun dispose() {
        if (!isDisposed) {
            isDisposed = true
            view.view.setTag(R.id.wrapped_composition_tag, null)
            lifecycle?.removeObserver(this)
        }
        original.dispose()
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                dispose()
            }

            Lifecycle.Event.ON_CREATE -> {
                if (!isDisposed) {
                    setContent(content)
                }
            }

            else -> {}
        }

    }
}
