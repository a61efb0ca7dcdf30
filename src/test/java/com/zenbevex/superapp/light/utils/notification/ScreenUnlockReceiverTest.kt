/*
 * Stores one trash entry in INTERNAL_PREFERENCES and sends ACTION_USER_PRESENT. It then idles the
 * main looper and expects the notification under id 4102 to carry one of three last-chance titles.
 * The entry is written as the JSON string stored under TRASH_MANAGER_ITEMS_KEY, with commit, so it
 * is on disk before the broadcast.
 */
package com.zenbevex.superapp.light.utils.notification

import android.content.Context
import android.content.Intent
import android.os.Looper
import com.zenbevex.superapp.light.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreenUnlockReceiverTest {

    @Test
    fun unlockWithTrashExpiringTomorrowPostsTheLastChanceReminder() {
        val app = BackgroundTestSupport.app()
        BackgroundTestSupport.initWorkManager(app)
        // One file trashed 13 days and 1 hour ago: it is auto-deleted within a day.
        val trashedAt = System.currentTimeMillis() - (13L * 24 + 1) * 60 * 60 * 1000
        // Worked value: (13 × 24 + 1) = 313 hours, times 3,600,000 ms gives 1,126,800,000 ms
        // subtracted from now.
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit().putString(
            "TRASH_MANAGER_ITEMS_KEY",
            """[{"name":"photo.jpg","trashPathData":{"type":"StringPath","value":"/sdcard/DCIM/.trashed-1-photo.jpg"},""" +
                """"size":2048,"trashedTimestamp":$trashedAt,"funcKind":"IMAGE","selected":false}]"""
        ).commit()

        // App.onCreate registered the unlock receiver.
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        // Idling runs work the receiver posted to the main looper before the notification is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val title = BackgroundTestSupport.title(BackgroundTestSupport.notification(app, 4102)!!)
        val lastChance = listOf(
            R.string.final_reminder_trash_files_gone_tomorrow,
            R.string.last_chance_to_recover_files_from_trash,
            R.string.trash_clears_tomorrow_make_sure_nothing_s_lost,
        ).map { app.getString(it) }
        // The title may be any of the three strings, so membership is checked; the title itself is
        // the failure message, so a wrong text shows in the report.
        assertTrue(title, title in lastChance)
    }
}
