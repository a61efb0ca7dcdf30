package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView

/**
 * View binding of fragment_duplicate_contacts, built by DuplicateContactsFragment.onCreateView.
 */
class ContactsBinding(
    val root: FrameLayout,
    val actionBtn: TextView,
    val actionBtnContainer: LinearLayout,
    val animation: LottieAnimationView,
    val autoSelectHint: AutoSelectHintBinding,
    val backBtn: ImageView,
    val btnCont: TextView,
    val centerInfo: RelativeLayout,
    val centerInfoIcon: ImageView,
    val centerInfoMessage: TextView,
    val centerInfoNativeAd: NativeAdBinding,
    val cleanStatusProgressBar: ProgressBar,
    val cleanStatusProgressText: TextView,
    val contactCleanStatusContainer: LinearLayout,
    val contactsAfterMergingCount: TextView,
    val contactsTypes: LinearLayout,
    val content: RelativeLayout,
    val duplicatesCount: TextView,
    val emailDuplicates: ContactsTypeItemBinding,
    val foundItemsCount: TextView,
    val freedSize: TextView,
    val fullDuplicates: ContactsTypeItemBinding,
    val funcStatusProgressBar: ProgressBar,
    val funcStatusProgressText: TextView,
    val loaderAnimationContainer: ConstraintLayout,
    val mergeRequestDialog: MergeRequestBinding,
    val mergeSelectorDialog: MergeSelectorBinding,
    val nameDuplicates: ContactsTypeItemBinding,
    val noPermHeadLogo: ImageView,
    val noPermissionsHint: NoPermissionsHintBinding,
    val permRequestHint: LinearLayout,
    val progressContainer: LinearLayout,
    val recycler: RecyclerView,
    val searchStatus: TextView,
    val selectAll: ImageView,
    val sizeInfoContainer: LinearLayout,
    val telephonyDuplicates: ContactsTypeItemBinding,
    val title: TextView,
    val totalCount: TextView
)

/** The no-permission hint included in the contacts screen. */
class NoPermissionsHintBinding(val root: LinearLayout)

/** The merge confirmation dialog: close (cancel) and continue (confirm). */
class MergeRequestBinding(val cancel: LinearLayout, val confirm: LinearLayout)

/** The dialog that asks for each group's primary contact. */
class MergeSelectorBinding(
    val mergeBtn: TextView,
    val dismissBtn: ImageView,
    val recycler: RecyclerView,
    val subtitle: TextView,
    val title: TextView
)
