package unnamed

import android.app.Application
import com.garneno.sdk.GarneNoCallbacks

/** Hands each traffic decision to the app's analytics as its flow type ("zf" or "df"). */
class TrafficCallbacksImpl(private val application: Application) : GarneNoCallbacks.TrafficListener {
    override fun onTrafficResolved(state: FlowState) {
        Analytics.getInstance().setFlowType(if (state.type == FlowType.ZF) "zf" else "df")
    }
}
