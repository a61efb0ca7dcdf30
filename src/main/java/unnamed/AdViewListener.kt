package unnamed

import android.view.View

class AdViewListener(val holder: ValueHolder<ViewClickRegistry.Binding?>) :
    ViewTracker.Listener {
    public override fun onViewAttached(view: View?) {
        // Nothing to do when the view is attached.
    }

    public override fun onViewClick(view: View?) {
        // Clicks are ignored while the holder has no binding.
        holder.value?.run { onClick.invoke(target, view, -1) }
    }
}
