/*
 * Holds the settings screen's views, inflated and looked up in one step inside inflate. There is
 * no separate bind, so a binding only comes from a fresh inflation. Back and action buttons are
 * kept as plain View.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zenbevex.superapp.light.R

/** View binding of fragment_settings. */
class FragmentSettingsBinding(
    @JvmField val root: View,
    @JvmField val backBtn: View,
    @JvmField val actionBtn: View,
    @JvmField val settingButtonsContainer: LinearLayout,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSettingsBinding {
            val root = inflater.inflate(R.layout.fragment_settings, parent, false)
            if (attachToParent) parent?.addView(root)
            // Each lookup uses !!, so a missing id throws before the binding exists.
            return FragmentSettingsBinding(
                root,
                root.findViewById<View>(R.id.backBtn)!!,
                root.findViewById<View>(R.id.actionBtn)!!,
                root.findViewById<LinearLayout>(R.id.settingButtonsContainer)!!,
            )
        }
    }
}
