/*
 * Binding of native_ad_container. inflate inflates the layout without attaching it, adds it to the
 * parent on request, and then binds it. bind resolves the ad frame, the loading progress and the
 * placeholder views, and throws NullPointerException through !! for any missing id.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.utils.ads.garneno.GarneNoNativeAdFrameLayout

/**
 * View binding of native_ad_container: the frame the native ad is rendered into, its loading
 * progress, and the text placeholder (title, body, call to action) with its click area.
 */
class NativeAdBinding(
    @JvmField val rootView: View,
    @JvmField val adContainer: GarneNoNativeAdFrameLayout,
    @JvmField val loadingView: View,
    @JvmField val title: TextView,
    @JvmField val subtitle: TextView,
    @JvmField val callToAction: TextView,
    @JvmField val clickView: View,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NativeAdBinding {
            // attachToRoot is false, but parent still supplies layout params. Adding the view by
            // hand then attaches it only when attachToParent is true.
            val root = inflater.inflate(R.layout.native_ad_container, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Each lookup names its view type explicitly. A view of another type under that id fails
         * with a ClassCastException here.
         */
        @JvmStatic
        fun bind(root: View) = NativeAdBinding(
            root,
            root.findViewById<GarneNoNativeAdFrameLayout>(R.id.nativeAdContainer)!!,
            root.findViewById<View>(R.id.nativeLoadingProgress)!!,
            root.findViewById<TextView>(R.id.nativePlaceholderTitle)!!,
            root.findViewById<TextView>(R.id.nativePlaceholderBody)!!,
            root.findViewById<TextView>(R.id.nativePlaceholderCta)!!,
            root.findViewById<View>(R.id.nativePlaceholderContainer)!!,
        )
    }
}
