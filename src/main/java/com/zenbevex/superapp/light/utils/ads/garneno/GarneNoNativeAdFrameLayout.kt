/*
 * A FrameLayout that clips its children to its bounds and padding. It saves and restores only its
 * own view state, so the child views inside it neither save nor restore theirs.
 */
package com.zenbevex.superapp.light.utils.ads.garneno

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.widget.FrameLayout

class GarneNoNativeAdFrameLayout(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    init {
        clipChildren = true
        clipToPadding = true
    }

    /**
     * Child views are skipped when state is saved.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }
}
