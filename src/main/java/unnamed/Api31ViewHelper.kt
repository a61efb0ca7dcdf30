package unnamed

import android.view.View
import androidx.annotation.RequiresApi

object Api31ViewHelper {
    /**
     * Clears a blur or other render effect left on the view by an earlier screen.
     */
    @JvmStatic
    @RequiresApi(31)
    fun reset(view: View) {
        view.setRenderEffect(null)
    }
}
