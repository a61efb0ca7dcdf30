/*
 * Holds the general settings screen's views, inflated and looked up inside inflate with no
 * separate bind. Besides back, it keeps a switch with its status text and two rows, light and
 * dark, each with an image and a title, plus a placeholder view.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.zenbevex.superapp.light.R

/** View binding of general_settings. */
class GeneralSettingsBinding(
    @JvmField val root: View,
    @JvmField val backBtn: View,
    @JvmField val escudoToggleWidget: SwitchCompat,
    @JvmField val escudoToggleStatus: TextView,
    @JvmField val rowLight: View,
    @JvmField val imgLight: ImageView,
    @JvmField val tvTitleLight: TextView,
    @JvmField val rowDark: View,
    @JvmField val imgDark: ImageView,
    @JvmField val tvTitleDark: TextView,
    @JvmField val placeholderView: View,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GeneralSettingsBinding {
            // Inflated unattached. The view joins parent only when attachToParent is true and
            // parent is not null.
            val root = inflater.inflate(R.layout.general_settings, parent, false)
            if (attachToParent) parent?.addView(root)
            // escudoToggleWidget and escudoToggleStatus are filled from the widgetProtectionSwitch
            // and widgetProtectionStatus ids. Arguments are positional and many share a type
            // (View, ImageView, TextView), so a reordered line would bind the wrong view without
            // error.
            return GeneralSettingsBinding(
                root,
                root.findViewById<View>(R.id.backBtn)!!,
                root.findViewById<SwitchCompat>(R.id.widgetProtectionSwitch)!!,
                root.findViewById<TextView>(R.id.widgetProtectionStatus)!!,
                root.findViewById<View>(R.id.rowLight)!!,
                root.findViewById<ImageView>(R.id.imgLight)!!,
                root.findViewById<TextView>(R.id.tvTitleLight)!!,
                root.findViewById<View>(R.id.rowDark)!!,
                root.findViewById<ImageView>(R.id.imgDark)!!,
                root.findViewById<TextView>(R.id.tvTitleDark)!!,
                root.findViewById<View>(R.id.placeholderView)!!,
            )
        }
    }
}
