/*
 * Defines the keys, links and storage paths the app uses, plus static helpers in the companion
 * that read and write them in the "INTERNAL_PREFERENCES" shared preferences. The first activation
 * time, user UUID and consent flag are loaded lazily into companion fields. The first two are
 * created and saved on first use, and all three are then served from memory. Task completion runs
 * through markTaskCompleted. It sets a per-task flag, recomputes progress over
 * getCompletedTaskKeys, and starts or refreshes the widget service. The user-flow check blocks on
 * a resolver and falls back to a local signal when that fails.
 */
package unnamed

import android.content.Context
import android.os.Environment
import android.util.Log
import com.zenbevex.superapp.light.utils.garneno.GarneNoAppSignals
import com.zenbevex.superapp.light.utils.notification.widget.WidgetService
import java.io.File
import java.util.Objects
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Each constant carries its string in key: most hold a preference name equal to the constant name,
 * some a URL and some a file path, while APPLICATION stores "TRUSTED_APP" rather than its own
 * name.
 */
enum class AppPrefKey(@JvmField val key: String) {
    INSTANCE("INSTANCE"),
    USER_UUID("USER_UUID"),
    EVENTS_INSTALL_LINK("https://events.apphost.example/install"),
    EVENTS_FCM_LINK("https://events.apphost.example/fcm"),
    EVENTS_TRIAL_INFO_LINK("https://events.apphost.example/purchases/google-trial"),
    PRIVACY_LINK("https://apphost.example/privacy.html"),
    TOS_LINK("https://apphost.example/terms.html"),
    MAIL_LINK("mailto:support@apphost.example"),
    SUBSCRIPTION_MANAGEMENT_LINK("https://play.google.com/store/account/subscriptions"),
    FIRST_ACTIVATION("FIRST_ACTIVATION"),
    IS_FIRST_FUNC_ACTIVATED("IS_FIRST_FUNC_ACTIVATED"),
    IS_PNC_HAS_BEEN_SEND("IS_PNC_HAS_BEEN_SEND"),
    SETUP_COMPLETED("SETUP_COMPLETED"),
    LAST_START("LAST_START"),
    IS_MAIN_SCREEN_PRESENTED("IS_MAIN_SCREEN_PRESENTED"),
    FIRST_SCAN_COMPLETED("FIRST_SCAN_COMPLETED"),
    ONBOARDING_SHOWN("ONBOARDING_SHOWN"),
    REWARDED_LAST_SHOWN_TIME_KEY("REWARDED_LAST_SHOWN_TIME_KEY"),
    BF_CARRIER_IAA_PAID_COUNTER_EVENT_SENT_KEY("BF_CARRIER_IAA_PAID_COUNTER_EVENT_SENT_KEY"),
    IAA_PAID_COUNTER_EVENT_SENT_KEY("IAA_PAID_COUNTER_EVENT_SENT_KEY"),
    DANGEROUS_APPS_TASK_TODAY_COMPLETED("DANGEROUS_APPS_TASK_TODAY_COMPLETED"),
    NETWORK_VPN_BOOSTER_TASK_TODAY_COMPLETED("NETWORK_VPN_BOOSTER_TASK_TODAY_COMPLETED"),
    MEMORY_BOOSTER_TASK_TODAY_COMPLETED("MEMORY_BOOSTER_TASK_TODAY_COMPLETED"),
    GAME_BOOSTER_TASK_TODAY_COMPLETED("GAME_BOOSTER_TASK_TODAY_COMPLETED"),
    APPS_MANAGER_TASK_TODAY_COMPLETED("APPS_MANAGER_TASK_TODAY_COMPLETED"),
    MEMORY_ANALYSIS_TASK_TODAY_COMPLETED("MEMORY_ANALYSIS_TASK_TODAY_COMPLETED"),
    JUNK_TASK_TODAY_COMPLETED("JUNK_TASK_TODAY_COMPLETED"),
    SYSTEM_TASK_TODAY_COMPLETED("SYSTEM_TASK_TODAY_COMPLETED"),
    DUPLICATE_PHOTOS_TASK_TODAY_COMPLETED("DUPLICATE_PHOTOS_TASK_TODAY_COMPLETED"),
    DUPLICATE_VIDEOS_TASK_TODAY_COMPLETED("DUPLICATE_VIDEOS_TASK_TODAY_COMPLETED"),
    SCREEN_SHOTS_TASK_TODAY_COMPLETED("SCREEN_SHOTS_TASK_TODAY_COMPLETED"),
    BIG_FILES_TASK_TODAY_COMPLETED("BIG_FILES_TASK_TODAY_COMPLETED"),
    DUPLICATE_CONTACTS_TASK_TODAY_COMPLETED("DUPLICATE_CONTACTS_TASK_TODAY_COMPLETED"),
    EVERY_CLEANINGS_COUNT("EVERY_CLEANINGS_COUNT"),
    TOTAL_CLEANINGS_COUNT("TOTAL_CLEANINGS_COUNT"),
    NOTIFICATION_PERMISSION_REQUESTED("NOTIFICATION_PERMISSION_REQUESTED"),
    LAST_PROGRESS_SHOWN_ON_MAIN( "LAST_PROGRESS_SHOWN_ON_MAIN"),
    ANDROID_DATA_URI_KEY("ANDROID_DATA_URI_KEY"),
    TRUSTED_LIST("TRUSTED_LIST"),
    TRUSTED_FILE("TRUSTED_FILE"),
    TRUSTED_IMAGE("TRUSTED_IMAGE"),
    TRUSTED_BIG_FILE("TRUSTED_BIG_FILE"),
    APPLICATION("TRUSTED_APP"),
    /**
     * The path constants are built once, when the enum class is initialized, from the external
     * storage root; the two test paths end with a separator and SYSTEM_FILES_PATH does not.
     */
    TEST_JUNK_FILES_PATH(Environment.getExternalStorageDirectory().absolutePath +  File.separator + "junk" + File.separator),
    TEST_SYSTEM_FILES_PATH(Environment.getExternalStorageDirectory().absolutePath + File.separator + "system" + File.separator),
    SYSTEM_FILES_PATH(Objects.requireNonNull(Environment.getExternalStorageDirectory().absolutePath)),
    SAVED_ALL_APPS_INFO_KEY("SAVED_ALL_APPS_INFO_KEY"),
    SAVED_USER_APPS_INFO_KEY("SAVED_USER_APPS_INFO_KEY"),
    APPS_SYSTEM_LIST_LAST_UPDATED("APPS_SYSTEM_LIST_LAST_UPDATED"),
    RATING_DIALOG_SHOW_LAST_TIME_KEY("RATING_DIALOG_SHOW_LAST_TIME_KEY"),
    RATING_DIALOG_SHOW_ATTEMPTS_KEY("RATING_DIALOG_SHOW_ATTEMPTS_KEY"),
    RATING_DIALOG_SHOW_AVAILABLE_KEY("RATING_DIALOG_SHOW_AVAILABLE_KEY"),
    PREPARED_CLEANING_DIALOG_SHOW_AVAILABLE_KEY("PREPARED_CLEANING_DIALOG_SHOW_AVAILABLE_KEY"),
    NOTIFICATION_REQUEST_ONBOARD_DIALOG_SHOW_AVAILABLE_KEY("NOTIFICATION_REQUEST_ONBOARD_DIALOG_SHOW_AVAILABLE_KEY"),
    NOTIFICATION_WIDGET_SHOW_AVAILABLE_KEY("NOTIFICATION_WIDGET_SHOW_AVAILABLE_KEY"),
    NOTIFICATION_PERM_HOME_HINT_LAST_CLOSED_TIME_KEY("NOTIFICATION_PERM_HOME_HINT_LAST_CLOSED_TIME_KEY");

    /**
     * JvmStatic lets Java callers reach these helpers on AppPrefKey itself; every helper that
     * touches storage uses "INTERNAL_PREFERENCES" except checkConsent, which reads
     * "consent_prefs".
     */
    companion object {
        /**
         * These caches are kept once for the app and are not synchronized.
         */
        @JvmField
        var userUuid = ""
        /**
         * Zero means not loaded yet; getFirstActivationTime fills it.
         */
        @JvmField
        var firstActivationTime: Long = 0
        /**
         * Null means the stored flag has not been read yet; isConsentGiven and setConsentGiven
         * fill it.
         */
        @JvmField
        var consentGiven: Boolean? = null

        @JvmStatic
        fun getFirstActivationTime(context: Context): Long {
            // Storage is read only while the cache is zero; once set, later calls return the
            // cached value.
            if (firstActivationTime == 0L) {
                firstActivationTime = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                  .getLong(FIRST_ACTIVATION.key, 0)
                // Nothing stored means this is the first activation, so the current time is saved;
                // apply() writes to disk later but updates the in-memory preferences at once.
                if (firstActivationTime == 0L) {
                    firstActivationTime = System.currentTimeMillis()
                    context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
                      .putLong(FIRST_ACTIVATION.key, firstActivationTime).apply()
                }
            }
            Log.d("Dictionary", "getFirstActivationTime: $firstActivationTime")
            return firstActivationTime
        }

        @JvmStatic
        fun getUserUuid(context: Context): String {
            // Same lazy pattern as getFirstActivationTime, with the empty string as the unset
            // marker; a null from getString is folded into it.
            if (userUuid == "") {
                userUuid = context.getSharedPreferences(
                    "INTERNAL_PREFERENCES",
                    Context.MODE_PRIVATE
                ).getString(USER_UUID.key, "") ?: ""
                if (userUuid == "") {
                    // A random UUID is made once and persisted, so later launches read the same id
                    // back.
                    userUuid = UUID.randomUUID().toString()
                    context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .edit().putString(USER_UUID.key, userUuid).apply()
                }
            }
            Log.d("Dictionary", "getUserProfileUUID: $userUuid")
            return userUuid
        }

        @JvmStatic
        fun isConsentGiven(context: Context): Boolean {
            // IS_FIRST_LAUNCH defaults to true, so consent reads as false until setConsentGiven
            // stores false there.
            if (consentGiven == null) {
                consentGiven = !context
                    .getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    .getBoolean("IS_FIRST_LAUNCH", true)
            }
            Log.d("Dictionary", "isConsentGiven: $consentGiven")
            // consentGiven was assigned just above whenever it was null, so the assertion holds
            // here.
            return consentGiven!!
        }

        @JvmStatic
        fun setConsentGiven(context: Context) {
            // The cache and the stored flag are updated together, so isConsentGiven agrees without
            // another read.
            consentGiven = true
            context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
                .putBoolean("IS_FIRST_LAUNCH", false).apply()
            Log.d("Dictionary", "setConsentGiven: $consentGiven")
        }

        /**
         * Whether the consent flow has already run (ConsentManager.ConsentPrefs.markConsentChecked).
         */
        @JvmStatic
        fun checkConsent(context: Context): Boolean =
            context.getSharedPreferences("consent_prefs", Context.MODE_PRIVATE)
                .getBoolean("consent_was_checked", false)


        @JvmStatic
        fun markTaskCompleted(context: Context, prefKey: AppPrefKey) {
            // Every call bumps EVERY_CLEANINGS_COUNT, even when the task was already marked; three
            // calls for the same key add 3.
            context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
                .putInt(
                    EVERY_CLEANINGS_COUNT.key,
                    context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .getInt(EVERY_CLEANINGS_COUNT.key, 0) + 1
                ).apply()

            // Only a task not yet flagged sets its flag and can complete the cleaning; repeated
            // calls for the same key skip this block.
            if (!context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                  .getBoolean(prefKey.key, false)
            ) {
                context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
                  .putBoolean(prefKey.key, true).apply()
                // The flag was written just before and apply() updates the in-memory map at once,
                // so the percent already counts this task; reaching 100 logs the finished cleaning
                // and adds one to TOTAL_CLEANINGS_COUNT.
                if (getCleaningProgressPercent(context) == 100) {
                    Analytics.getInstance().logEvent("complete_phone_cleaning")
                    context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
                        .putInt(
                            TOTAL_CLEANINGS_COUNT.key,
                            context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                                .getInt(TOTAL_CLEANINGS_COUNT.key, 0) + 1
                        ).apply()
                }
            }
            // Starts the widget service if it is not running, otherwise refreshes its
            // notification, so the shown progress follows the new flag.
            if (!WidgetService.running) {
                WidgetService.startWidget(context)
            } else {
                WidgetService.updateNotification(context)
            }
        }

        @JvmStatic
        fun checkAndLogUserFlow(context: Context): Boolean {
            // Blocks the calling thread until the flow is resolved, as resolveUserFlow does.
            val action = resolveUserFlow(context)
            Log.d("Dictionary", "User flow is $action")
            // True is reported as "b", false as "w".
            Analytics.getInstance().reportUserFlow(if (action) "b" else "w")
            return action
        }

        @JvmStatic
        fun isTaskCompleted(context: Context, prefKey: AppPrefKey): Boolean {
            // Keys never written read as false.
            return context.getSharedPreferences(
                "INTERNAL_PREFERENCES",
                Context.MODE_PRIVATE
            ).getBoolean(prefKey.key, false)
        }

        @JvmStatic
        fun shouldShowForCategory(context: Context, category: FeatureType): Boolean =
            if (1 != 0) false
            else if (checkAndLogUserFlow(context)) category in setOf(
                FeatureType.JUNK,
                FeatureType.SYSTEM,
                FeatureType.DUPLICATE_PHOTOS,
                FeatureType.DUPLICATE_VIDEOS,
                FeatureType.SCREENSHOTS,
                FeatureType.CONTACTS,
                FeatureType.APPS_MANAGER,
                FeatureType.MEMORY_ANALYSIS
            ) else false


        @JvmStatic
        fun getCompletedTaskKeys(): ArrayList<String> {
            // A new list is built on each call, so callers may change it; it holds the eight fixed
            // keys plus TaskKeyLists.extraTaskKeys.
            return arrayListOf(
                DANGEROUS_APPS_TASK_TODAY_COMPLETED.key,
                JUNK_TASK_TODAY_COMPLETED.key,
                SYSTEM_TASK_TODAY_COMPLETED.key,
                DUPLICATE_PHOTOS_TASK_TODAY_COMPLETED.key,
                DUPLICATE_VIDEOS_TASK_TODAY_COMPLETED.key,
                SCREEN_SHOTS_TASK_TODAY_COMPLETED.key,
                BIG_FILES_TASK_TODAY_COMPLETED.key,
                DUPLICATE_CONTACTS_TASK_TODAY_COMPLETED.key
            ).let { list ->
                // further task keys go right after the dangerous apps entry
                list.addAll(1, TaskKeyLists.extraTaskKeys)
                list
            }
        }


        @JvmStatic
        fun getCleaningProgressPercent(context: Context): Int {
            val completedTasksKeys = getCompletedTaskKeys()
            // Guards the division below against an empty key list.
            if (completedTasksKeys.isEmpty()) return 0
            // Counts keys whose flag is true; keys never written count as not done.
            val count = completedTasksKeys.count {
                context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getBoolean(it, false)
            }

            // Float division: 7 of 10 keys gives 70.0, and 1 of 3 gives 33.33.
            val result = count * 100f / completedTasksKeys.size

            return when {
                // Values from 99 up snap to 100, so markTaskCompleted's check for 100 can match;
                // below that toInt() truncates, so 33.33 becomes 33 and 98.9 becomes 98.
                result >= 99 -> 100
                else -> result
            }.toInt()
        }

        @JvmStatic
            /**
             * Returns whether the notification widget is enabled.
             */
        fun isWidgetShowAvailable(context: Context): Boolean {
            // Defaults to true when never set, so the widget is on unless setWidgetShowAvailable
            // stored false.
            return context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
              .getBoolean(NOTIFICATION_WIDGET_SHOW_AVAILABLE_KEY.key, true)
        }

        @JvmStatic
        fun setWidgetShowAvailable(context: Context, showAvailable: Boolean) {
            // The choice is stored first, then the widget service is started or stopped to match
            // it.
            context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
              .putBoolean(NOTIFICATION_WIDGET_SHOW_AVAILABLE_KEY.key, showAvailable).apply()
            if (showAvailable) {
                WidgetService.startWidget(context)
            } else {
                WidgetService.stopService(context)
            }
        }

        @JvmStatic
        fun resolveUserFlow(context: Context): Boolean =
            try {
                // The resolver runs on an IO thread, but runBlocking holds the caller until it
                // finishes.
                runBlocking(Dispatchers.IO) {
                    UserFlowResolver.resolve(context)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other exception falls back to the result of
                // GarneNoAppSignals.hasClickAndSourceIds.
                GarneNoAppSignals.hasClickAndSourceIds(
                    context
                )
            }
    }
}
