/*
 * Waits 1500 ms, then runs the delayed background step on the main thread; cancelling during the
 * wait skips that step.
 */
package com.zenbevex.superapp.light.presentation.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class AppBackgroundCoroutine {

    suspend operator fun invoke()  {
        delay(1500)
        withContext(Dispatchers.Main) {
            AppBackgroundDelayedCoroutine().invoke()
        }
    }

}
