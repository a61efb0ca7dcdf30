/*
 * Clears the activity's ads-initializing flag, then reports that ad initialization has finished.
 */
package com.zenbevex.superapp.light.presentation.activity

internal fun AdsInitCompletion2(activity: MainActivity) {
    activity.initializingAds = false
    activity.onAdsInitFinished()
}
