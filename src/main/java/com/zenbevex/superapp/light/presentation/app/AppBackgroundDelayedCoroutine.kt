/*
 * Logs, reports an onAppBackground event, and then sets the observable active state to false, in
 * that order.
 */
package com.zenbevex.superapp.light.presentation.app

import android.util.Log
import unnamed.Analytics

class AppBackgroundDelayedCoroutine {

    suspend operator fun invoke() {
        Log.i("ApplicationClass", "onAppBackground delayed isAppActive = false")
        Analytics.getInstance().logEvent(
            "onAppBackground"
        )
        App.appActiveState.update(false)
    }

}
