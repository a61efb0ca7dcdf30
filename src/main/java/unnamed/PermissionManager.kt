/*
 * Checks and requests the app's runtime and special accesses: notifications, storage or all-files
 * access, usage stats, contacts and the Android/data folder. The check functions only read system
 * state and shared preferences; the request functions open a system dialog, settings screen or
 * document picker from a MainActivity. Every request function sets fallbackRequested to true, and
 * most also store in resultHandler a check that an Activity can run later to see whether the
 * access is still missing. Android/data access tries a picker aimed at that folder, then a plain
 * picker, then the all-files screen, and clears fallbackRequested when none of them could be
 * started.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import com.zenbevex.superapp.light.presentation.app.App

object PermissionManager {
    /**
     * Runs with an Activity as receiver; the stored checks return true while the requested access
     * is still missing, except the one from requestDocumentAccess, which always returns true. A
     * request path that does not assign it leaves the previous check in place.
     */
    var resultHandler: (Activity.() -> Boolean)? = null
    /**
     * Set to true at the start of every request function; the only reset to false is in
     * handleDocumentFallback, when no fallback could be started.
     */
    var fallbackRequested = false
    /**
     * Must be assigned before requestNotificationPermission runs on Android 13 or later, because
     * that path launches it for POST_NOTIFICATIONS; reading an unassigned lateinit throws.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<String>

    // Constant for document access request
    private const val REQUEST_CODE_OPEN_DOCUMENT_TREE = 123

    /**
     * Holds both the read-only checks and the request flows; the shared state it changes lives in
     * the outer object's fields.
     */
    object PermissionChecks {

        /**
         * Adds the flags used for settings and permission intents
         */
        fun Intent.addDocumentFlags() {
            // ORs the new flags onto any already set, so earlier flags survive; NO_HISTORY drops
            // the opened screen from the back stack once left, and EXCLUDE_FROM_RECENTS keeps it
            // out of the recents list.
            flags = flags or
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            // NEW_TASK lets the intent start outside the caller's task; the document-picker
            // intents below start for a result and do not use this helper.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        /**
         * && stops at the first missing access, so the later system checks are skipped; contacts
         * and Android/data are not part of this check.
         */
        fun hasAllPermissions(context: Context): Boolean =
            areNotificationsEnabled(context) && hasStorageAccess(context) && hasUsageStatsAccess(context)

        /**
         * Checks if the user has granted all the specified permissions.
         *
         * @param permissions A list of [AppPermission] to check.
         * @return `true` if all the specified permissions are granted, `false` otherwise.
         */
        fun checkPermissions(permissions: List<AppPermission>): Boolean {
            // Obtain the context and handle potential exceptions while extracting appContext
            val context = try {
                // If reading the app context throws, the whole check reports false instead of
                // propagating the exception.
                App.AppContextHolder.appContext
            } catch (e: Exception) {
                return false
            }

            // Check that every requested permission is granted
            val missingPermissions =permissions.all { permissionType ->
                when (permissionType) {
                    // Same test as areNotificationsEnabled.
                    AppPermission.NOTIFICATION -> NotificationManagerCompat.from(context).areNotificationsEnabled()
                    AppPermission.STORAGE -> {
                        // Same rule as hasStorageAccess: all-files access from Android 11, both
                        // external storage runtime grants below that.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            Environment.isExternalStorageManager()
                        } else {
                            ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED &&
                                    ContextCompat.checkSelfPermission(
                                        context,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ) == PackageManager.PERMISSION_GRANTED
                        }
                    }
                    AppPermission.USAGE_STATS -> {
                        try {
                            val appOps =
                                context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                            val mode = appOps.checkOpNoThrow(
                                AppOpsManager.OPSTR_GET_USAGE_STATS,
                                android.os.Process.myUid(),
                                context.packageName
                            )
                            // Only MODE_ALLOWED counts; MODE_DEFAULT or any other mode reports the
                            // access as missing.
                            mode == AppOpsManager.MODE_ALLOWED
                        } catch (e: PackageManager.NameNotFoundException) {
                            false
                        }
                    }
                    AppPermission.CONTACTS -> {
                        ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.READ_CONTACTS
                        ) == PackageManager.PERMISSION_GRANTED
                    }
                    AppPermission.ANDROID_DATA -> {
                        // Uses hasAndroidDataAccess, so on Android versions outside 11–12 this
                        // entry can pass without any stored grant.
                        hasAndroidDataAccess(context)
                    }
                }
            }
            // True only when every listed entry passes; all() stops at the first failing entry and
            // returns true for an empty list.
            return missingPermissions
        }

        /**
         * Checks if notifications are enabled for the application.
         *
         * @param context The context used to access system services.
         * @return `true` if notifications are enabled, `false` otherwise.
         */
        fun areNotificationsEnabled(context: Context): Boolean {
            // Reflects the app-wide notification switch, which on Android 13 and later also
            // reflects the POST_NOTIFICATIONS grant.
            return NotificationManagerCompat.from(context).areNotificationsEnabled()
        }

        /**
         * On Android 11 and later only all-files access counts, regardless of the runtime grants;
         * below that both READ and WRITE external storage must be granted.
         */
        fun hasStorageAccess(context: Context): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
            }
        }

        /**
         * Asks AppOps about usage-stats access for this process's uid and the context's package
         * name.
         */
        fun hasUsageStatsAccess(context: Context): Boolean {
            return try {
                val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                val mode = appOps.checkOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(),
                    context.packageName
                )
                // Only MODE_ALLOWED means granted.
                mode == AppOpsManager.MODE_ALLOWED
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        /**
         * Below Android 11 the answer is always true. From 11 on, all-files access or the
         * remembered flag gives true; on 11–12 without them it depends on a stored tree URI, and
         * on 13 or later it falls through to true. Example: SDK 31 with no manager grant, no flag
         * and no stored URI gives false; SDK 33 with the same state gives true.
         */
        fun hasAndroidDataAccess(context: Context): Boolean {
            val osVersion = Build.VERSION.SDK_INT
            if (osVersion >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    Log.d("PermissionManager", "Android/data access granted via MANAGE_EXTERNAL_STORAGE")
                    return true
                }
                // A flag in the permission_prefs file stands in for a live check; this method only
                // reads it.
                if (context.getSharedPreferences("permission_prefs", Context.MODE_PRIVATE)
                        .getBoolean("android_data_via_manage_storage", false)
                ) {
                    Log.d("PermissionManager", "Android/data access remembered via MANAGE_EXTERNAL_STORAGE")
                    return true
                }
                // Only SDK 30 to 32 reach the stored-URI test; SDK 33 and later skip it.
                if (osVersion >= Build.VERSION_CODES.R && osVersion < Build.VERSION_CODES.TIRAMISU) {
                    // A stored document tree URI means Android/data access was granted
                    val storedUri = context.getSharedPreferences("ANDROID_DATA_URI_KEY", Context.MODE_PRIVATE)
                        .getString("data", null)
                    // Uri.parse of a non-null string returns a Uri, so the result depends only on
                    // whether a string is stored under the key data.
                    return (if (storedUri != null) Uri.parse(storedUri) else null) != null
                }
            }
            // Reached below Android 11 and on Android 13 or later when neither earlier test
            // passed.
            return true
        }
        
        /**
         * Requests document access permission for the "data" folder in external storage
         * This allows the app to access files in the "Android/data" directory
         */
        fun requestDocumentAccess(activity: MainActivity) {
            fallbackRequested = true
            // Outside SDK 30 to 32 the method returns right after setting fallbackRequested,
            // without changing resultHandler or opening anything.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2)
                return
            // Always reports the access as missing, whatever the picker returns.
            resultHandler = {true}
            fallbackRequested = true
            
            val osVersion = Build.VERSION.SDK_INT
            val deviceManufacturer = Build.MANUFACTURER
            val deviceModel = Build.MODEL
            
            Log.d("PermissionManager", "Document permission request for folder: data on Android $osVersion (device: $deviceManufacturer $deviceModel)")
            
            try {
                // If no app answers the tree-picker action, control goes straight to the fallback
                // chain.
                if (Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).resolveActivity(activity.packageManager) == null) {
                    Log.w("PermissionManager", "Document picker not available on this device (Android $osVersion, $deviceManufacturer $deviceModel)")
                    handleDocumentFallback(activity, "Document picker not available")
                    return
                }

                // Create document tree intent
                val intent = (activity.getSystemService(Context.STORAGE_SERVICE) as StorageManager)
                    .primaryStorageVolume.createOpenDocumentTreeIntent()
                // If the volume intent has no initial URI, the !! throws and the generic catch
                // below sends control to the fallback chain with an Unexpected error message.
                val initialUri = intent.getParcelableExtra<Uri>(DocumentsContract.EXTRA_INITIAL_URI)!!
                // Replaces /root/ with /document/ in the initial URI, then appends an encoded path
                // segment so the picker opens at the Android/data folder named in the logs.
                val willNeedUri = Uri.parse(initialUri.toString().replace("/root/", "/document/") + "%3AAndroid%2Fdata")
                
                intent.apply {
                    // Replaces the volume's own initial location with the rewritten URI.
                    putExtra(DocumentsContract.EXTRA_INITIAL_URI, willNeedUri)
                    Log.d("PermissionManager", "Starting document permission request for folder: data")
                    // Leaves out NEW_TASK: on Android, a request for a result started in a new
                    // task gets an immediate cancel. The picker result comes back to the activity
                    // under request code 123.
                    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                }

                // Start the document tree picker 
               activity.startActivityForResult(intent, REQUEST_CODE_OPEN_DOCUMENT_TREE)
                
            } catch (e: ActivityNotFoundException) {
                // Document picker not available on this device/version
                Log.w("PermissionManager", "ActivityNotFoundException when requesting document permission", e)
                // Both failure cases hand off to the same fallback chain; the message is used only
                // in its log line.
                handleDocumentFallback(activity, "Activity not found: ${e.message}")
                
            } catch (e: Exception) {
                // Other unexpected errors
                Log.e("PermissionManager", "Unexpected error when requesting document permission", e)
                handleDocumentFallback(activity, "Unexpected error: ${e.message}")
            }
        }

        /**
         * Opens the app's all-files access screen on Android 11 and later, or asks for the
         * external storage write permission below that.
         */
        fun requestAllFilesAccess(activity: MainActivity) {
            fallbackRequested = true

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Returns true while all-files access is still missing.
                resultHandler = {
                    if (Environment.isExternalStorageManager())
                        false
                    else
                        true
                }
                fallbackRequested = true
                try {
                    val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    intent.addDocumentFlags()
                    // The package URI uses a fixed package name, so this screen targets that
                    // package whatever activity.packageName is.
                    intent.data = Uri.fromParts("package", "com.zenbevex.superapp.light", null)
                    activity.startActivity(intent)
                } catch (manageException: ActivityNotFoundException) {
                    // Fallback to generic settings if the specific activity is not found
                    val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                    // Opens the general all-files access list, where the user must find the app.
                    intent.addDocumentFlags()
                    activity.startActivity(intent)
                }
            } else {
                // Older Android versions: request the runtime permission
                resultHandler = {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    )
                        false
                    else
                        true

                }
                // Asks only for WRITE_EXTERNAL_STORAGE with request code 1; the answer comes to
                // the activity's permission-result callback.
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            }
        }

        /**
         * Opens the usage-access settings screen and stores a check that returns true while that
         * access is missing.
         */
        fun requestUsageAccess(activity: MainActivity) {
            resultHandler = {
                hasUsageStatsAccess(this).not()
            }
            fallbackRequested = true
            try {
                val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                intent.addDocumentFlags()
                // Points the screen at this app's package; if no app handles the intent with that
                // data, the retry below sends it without data.
                intent.data = Uri.parse("package:${activity.packageName}")
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Fallback to generic settings without specific data
                val fallbackIntent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                fallbackIntent.addDocumentFlags()
                // Opens the general usage-access list instead.
                activity.startActivity(fallbackIntent)
            }
        }

        /**
         * On Android 13 and later, shows the system dialog until a stored flag says it has already
         * been shown, then again only while a rationale is due; otherwise it opens the app's
         * notification settings. Below 13 it always opens those settings.
         */
        fun requestNotificationPermission(activity: MainActivity) {
            fallbackRequested = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val preferences =
                    activity.applicationContext.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                // Before the stored flag is set, the system dialog is launched directly, and
                // resultHandler keeps whatever check was stored earlier.
                if (!preferences.getBoolean("IS_NOTIFICATION_DIALOG_WAS_ALREADY_LAUNCHED_KEY", false)) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    // True after a plain denial, so the system dialog can still be shown; false
                    // after a permanent denial, which goes to settings instead.
                    if (activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        // On this path the check tests the POST_NOTIFICATIONS grant and returns
                        // true while it is missing.
                        resultHandler = {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    (ContextCompat.checkSelfPermission(
                                        this,
                                        Manifest.permission.POST_NOTIFICATIONS
                                    ) == PackageManager.PERMISSION_GRANTED).not()
                                }
                                else {
                                    NotificationManagerCompat.from(this).areNotificationsEnabled().not()
                            }
                        }
                        fallbackRequested = true
                        val navigateUserToNotificationSettings = Intent(
                            Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        ).apply {
                            addDocumentFlags()
                            putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                        }
                        activity.startActivity(navigateUserToNotificationSettings)
                    }
                }
            } else {
                // Below Android 13 there is no notification runtime permission, so the check uses
                // the app's notification switch and the user is sent to settings.
                resultHandler = {
                    (NotificationManagerCompat.from(this).areNotificationsEnabled() == false)
                }
                fallbackRequested = true

                val navigateUserToNotificationSettings = Intent(
                    Settings.ACTION_APP_NOTIFICATION_SETTINGS
                ).apply {
                    addDocumentFlags()
                    // EXTRA_APP_PACKAGE makes the settings screen open for this app rather than
                    // the general list.
                    putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                }
                activity.startActivity(navigateUserToNotificationSettings)
            }
        }

        fun requestContactsPermission(activity: MainActivity) {
            fallbackRequested = true
            // The rationale is due after a plain denial; that case goes to the app's details
            // screen, and every other case asks for the permission directly.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.READ_CONTACTS
                )
            ) {
                // Returns true while READ_CONTACTS is not granted.
                resultHandler = {
                    val context = this
                    (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED).not()
                }
                fallbackRequested = true
                try {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.addDocumentFlags()
                    intent.data = Uri.parse("package:${activity.packageName}")
                    // Any failure to open the details screen is swallowed, leaving the stored
                    // check and fallbackRequested set.
                    activity.startActivity(intent)
                } catch (e: Exception) {
                }
            } else {
                // Asks for both read and write contacts with request code 456; this path leaves
                // resultHandler unchanged.
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS),
                    456
                )
            }
        }
        
        /**
         * Handles fallback when document access fails
         */
        fun handleDocumentFallback(activity: MainActivity, error: String) {
            // Called only when the Android/data picker could not be started; it tries a plain tree
            // picker, then all-files access.
            val deviceManufacturer = Build.MANUFACTURER
            val deviceModel = Build.MODEL
            val osVersion = Build.VERSION.SDK_INT
            
            Log.w("PermissionManager", "Document access fallback triggered for Android/data on $deviceManufacturer $deviceModel (Android $osVersion): $error")
            
            try {
                
                // Fallback 1: Try alternative document tree intent

                if (tryAlternativeDocumentAccess(activity)) {
                    // Returning here keeps the always-true check stored by requestDocumentAccess.
                    Log.i("PermissionManager", "Alternative document access succeeded")
                    return
                }
                
                // Fallback 2: Try manageAllFilesAccessIntent (Android 11+)
                if (tryManageExternalStorage(activity)) {
                    Log.i("PermissionManager", "Manage external storage access succeeded")
                    // tryManageExternalStorage also returns true when it only opened the settings
                    // screen. The handler therefore checks the access again once the user returns.
                    resultHandler = {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                            !Environment.isExternalStorageManager()
                        else
                            true
                    }
                    // Returning here keeps fallbackRequested true, as it is after any started
                    // request.
                    return
                }
                
                // Fallback 3: all methods failed
                Log.i("PermissionManager", "All fallback methods failed for Android/data directory")
                Log.i("PermissionManager", "Showing user-friendly error for Android/data access")
                // Clears fallbackRequested because neither fallback opened anything.
                fallbackRequested = false
                
            } catch (e: Exception) {
                // An exception is only logged; fallbackRequested keeps its previous value.
                Log.e("PermissionManager", "Error in fallback handling", e)
            }
        }

        
        /**
         * Try alternative document access method for document tree
         */
        fun tryAlternativeDocumentAccess(activity: MainActivity): Boolean {
            // Opens the volume's tree picker at its own default location, without the Android/data
            // rewrite. It returns true only when the picker was started, and it uses the same
            // request code 123, so both pickers report under one code.
            return try {
                Log.d("PermissionManager", "Trying alternative document access method")
                
                val intent = (activity.getSystemService(Context.STORAGE_SERVICE)
                        as StorageManager)
                    .primaryStorageVolume.createOpenDocumentTreeIntent()
                
                // Check if intent can be resolved
                if (intent.resolveActivity(activity.packageManager) != null) {
                    Log.d("PermissionManager", "Alternative intent resolved successfully")
                    // Same flags as the first picker, again without NEW_TASK so the result can
                    // come back.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    activity.startActivityForResult(
                        intent,
                        REQUEST_CODE_OPEN_DOCUMENT_TREE
                    )
                    true
                } else {
                    Log.w("PermissionManager", "Alternative intent also cannot be resolved")
                    // False lets handleDocumentFallback move on to the all-files attempt.
                    false
                }
            } catch (e: Exception) {
                Log.w("PermissionManager", "Alternative document access failed", e)
                false
            }
        }
        
        /**
         * Try requesting MANAGE_EXTERNAL_STORAGE permission (Android 11+)
         */
        fun tryManageExternalStorage(activity: MainActivity): Boolean {
            // Returns true either when all-files access is already granted, without opening
            // anything, or when the settings list was started with request code 999. Below Android
            // 11, when nothing handles the action, or on any exception it returns false.
            return try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Log.d("PermissionManager", "Trying MANAGE_EXTERNAL_STORAGE permission")
                    
                    if (Environment.isExternalStorageManager()) {
                        Log.d("PermissionManager", "MANAGE_EXTERNAL_STORAGE already granted")
                        return true
                    }
                    
                    // Uses the general all-files access list, not the screen for one package.
                    val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        Log.d("PermissionManager", "Starting MANAGE_EXTERNAL_STORAGE request")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        activity.startActivityForResult(intent, 999)
                        true
                    } else {
                        Log.w("PermissionManager", "Cannot request MANAGE_EXTERNAL_STORAGE")
                        false
                    }
                } else {
                    // All-files access does not exist before Android 11, so this fallback is not
                    // available there.
                    false // Not available on older versions
                }
            } catch (e: Exception) {
                Log.w("PermissionManager", "MANAGE_EXTERNAL_STORAGE request failed", e)
                false
            }
        }

    }
}
