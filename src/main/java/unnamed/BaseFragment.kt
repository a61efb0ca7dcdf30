/*
 * Base fragment for screens hosted in MainActivity. When a view is created it sets up the
 * activity's bottom bar, system bar colors and tab buttons, keeps a ProgressSessionTracker that
 * records start, interruption, resume and end, and sends post-actions to the activity under an
 * owner id. Subclasses turn tracking on by returning a snapshot from createScreenInfo. Every
 * tracking step reads that snapshot through getScreenInfo and does nothing when it is null. The
 * tracker is stored in a field, so it outlives view recreation until onDestroy ends it, and
 * extraParams supplies the entry source to both the tracker and action analytics.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import com.zenbevex.superapp.light.presentation.app.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Objects
import java.util.UUID

open class BaseFragment : Fragment(), BackPressAware, FlowStartListener {
    companion object {
        @JvmStatic
        fun describeJobState(job: Job?): String {
            return when {
                job == null -> "not_started"
                job.isCancelled -> "cancelled"
                job.isCompleted -> "completed"
                job.isActive -> "active"
                else -> "inactive"
            }
        }

        @JvmStatic
        fun deliverResult(fragment: BaseFragment, token: String) {
            fragment.requestPostAction(token, "result")
        }
    }

    var pendingCallback: OperationProgress? = null
    var job: Job? = null
    /**
     * When true, requestPostAction does nothing and onDestroy ends the tracker with "new_entry"
     * instead of "owner_destroyed".
     */
    var isNewEntry: Boolean = false
    /**
     * Created in onViewCreated only when createScreenInfo gives a snapshot. It is kept across view
     * recreation, so its view-create counter and flags carry over.
     */
    var analytics: ProgressSessionTracker? = null
    @JvmField
    var extraParams: Map<String, Any?> = emptyMap()
    /**
     * Passed to MainActivity.dispatchPostAction as the owner of each post-action this fragment
     * requests, and written to the saved state bundle.
     */
    var postActionOwnerId: String = UUID.randomUUID().toString()


    open fun setExtraParams(params: Map<String, Any?>) {
        this.extraParams = params
    }

    /**
     * Hides the activity's overlay view, and is a no-op when the fragment has no activity.
     */
    fun hideLoading() {
        val mainActivity = getMainActivity() ?: return
        mainActivity.binding.overlay.setVisibility(View.GONE)
    }

    /**
     * Switches the activity's bottom bar between VISIBLE and GONE, and does nothing when detached.
     */
    fun setLoadingVisible(visible: Boolean) {
        val mainActivity = getMainActivity() ?: return
        mainActivity.binding.bottomBar.setVisibility(
            if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )
    }

    /**
     * The status bar always gets the secondary background color. The flag picks the navigation bar
     * color (secondary when true, main when false) and shows or hides the bottom bar to match.
     */
    fun setSystemBarColors(visible: Boolean) {
        val main = getMainActivity()
        if (main != null) {
            var color = main.getColor(R.color.color_background_secondary)
            main.window.statusBarColor = color
        }

        if (visible) {
            val main = getMainActivity()
            if (main != null) {
                var color = main.getColor(R.color.color_background_secondary)
                main.window.navigationBarColor = color
            }
            setLoadingVisible(true)
        } else {
            val main = getMainActivity()
            if (main != null) {
                val color = main.getColor(R.color.color_background_main)
                main.window.navigationBarColor = color
            }
            setLoadingVisible(false)
        }
    }

    override fun onFlowStarted() {
    }

    /**
     * viewLifecycleOwner throws when no view exists, and runCatching turns that into null. A
     * destroyed owner also yields null, so callers only get owners whose lifecycle is still
     * usable.
     */
    val viewLifecycleOwnerOrNull: LifecycleOwner?
        get() {
            val lifecycleOwner = runCatching {
                viewLifecycleOwner
            }.getOrNull()
            val owner = lifecycleOwner
            val state = owner?.lifecycle?.currentState ?: return null
            return if (state != Lifecycle.State.DESTROYED) {
                owner
            } else {
                null
            }
        }

    /**
     * Null when detached. The cast throws ClassCastException if the host activity is not a
     * MainActivity.
     */
    fun getMainActivity(): MainActivity? {
        var activity: MainActivity? = null
        if (getActivity() != null) {
            activity = getActivity() as MainActivity?
        }

        return activity
    }

    /**
     * Launches block in the view lifecycle's scope, so it is cancelled when the view is destroyed.
     * Returns null, logging a warning and a view_scope_launch_skipped event with the reason, when
     * there is no owner, no view, or a state below CREATED. For example, an INITIALIZED owner is
     * reported as STATE_INITIALIZED.
     */
    fun launchWhenViewActive(block: suspend CoroutineScope.() -> Unit): Job? {
        val lifecycleOwner = runCatching {
            viewLifecycleOwner
        }.getOrNull()

        if (lifecycleOwner == null) {
            Log.w(
                "BaseFragment", "launchWhenViewActive skipped (no lifecycleOwner) in " +
                        javaClass.simpleName
            )

            Analytics.getInstance().logEvent(
                "view_scope_launch_skipped", mapOf(
                    Pair("fragment", javaClass.simpleName),
                    Pair("reason", "NO_OWNER")
                )
            )
            return null
        }

        if (this.view == null) {
            Log.w(
                "BaseFragment", "launchWhenViewActive skipped (view null) in " +
                        javaClass.simpleName
            )

            Analytics.getInstance().logEvent(
                "view_scope_launch_skipped", mapOf(
                    Pair("fragment", javaClass.simpleName),
                    Pair("reason", "NO_VIEW")
                )
            )
            return null
        }

        val currentState = lifecycleOwner.lifecycle.currentState
        // DESTROYED is the lowest state, so the CREATED comparison on its own already excludes it,
        // together with INITIALIZED.
        if (currentState != Lifecycle.State.DESTROYED && currentState.compareTo(
                Lifecycle.State.CREATED
            ) >= 0
        ) {
            return lifecycleOwner.lifecycleScope.launch(block = block)
        }

        Log.w(
            "BaseFragment", "launchWhenViewActive skipped (state=" + currentState.name + ") in " +
                    javaClass.simpleName
        )

        Analytics.getInstance().logEvent(
            "view_scope_launch_skipped", mapOf(
                Pair("fragment", javaClass.simpleName),
                Pair("reason", "STATE_" + currentState.name)
            )
        )

        return null
    }


    open fun onFragmentCreated() {
    }

    /**
     * Hook run right after super.onAttach. onAttach itself is final, so subclasses use this
     * instead.
     */
    open fun onAttachReady() {

    }

    @Override
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttachReady()
    }

    @Override
    override fun onBackPressed(): Boolean {
        // Consumes the back press only when the subclass implements ConsumesBackPress; otherwise
        // returns false so the caller handles it.
        return this is ConsumesBackPress
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keep the owner id across recreation so pending post-actions still match this fragment.
        postActionOwnerId =
            savedInstanceState?.getString("post_action_owner_id") ?: postActionOwnerId

        getMainActivity()?.getWindow()?.clearFlags(512)

        // Called after the owner id is restored, so subclass setup can rely on it.
        onFragmentCreated()
    }

    @Override
    final override fun onDestroy() {
        val endSource = if (isNewEntry) {
            "new_entry"
        } else {
            "owner_destroyed"
        }
        endTracking(endSource)
        super.onDestroy()
    }

    @Override
    override fun onDestroyView() {
        val screen = getScreenInfo()
        if (screen != null) {
            val tracker = analytics
            if (tracker != null) {
                if (!screen.dataReady && !tracker.isFinished) {
                    tracker.isInterrupted = true
                }

                if (tracker.isInterrupted) {
                    tracker.record("view_destroyed", screen, "")
                }
            }
        }

        super.onDestroyView()
    }

    @Override
    override fun onResume() {
        super.onResume()

        val screen = getScreenInfo()
        if (screen != null) {
            val tracker = analytics
            if (tracker != null) {
                if (tracker.isInterrupted) {
                    tracker.record("resumed", screen, "")
                }
                tracker.update(screen)
            }
        }

        val view = this.view
        view?.post(ResumeTask(this))
    }

    @Override
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("post_action_owner_id", postActionOwnerId)
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val screen = getScreenInfo()
        if (screen != null) {
            // Created once per fragment. The entry-source lambda reads extraParams each time it is
            // invoked, so later setExtraParams or putExtra changes are seen.
            if (analytics == null) {
                val uuid = Objects.requireNonNull(UUID.randomUUID().toString())
                val fragmentClassName = javaClass.simpleName
                // Passes the clock function itself rather than a reading, so the tracker can take
                // timestamps later.
                val elapsed = SystemClock::elapsedRealtime
                analytics = ProgressSessionTracker(uuid, fragmentClassName, elapsed) { extraParams["entry_source"] as? String }
            }

            val tracker = analytics
            if (tracker != null) {
                // The counter separates the first view creation ("started", count 1) from every
                // later one ("view_recreated", count 2 and up).
                val phase = if (++tracker.viewCreateCount == 1) "started" else "view_recreated"
                tracker.record(phase, screen, "")
                tracker.update(screen)
            }
        }

        // Resets the bars to the hidden state: main-color navigation bar and a GONE bottom bar. A
        // screen that shows the bar must call setSystemBarColors(true) after super.onViewCreated.
        setSystemBarColors(false)
        val main = getMainActivity()
        if (main != null) {
            main.binding.startButton.setEnabled(true)
            main.binding.endButton.setEnabled(true)

            if (Build.VERSION.SDK_INT >= 31) {
                Api31ViewHelper.reset(main.binding.overlay)
            }
        }

        val await = getMainActivity()
        if (await != null) {
            // The bottom bar's tabs: the start tab opens Home, the end tab the settings hub.
            await.binding.startButton.setOnClickListener(DebouncedClickListener {
                await.selectTab(0)
                await.eventBus.navigationEvents.postValue(NavigationCommand(LaunchThreeDestination(), true))
            })
            await.binding.endButton.setOnClickListener(DebouncedClickListener {
                await.selectTab(1)
                await.eventBus.navigationEvents.postValue(NavigationCommand(DelegatingCallback(emptyMap<String, String>()), true))
            })
        }
    }

    /**
     * Subclasses return a snapshot to enable tracking. The default null makes every tracker step
     * in this class a no-op.
     */
    open fun createScreenInfo(): ScanLifecycleSnapshot? {
        return null
    }

    /**
     * Called only on the activity-free path of requestPostAction, where the returned decision is
     * ignored. The default is RETRY_WHEN_RESUMED.
     */
    open fun postActionPolicy(trigger: String, continuation: String): PostActionDecision {
        return PostActionDecision.RETRY_WHEN_RESUMED
    }

    /**
     * Builds a new map instead of mutating, so a map passed to setExtraParams is never changed. A
     * null value removes the key.
     */
    fun putExtra(key: String, value: Boolean?) {
        var newMap = LinkedHashMap(this.extraParams)
        if (value == null) {
            newMap.remove(key)
        } else {
            newMap.put(key, value)
        }
        this.extraParams = newMap
    }

    /**
     * entry_source is added only when it is a String listed in SourceTypes.sources. Extra entries
     * named action or entry_source are dropped so they cannot override those two. For example,
     * extra {action: x, step: 2} with no entry source logs {action: actionName, step: 2}.
     */
    fun trackProgressAction(actionName: String, extra: Map<String, Any>) {
        val supportedSources = SourceTypes.sources
        val entrySourceObj = this.extraParams.get("entry_source")
        val entrySource = entrySourceObj as? String
        val source = entrySource?.takeIf { candidate ->
            SourceTypes.sources.contains(candidate)
        }

        val mapOfArgs = LinkedHashMap<String, Any>()
        mapOfArgs.put("action", actionName)
        if (source != null) {
            mapOfArgs.put("entry_source", source)
        }
        for (entry in extra) {
            val key = entry.key
            if (key != "action" && key != "entry_source") {
                mapOfArgs.put(key, entry.value)
            }
        }

        Analytics.getInstance().logEvent("progress_action_started", mapOfArgs)
    }

    /**
     * Pushes the current snapshot to the tracker, and does nothing when tracking is off.
     */
    fun refreshTracker() {
        val screen = getScreenInfo()
        if (screen != null) {
            val tracker = analytics
            if (tracker != null) {
                tracker.update(screen)
            }
        }
    }

    /**
     * Records owner_ended at most once; the isEnded flag turns later calls, including the one from
     * onDestroy, into no-ops.
     */
    fun endTracking(eventType: String) {
        val screen = getScreenInfo()
        if (screen != null) {
            val tracker = analytics
            if (tracker != null && !tracker.isEnded) {
                tracker.record("owner_ended", screen, eventType)
                tracker.isEnded = true
            }
        }
    }

    /**
     * Skipped entirely for a new entry. With no activity, it logs a safe_fallback outcome and
     * calls postActionPolicy only for its side effects, logging any exception. Otherwise
     * MainActivity receives the token, this class's name, the stage, the fragment and
     * postActionOwnerId.
     */
    fun requestPostAction(token: String, stage: String) {
        if (isNewEntry) {
            return
        }
        val screen = getScreenInfo()
        if (screen != null) {
            val tracker = analytics
            if (tracker != null) {
                tracker.record("post_action_requested", screen, stage)
            }
        }
        val activity = this.getMainActivity()
        if (activity == null) {
            Analytics.getInstance().logEvent(
                "post_action_outcome",
                mapOf(
                    Pair("flow", token),
                    Pair("continuation", stage),
                    Pair("outcome", "safe_fallback"),
                    Pair("reason", "activity_unavailable")
                )
            )
            val error = runCatching {
                postActionPolicy(stage, "unpersisted_activity_fallback")
            }.exceptionOrNull()
            if (error != null) {
                Log.e("PostAction", "Activity-free fallback failed for " + token, error)
            }
        } else {
            if (isNewEntry) {
                return
            }
            activity.dispatchPostAction(token, javaClass.name, stage, this, postActionOwnerId)
        }
    }

    /**
     * requireContext throws IllegalStateException when the fragment is detached. That case is
     * logged as safe_fragment_error with its stack trace, and the application context is returned,
     * so callers get no exception but may get a non-activity context.
     */
    fun getSafeContext(): Context {
        try {
            return requireContext()
        } catch (e: IllegalStateException) {
            Log.w("SafeContext", "Fragment not attached, using application context", e)

            val analytics = Analytics.getInstance()
            val directMessage = e.message ?: ""

            val reason = "Direct start Exception: $directMessage"
            val stackTrace = Log.getStackTraceString(e)
            val signals = arrayOf(
                Pair("reason", reason),
                Pair("stackTrace", stackTrace),
            )

            val routingGuarded =
                mapOf(
                    *signals,
                )

            analytics.logEvent("safe_fragment_error", routingGuarded)

            return App.AppContextHolder.appContext
        }
    }

    /**
     * Runs block on the screen's binding only while the binding, the view and a non-destroyed
     * view lifecycle all exist. Any exception from block is logged and reported, never rethrown.
     */
    fun <B : Any> withBinding(binding: B?, block: B.() -> Unit) {
        val fragmentName = javaClass.simpleName
        if (binding == null || view == null) {
            Log.d("BaseFragment", "withBinding skipped (binding=${binding != null}, viewPresent=${view != null}) in $fragmentName")
            return
        }
        // viewLifecycleOwnerOrNull is null when the owner is missing or destroyed, so a null state
        // covers both cases.
        val state = viewLifecycleOwnerOrNull?.lifecycle?.currentState
        if (state == null) {
            Log.d("BaseFragment", "withBinding skipped (lifecycle destroyed) in $fragmentName")
            return
        }
        try {
            binding.block()
        } catch (e: Exception) {
            Log.e("BaseFragment", "withBinding ERROR in $fragmentName", e)
            Analytics.getInstance().logEvent(
                "binding_block_error",
                mapOf(
                    "fragment" to fragmentName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e)
                )
            )
        }
    }

    /**
     * An exception from a subclass's createScreenInfo becomes null, so a failing snapshot switches
     * tracking off for that step instead of crashing the lifecycle callback.
     */
    fun getScreenInfo(): ScanLifecycleSnapshot? {
        return runCatching {
            createScreenInfo()
        }.getOrNull()
    }
}

/**
 * Runs action once the fragment is resumed: at once when it already is, otherwise at its next
 * resume. Nothing runs if the fragment is destroyed first.
 */
fun requestPostAction(fragment: BaseFragment, action: () -> Unit) {
    // Uses the fragment's own lifecycleScope, not the view's, so rebuilding the view does not
    // cancel a pending action.
    fragment.lifecycleScope.launch {
        fragment.withResumed { action() }
    }
}
