package unnamed

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView

/** Views of layout fragment_duplicate_contacts, looked up in DuplicateContactsFragment.onCreateView. */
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
    val totalCount: TextView,
)

/** The no-permissions hint included in the contacts screen. */
class NoPermissionsHintBinding(val root: LinearLayout)

/** The merge confirmation dialog: cancel (closeBtn) and confirm (contBtn). */
class MergeRequestBinding(val cancel: LinearLayout, val confirm: LinearLayout)

/** The dialog choosing each group's primary contact. */
class MergeSelectorBinding(
    val mergeBtn: TextView,
    val dismissBtn: ImageView,
    val recycler: RecyclerView,
    val subtitle: TextView,
    val title: TextView,
)
