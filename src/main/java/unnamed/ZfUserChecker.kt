/*
 * Decides whether the user counts as ZF. It fetches traffic through the application and compares
 * its type with FlowType.ZF. If the context's application context is not an Application, it checks
 * click and source ids instead.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.zenbevex.superapp.light.utils.garneno.GarneNoAppSignals
import com.zenbevex.superapp.light.utils.garneno.GarneNoSdkBootstrap

class ZfUserChecker(
    private val context: Context
) {
    suspend fun isZfUser(): Boolean {
        val application = context.applicationContext as? Application
            ?: return GarneNoAppSignals.hasClickAndSourceIds(context)

        return GarneNoSdkBootstrap
            .fetchTraffic(application)
            .type == FlowType.ZF
    }
}
