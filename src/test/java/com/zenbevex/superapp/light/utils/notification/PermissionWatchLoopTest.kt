package com.zenbevex.superapp.light.utils.notification

import com.zenbevex.superapp.light.presentation.activity.MainActivity
import com.zenbevex.superapp.light.presentation.activity.PermissionWatchLoop2
import com.zenbevex.superapp.light.presentation.app.App
import com.zenbevex.superapp.light.utils.notification.widget.WidgetService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionWatchLoopTest {

    @Test
    fun grantedNotificationPermissionStartsTheWidgetAndEndsTheWatch() {
        val app = BackgroundTestSupport.app()
        BackgroundTestSupport.initWorkManager(app)
        App.appActiveState.value = true
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        val stop = Ref.BooleanRef()
        val widgetStarted = Ref.BooleanRef()

        runBlocking { PermissionWatchLoop2(stop, "ntf", widgetStarted, activity, System.currentTimeMillis()) }

        assertTrue(stop.element && widgetStarted.element)
        val started = BackgroundTestSupport.await("widget service start") { shadowOf(app).peekNextStartedService() }
        assertEquals(WidgetService::class.java.name, started.component?.className)
    }
}
