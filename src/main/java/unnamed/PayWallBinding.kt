/*
 * Holds the pay_wall root and its twelve child views as fields, so a screen reaches them without
 * looking them up again. inflate builds the layout without attaching it, adds it to the parent
 * only when asked, and passes the new root to bind. bind looks up every child by id and forces
 * each result non-null, so a missing id throws a NullPointerException and no binding is made.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenbevex.superapp.light.R

/** View binding of pay_wall. */
class PayWallBinding(
    @JvmField val root: View,
    @JvmField val closeButton: ImageView,
    @JvmField val weeklyOption: View,
    @JvmField val weeklyPrice: TextView,
    @JvmField val weeklyCheck: ImageView,
    @JvmField val yearlyOption: View,
    @JvmField val yearlyPrice: TextView,
    @JvmField val yearlyCheck: ImageView,
    @JvmField val tryFreeButton: TextView,
    @JvmField val trialInfo: TextView,
    @JvmField val trialDescription: TextView,
    @JvmField val restorePurchase: TextView,
    @JvmField val skipFree: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PayWallBinding {
            // The layout is inflated with attach false, so the returned view is the layout's own
            // root, the view bind must search; the parent is still passed so the root's layout
            // params are resolved against it.
            val root = inflater.inflate(R.layout.pay_wall, parent, false)
            // With a null parent, attachToParent true attaches nothing and no error is raised.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * bind accepts any view inflated from pay_wall, and each lookup searches root's subtree,
         * including root itself.
         */
        @JvmStatic
        fun bind(root: View) = PayWallBinding(
            root,
            root.findViewById<ImageView>(R.id.closeButton)!!,
            root.findViewById<View>(R.id.weekly_option)!!,
            root.findViewById<TextView>(R.id.weekly_price)!!,
            root.findViewById<ImageView>(R.id.weekly_check)!!,
            root.findViewById<View>(R.id.yearly_option)!!,
            root.findViewById<TextView>(R.id.yearly_price)!!,
            root.findViewById<ImageView>(R.id.yearly_check)!!,
            root.findViewById<TextView>(R.id.tryFreeButton)!!,
            root.findViewById<TextView>(R.id.trialInfo)!!,
            root.findViewById<TextView>(R.id.trialDescription)!!,
            root.findViewById<TextView>(R.id.restorePurchase)!!,
            root.findViewById<TextView>(R.id.skipFree)!!,
        )
    }
}
