package com.zenbevex.superapp.light.presentation.app

import android.util.Log
import unnamed.Analytics

class AppBackgroundDelayedCoroutine {

    suspend operator fun invoke() {
        Log.i("ApplicationClass", "onAppBackground delayed isAppActive = false")
        // Logs the event first, then clears appActiveState; App.isAppActive is left unchanged
        // here.
        Analytics.holder.get().logEvent(
            "onAppBackground"
        )
        App.appActiveState.setValue(false)
    }

}
