/*
 * Looks up every child view of the fragment_big_files layout once, when the binding is built, and
 * keeps them as fields for the big files fragment to read and change. The fields are filled in
 * declaration order by View.requireViewById, which throws IllegalArgumentException if an id is
 * missing, so a layout without any one of these views fails at construction rather than later on
 * use. The native ad slots and the two included hints are wrapped in their own binding objects
 * around the view found by id. Build the object with bind on a view that already exists, or with
 * inflate.
 */
package com.zenbevex.superapp.light.presentation.fragments.bigFiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.light.R
import unnamed.IncludedViewBinding
import unnamed.NativeAdBinding

/** Views of layout fragment_big_files. */
class BigFilesBinding(val root: View) {
    val actionBtn: TextView = root.requireViewById(R.id.actionBtn)
    val actionBtnContainer: LinearLayout = root.requireViewById(R.id.actionBtnContainer)
    val actionsContainer: LinearLayout = root.requireViewById(R.id.actionsContainer)
    val addToProtected: LinearLayout = root.requireViewById(R.id.addToProtected)
    val animation: LottieAnimationView = root.requireViewById(R.id.animation)
    val big: TextView = root.requireViewById(R.id.big)
    val bigFileTypes: LinearLayout = root.requireViewById(R.id.bigFileTypes)
    val veryBig: TextView = root.requireViewById(R.id.veryBig)
    val backBtn: ImageView = root.requireViewById(R.id.backBtn)
    val btnCont: TextView = root.requireViewById(R.id.btnCont)
    val centerInfo: LinearLayout = root.requireViewById(R.id.centerInfo)
    val centerInfoIcon: ImageView = root.requireViewById(R.id.centerInfoIcon)
    val centerInfoMessage: TextView = root.requireViewById(R.id.centerInfoMessage)
    val centerInfoNativeAd = NativeAdBinding.bind(root.requireViewById(R.id.centerInfoNativeAd))
    val cleanStatusProgressBar: ProgressBar = root.requireViewById(R.id.cleanStatusProgressBar)
    val deselectAll: ImageView = root.requireViewById(R.id.deselectAll)
    val foundItemsCount: TextView = root.requireViewById(R.id.foundItemsCount)
    val foundItemsSize: TextView = root.requireViewById(R.id.foundItemsSize)
    val freedSize: TextView = root.requireViewById(R.id.freedSize)
    val hintContainer: LinearLayout = root.requireViewById(R.id.hintContainer)
    val loaderAnimationContainer: ConstraintLayout = root.requireViewById(R.id.loaderAnimationContainer)
    val loaderNative = NativeAdBinding.bind(root.requireViewById(R.id.loaderNative))
    val noPermHeadLogo: ImageView = root.requireViewById(R.id.noPermHeadLogo)
    val noPermissionsHint = IncludedViewBinding(root.requireViewById(R.id.noPermissionsHint))
    val permRequestHint: LinearLayout = root.requireViewById(R.id.permRequestHint)
    val progressContainer: LinearLayout = root.requireViewById(R.id.progressContainer)
    val recycler: RecyclerView = root.requireViewById(R.id.recycler)
    val retryScanLink: TextView = root.requireViewById(R.id.retryScanLink)
    val searchStatus: TextView = root.requireViewById(R.id.searchStatus)
    val selectAll: ImageView = root.requireViewById(R.id.selectAll)
    val sizeInfoContainer: LinearLayout = root.requireViewById(R.id.sizeInfoContainer)
    val trashManagerHint = IncludedViewBinding(root.requireViewById(R.id.trashManagerHint))

    /**
     * Both factories return a new binding each call, and neither one keeps a reference to it.
     */
    companion object {
        fun bind(view: View) = BigFilesBinding(view)

        // The layout is inflated with attachToRoot false, so the parent only supplies layout
        // params, and it is added to the parent by hand when attach is true. A null parent with
        // attach true gives a detached view.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            BigFilesBinding(inflater.inflate(R.layout.fragment_big_files, parent, false).also { if (attach) parent?.addView(it) })
    }
}
