/*
 * Starts WidgetService through Robolectric's service controller with ACTION set to
 * START_FOREGROUND and inspects the notification posted under id 123. The test waits until that
 * notification uses the small custom layout. It then inflates the big view into a throwaway
 * FrameLayout to read the status and button texts. The service is destroyed in finally, so it does
 * not outlive the test when an assertion fails.
 */
package com.zenbevex.superapp.light.utils.notification

import android.app.Notification
import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.utils.notification.widget.WidgetService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WidgetServiceTest {

    @Test
    fun foregroundStartPostsTheDeviceHealthNotification() {
        val app = BackgroundTestSupport.app()
        BackgroundTestSupport.initWorkManager(app)
        val intent = Intent(app, WidgetService::class.java).putExtra("ACTION", "START_FOREGROUND")

        // create runs onCreate, then startCommand(0, 1) calls onStartCommand with flags 0 and
        // start id 1 using the intent above.
        val controller = Robolectric.buildService(WidgetService::class.java, intent).create().startCommand(0, 1)
        try {
            // The plain foreground notification is replaced by the custom one under the same id.
            val posted = BackgroundTestSupport.await("custom widget notification") {
                BackgroundTestSupport.notification(app, 123)
                    ?.takeIf { it.contentView?.layoutId == R.layout.widget_notification_small }
            }
            assertTrue(posted.flags and Notification.FLAG_ONGOING_EVENT != 0)
            // apply inflates the RemoteViews. The FrameLayout only serves as the parent for
            // inflation and is never shown.
            val big = posted.bigContentView.apply(app, FrameLayout(app))
            // No cleaning task done yet: 0% and "Fix now".
            assertEquals("0%", big.findViewById<TextView>(R.id.notification_status_text)!!.text.toString())
            assertEquals(app.getString(R.string.fix_now), big.findViewById<TextView>(R.id.check)!!.text.toString())
        } finally {
            controller.destroy()
        }
    }
}
