/*
 * Polls every 500 ms on behalf of a permission request named by an event code, and stops through
 * the shared isStop ref. For "ntf", it starts the widget service once conditions allow. For "ntf"
 * and the four other known codes, it brings MainActivity back to the front once the result handler
 * reports false. Unknown codes stop the loop at once, and any code stops after 60 seconds. The
 * caller owns isStop and isWidgetStarted, so it can end the loop or see whether the widget
 * started. Errors other than cancellation end the loop and are logged as permission_error.
 */
package com.zenbevex.superapp.light.presentation.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import com.zenbevex.superapp.light.presentation.app.App
import com.zenbevex.superapp.light.utils.notification.widget.WidgetService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.Analytics
import unnamed.DeviceUtil
import unnamed.PermissionManager
import unnamed.AppPermission

suspend fun PermissionWatchLoop2(
    isStop: Ref.BooleanRef,
    event: String,
    isWidgetStarted: Ref.BooleanRef,
    activity: MainActivity,
    now: Long,
) {
    try {
        // The flag is read only here, so a pass that sets it still runs its timeout check and its
        // 500 ms delay.
        while (!isStop.element) {
            Log.d("PermissionListener", "Checking permissions...")
            val permissionType = AppPermission.NOTIFICATION
            when (event) {
                "ntf" -> {
                    // Skipped once the widget has started, whether this loop or the ref's owner
                    // set the flag, so the widget starts at most once.
                    if (!isWidgetStarted.element) {
                        // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that,
                        // only the app-active state and the widget's starting flag decide.
                        val isPermissionGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            ContextCompat.checkSelfPermission(
                                activity,
                                Manifest.permission.POST_NOTIFICATIONS
                            ) == PackageManager.PERMISSION_GRANTED &&
                                    App.appActiveState.value &&
                                    !WidgetService.starting.get()
                        } else {
                            App.appActiveState.value &&
                                    !WidgetService.starting.get()
                        }

                        // Starting the widget also ends the loop after this pass.
                        if (isPermissionGranted) {
                            WidgetService.startWidget(activity)
                            isWidgetStarted.element = true
                            isStop.element = true
                            Log.d("PermissionListener", "WidgetStart started stopping loop...")
                        }
                    }
                    // The handler answers true while the permission is still missing; a null
                    // handler counts as not granted, so polling goes on.
                    if (PermissionManager.resultHandler?.invoke(activity) == false) {
                        // startActivity runs on the main thread.
                        withContext(Dispatchers.Main) {
                            // On MIUI devices the activity is not relaunched, but the loop still
                            // stops.
                            if (!DeviceUtil.isMiuiDevice(activity)) {
                                val intent =
                                    Intent(activity.applicationContext, MainActivity::class.java)
                                // REORDER_TO_FRONT brings a running MainActivity instance to the
                                // front instead of stacking a new one.
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                activity.startActivity(intent)
                            }
                        }
                        Log.d("PermissionListener", "Permissions granted, returning to foreground, stopping loop...")
                        isStop.element = true
                    }
                }

                "afa",
                "adf",
                "ust",
                "con" -> {
                    // Same return-to-front path as "ntf", without the widget step.
                    if (PermissionManager.resultHandler?.invoke(activity) == false) {
                        withContext(Dispatchers.Main) {
                            if (!DeviceUtil.isMiuiDevice(activity)) {
                                val intent =
                                    Intent(activity.applicationContext, MainActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                activity.startActivity(intent)
                            }
                        }
                        Log.d("PermissionListener", "Permissions granted, returning to foreground, stopping loop...")
                        isStop.element = true
                    }
                }

                else -> {
                    // An unrecognized code has no condition to wait for, so polling ends after one
                    // pass.
                    Log.d("PermissionListener", "Unknown event: $event")
                    isStop.element = true
                }
            }

            // now is the start time in milliseconds. For example, now = 1000 stops at 61001
            // (elapsed 60001), while exactly 60000 allows one more pass.
            if (System.currentTimeMillis() - now > 60000) {
                Analytics.getInstance().logEvent("permission_request_timeout")
                Log.d("PermissionListener", "Timeout reached, stopping the coroutine")
                isStop.element = true
            }
            delay(500)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // A null message becomes the text "null".
        val reason = e.message.toString()
        Analytics.getInstance().logEvent(
            "permission_error",
            mapOf("reason" to reason, "event" to event)
        )
    }
}
