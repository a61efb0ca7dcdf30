package unnamed

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView

/** Views of layout fragment_dangerous_apps, looked up by DangerousAppsFragment.onCreateView. */
class DangerousAppsBinding(
    val root: FrameLayout,
    val actionsContainer: LinearLayout,
    val addToProtected: ImageView,
    val animation: LottieAnimationView,
    val autoSelectHint: AutoSelectHintBinding,
    val backBtn: ImageView,
    val centerInfo: LinearLayout,
    val centerInfoIcon: LottieAnimationView,
    val centerInfoMessage: TextView,
    val centerInfoNativeAd: NativeAdBinding,
    val cleanStatusProgressBar: ProgressBar,
    val cleanStatusProgressText: TextView,
    val deselectAll: ImageView,
    val foundItemsCount: TextView,
    val foundItemsSize: TextView,
    val freedSize: TextView,
    val generalActionBtn: TextView,
    val generalContBtn: TextView,
    val generalContentBtns: LinearLayout,
    val hintContainer: LinearLayout,
    val listNative: NativeAdBinding,
    val loaderAnimationContainer: ConstraintLayout,
    val loaderNative: NativeAdBinding,
    val mainContBtn: TextView,
    val mainContBtnContainer: LinearLayout,
    val progressContainer: LinearLayout,
    val recycler: RecyclerView,
    val retryScanLink: TextView,
    val searchStatus: TextView,
    val selectAll: ImageView,
    val selectedItemsCount: TextView,
    val sizeInfoContainer: LinearLayout,
    val threatsInfoContainer: LinearLayout,
    val title: TextView,
)
