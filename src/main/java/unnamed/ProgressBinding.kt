package unnamed

import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView

/** View binding of `fragment_first_scan`, written by hand; FirstScanFragment looks the views up itself. */
class ProgressBinding(
    @JvmField val root: FrameLayout,
    @JvmField val deviceText: TextView,
    @JvmField val engineText: TextView,
    @JvmField val internetText: TextView,
    @JvmField val osText: TextView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val progressText: TextView,
    @JvmField val scanningMark1: LottieAnimationView,
    @JvmField val scanningMark2: LottieAnimationView,
    @JvmField val scanningMark3: LottieAnimationView,
    @JvmField val scanningMark4: LottieAnimationView,
    @JvmField val scanningMark5: LottieAnimationView,
    @JvmField val scanningMark6: LottieAnimationView,
    @JvmField val screenText: TextView,
    @JvmField val setupAnim: LottieAnimationView,
    @JvmField val storageText: TextView
)
