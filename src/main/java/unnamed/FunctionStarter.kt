/*
 * Maps a FeatureType to a navigation command and the AppPermission values that feature needs, then
 * starts the feature from an activity. buildFunction copies data, adds a start_from_next flag when
 * asked, and picks a step for each feature. It swaps that step for a FeatureNavigation wrapper
 * when the AppPrefKey category check passes. startFunction logs analytics, calls buildFunction,
 * and either posts the command to the activity's navigation events at once or goes through
 * requestAppPermissions with the same navigation as its callback. Flags in the
 * INTERNAL_PREFERENCES shared preferences record which permission screens were shown, so later
 * calls can skip them.
 */
package unnamed

import android.util.Log
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import com.zenbevex.superapp.light.presentation.app.App
import com.zenbevex.superapp.light.utils.garneno.GarneNoAppSignals
import java.util.Collections

class FunctionStarter @JvmOverloads constructor(
    val fragment: FeatureType,
    val activity: MainActivity? = null,
    val buttonTag: String? = null,
    val startFromNext: Boolean = false,
    val data: Map<String, Any?> = emptyMap(),
    /** When true, skips the AppPrefKey category check and the already-shown shortcut. */
    val skipPermissions: Boolean = false,
    /** When true, skips the AppPrefKey category check. */
    val skipSignals: Boolean = false
) {
    companion object {
        /**
         * When enabled, the given destination is dropped and a FeatureNavigation built from the
         * feature and data is returned instead; otherwise destination comes back unchanged.
         */
        fun wrapIfEnabled(enabled: Boolean, fs: FunctionStarter, data: Map<String, Any?>, destination: NavigationCommand): NavigationCommand {
            if (enabled) {
                val baseDest = FeatureNavigation(fs.fragment, data)
                return NavigationCommand(baseDest, true)
            }
            return destination
        }
    }
    fun buildFunction(): Pair<NavigationCommand?, List<AppPermission>> {
        var navEv: NavigationCommand?

        var bundle: Map<String, Any?> = data
        // data itself is never modified: an empty map becomes a one-entry map, otherwise a
        // LinkedHashMap copy keeps the caller's key order, e.g. {a=1} becomes {a=1,
        // start_from_next=true}.
        if (startFromNext) {
            bundle = if (bundle.isEmpty()) {
                Collections.singletonMap("start_from_next", true)
            } else {
                val mutable = LinkedHashMap(bundle)
                mutable["start_from_next"] = true
                mutable
            }
        }

        // Falls back to the app-wide context when no activity was passed, so buildFunction and
        // hasPermissions also work without an activity.
        val context = activity?.applicationContext ?: App.AppContextHolder.appContext
        // Either skip flag forces false, and the category check is then not called at all.
        val signalsEnabled = !skipSignals && !skipPermissions && AppPrefKey.shouldShowForCategory(context, fragment)

        val perms: List<AppPermission>

        // BIG_FILES, DANGEROUS_APPS and TRASH never go through wrapIfEnabled.
        when (fragment) {
            FeatureType.JUNK -> {
                navEv = wrapIfEnabled(signalsEnabled, this, bundle, NavigationCommand(FragmentArgsFactory(bundle), true))
                perms = listOf(AppPermission.STORAGE, AppPermission.ANDROID_DATA)
            }
            FeatureType.SYSTEM -> {
                navEv = wrapIfEnabled(signalsEnabled, this, bundle, NavigationCommand(StorageStep(bundle), true))
                perms = listOf(AppPermission.STORAGE)
            }
            FeatureType.DUPLICATE_PHOTOS -> {
                navEv = wrapIfEnabled(signalsEnabled, this, bundle, NavigationCommand(DataStep(bundle), true))
                perms = listOf(AppPermission.STORAGE)
            }
            FeatureType.DUPLICATE_VIDEOS -> {
                navEv = wrapIfEnabled(signalsEnabled, this, bundle, NavigationCommand(GalleryStep(bundle), true))
                perms = listOf(AppPermission.STORAGE)
            }
            FeatureType.SCREENSHOTS -> {
                navEv = wrapIfEnabled(signalsEnabled, this, bundle, NavigationCommand(MediaStep(bundle), true))
                perms = listOf(AppPermission.STORAGE)
            }
            FeatureType.BIG_FILES -> {
                navEv = NavigationCommand(StorageOnlyStep(bundle), true)
                perms = listOf(AppPermission.STORAGE)
            }
            FeatureType.CONTACTS -> {
                navEv = wrapIfEnabled(signalsEnabled, this, bundle, NavigationCommand(ContactsStep(bundle), true))
                perms = listOf(AppPermission.CONTACTS)
            }
            FeatureType.DANGEROUS_APPS -> {
                navEv = NavigationCommand(NoPermissionStep(bundle), true)
                perms = emptyList()
            }
            FeatureType.APPS_MANAGER -> {
                navEv = wrapIfEnabled(signalsEnabled, this, bundle, NavigationCommand(PlainStep(bundle), true))
                perms = emptyList()
            }
            FeatureType.MEMORY_ANALYSIS -> {
                navEv = wrapIfEnabled(signalsEnabled, this, bundle, NavigationCommand(BindingViewModelFactory(bundle), true))
                perms = listOf(AppPermission.STORAGE)
            }
            FeatureType.TRASH -> {
                navEv = NavigationCommand(LastStep(bundle), true)
                perms = listOf(AppPermission.STORAGE)
            }
            // With a null command navigateAction posts nothing, whichever path startFunction
            // takes.
            FeatureType.SCHEDULER,
            FeatureType.PREMIUM -> {
                navEv = null
                perms = emptyList()
            }
            else -> {
                navEv = null
                perms = emptyList()
            }
        }

        return Pair(navEv, perms)
    }

    /** True if the permissions needed for this feature are already granted (same rule as startFunction). */
    fun hasPermissions(): Boolean = PermissionManager.PermissionChecks.checkPermissions(buildFunction().second)

    /** Starts the function; if permissions are missing, opens the permission screen instead.
     *  Dedup: once the permission screen was shown for every requested permission,
     *  later calls skip straight to navigation. */
    fun startFunction() {
        val isFromNext = startFromNext
        val targetfragment = fragment
        // Logging failures are swallowed so they cannot stop the start.
        try { Log.d("FunctionStarter", "enter startFunction: fragment=${targetfragment.name}, startFromNext=$isFromNext, dataKeys=${data.keys}") } catch (_: Exception) {}
        // Analytics fire only for button starts, not on the start_from_next path.
        if (buttonTag != null && !isFromNext) {
            Analytics.getInstance().logEvent("${buttonTag}_btn_main")
        }
        val resp = buildFunction()
        // navigateAction below posts this command to the activity's eventBus only when both the
        // command and the activity are non-null.
        val targetTo = resp.first
        val permToAcquire = resp.second
        // Build final navigation action (shared between direct path and post-permission path)
        val navigateAction = { if (targetTo != null) activity?.eventBus?.navigationEvents?.postValue(targetTo) }
        if (PermissionManager.PermissionChecks.checkPermissions(permToAcquire)) {
            // Permissions already granted — start immediately
            navigateAction()
        } else {
            // Permissions missing: the AppPrefKey category check may still start the feature directly
            val skip = skipPermissions
            val act = activity
            // The category check decides whether to navigate without asking for the missing
            // permissions; either skip flag turns that off.
            val showInteractive = if (skip || skipSignals) {
                false
            } else {
                val appContext = act?.applicationContext ?: App.AppContextHolder.appContext
                AppPrefKey.shouldShowForCategory(appContext, targetfragment)
            }

            if (showInteractive) {
                navigateAction()
            } else {
                // If the permission screen was already shown for every requested permission, navigate directly
                if (!skip && permToAcquire.isNotEmpty() && act != null) {
                    val ctx = act.applicationContext
                    // The lookup here and the marking below are both skipped when isCarrierAllowed
                    // is false, so with an activity that case always reaches
                    // requestAppPermissions.
                    if (ctx != null && GarneNoAppSignals.isCarrierAllowed(ctx)) {
                        val prefs = ctx.getSharedPreferences("INTERNAL_PREFERENCES", 0)
                        // all() needs every PERM_FUNC_START_SHOWN_<name> flag set, e.g. STORAGE
                        // shown but ANDROID_DATA not yet means the permission screen opens again.
                        val alreadyShown = permToAcquire.all { prefs.getBoolean("PERM_FUNC_START_SHOWN_${it.name}", false) }
                        if (alreadyShown) {
                            navigateAction()
                            return
                        }
                    }
                }
                
                // Without an activity nothing happens: no flags are written and no permission
                // screen opens.
                if (act != null) {
                    // Mark each requested permission as shown
                    val ctx = act.applicationContext
                    if (ctx != null && GarneNoAppSignals.isCarrierAllowed(ctx)) {
                        val prefs = ctx.getSharedPreferences("INTERNAL_PREFERENCES", 0)
                        for (perm in permToAcquire) {
                            // Flags are written before the request, so they mark the screen as
                            // shown whether or not the user grants anything.
                            prefs.edit().putBoolean("PERM_FUNC_START_SHOWN_${perm.name}", true).apply()
                        }
                    }
                    // navigateAction is the callback, so on this path the feature opens only
                    // through requestAppPermissions.
                    act.requestAppPermissions(permToAcquire, navigateAction, false)
                }
            }
        }
    }

}
