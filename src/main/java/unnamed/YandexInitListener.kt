package unnamed

import android.util.Log
import com.yandex.mobile.ads.common.InitializationListener

/** Logs the end of the Yandex Mobile Ads start; in debug mode only. */
class YandexInitListener(private val isDebug: Boolean) : InitializationListener {
    override fun onInitializationCompleted() {
        if (isDebug) Log.d("AnalyticsInfo", "Yandex Mobile Ads initialized")
    }
}
