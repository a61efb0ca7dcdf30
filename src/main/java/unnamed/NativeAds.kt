package unnamed

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.zenbevex.superapp.light.presentation.activity.MainActivity

/**
 * The screens' native ad slot (a NativeAdBinding around a GarneNoNativeAdFrameLayout). A show
 * goes through MediationWaterfall's gate for NATIVE first; a refused show (premium, no activity,
 * not initialized, app in background) hides the slot.
 */
object NativeAds {
    @JvmStatic
    fun show(binding: NativeAdBinding?, owner: LifecycleOwner, context: Context?, placement: NativeAdPlacement, extra: Any?) {
        if (binding == null) return
        val activity = (context as? MainActivity) ?: ((owner as? Fragment)?.activity as? MainActivity)
        if (!MediationWaterfall.instance.checkCanLoadOrShow(AdType2.NATIVE, LoaderAction.SHOW, activity)) {
            hide(binding)
            return
        }
        // Allowed: the slot shows its loading state until the SDK's renderer fills the frame.
        binding.rootView.visibility = View.VISIBLE
        binding.adContainer.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE
        binding.clickView.visibility = View.GONE
        binding.adContainer.tag = placement.key
    }

    /** Hides the slot and drops whatever was rendered into the frame. */
    @JvmStatic
    fun hide(binding: NativeAdBinding?) {
        if (binding == null) return
        binding.rootView.visibility = View.GONE
        binding.adContainer.removeAllViews()
        binding.adContainer.visibility = View.GONE
        binding.loadingView.visibility = View.GONE
        binding.clickView.setOnClickListener(null)
    }
}
