/*
 * Runs a permission-setup screen whose view model comes from an injected factory and whose views
 * are held in a binding between view creation and destruction. viewModelFactory must be injected
 * in onAttachReady before onFragmentCreated reads it, or the lateinit access throws. onCreateView
 * builds SetupFragmentBinding, and onDestroyView clears it. onResume observes permissionsStatus
 * and, for each permission, shows either its granted or its non-granted section. onViewCreated
 * logs an open event and attaches debounced click listeners to the buttons.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.app.App
import javax.inject.Inject

class SetupFragment : BaseFragment() {

    /**
     * Assigned only in onFragmentCreated; onBackPressed and the observer in onResume read it, and
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SetupViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Non-null from a successful onCreateView until onDestroyView, so it only ever refers to views
     * of the current view hierarchy.
     */
    var binding: SetupFragmentBinding? = null

    override fun onFragmentCreated() {
        val factory = viewModelFactory
        val extras = defaultViewModelCreationExtras
        // Scoped to this fragment's viewModelStore, so repeated calls while that store lives
        // return the same SetupViewModel instead of building a new one.
        val provider = ViewModelProvider(
            viewModelStore,
            factory,
            extras
        )
        val kClass = SetupViewModel::class
        // qualifiedName is null only for local or anonymous classes, which is the case the else
        // branch rejects.
        val qualifiedName = kClass.qualifiedName
        if (qualifiedName != null) {
            // Uses the same key form that ViewModelProvider builds for a lookup by class alone, so
            // both kinds of lookup share one instance.
            val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
            viewModel = provider.get(key, kClass.java)
        } else {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        }
    }

    override fun onAttachReady() {
        val application = requireActivity().application as App
        val component = application.component
        component.inject(this)
    }

    /**
     * Returns true whatever handleBackPress does, so the fragment always reports the back press as
     * consumed.
     */
    override fun onBackPressed(): Boolean {
        BaseViewModel.handleBackPress(viewModel)
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_setup, container, false)

        // Looks up a required child view; reports the missing ID and yields null when it is absent
        fun <T : View> findView(id: Int): T? {
            // If the ID is absent, this throws a NullPointerException that names the missing
            // resource. View creation then fails instead of going on without that view.
            val viewById = view.findViewById<T>(id)
            if (viewById == null) {
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
            }
            return viewById
        }

        val androidDataFolderBtn = findView<TextView>(R.id.androidDataFolderBtn) ?: return null
        val androidDataFolderPermissionPart = findView<LinearLayout>(R.id.androidDataFolderPermissionPart) ?: return null
        val androidDataFolderPermissionPartGranted = findView<LinearLayout>(R.id.androidDataFolderPermissionPartGranted) ?: return null
        val androidDataFolderPermissionPartNonGranted = findView<LinearLayout>(R.id.androidDataFolderPermissionPartNonGranted) ?: return null
        val backBtn = findView<ImageView>(R.id.backBtn) ?: return null
        val contactsPermissionPart = findView<LinearLayout>(R.id.contactsPermissionPart) ?: return null
        val contactsPermissionPartGranted = findView<LinearLayout>(R.id.contactsPermissionPartGranted) ?: return null
        val contactsPermissionPartNonGranted = findView<LinearLayout>(R.id.contactsPermissionPartNonGranted) ?: return null
        val content = findView<RelativeLayout>(R.id.content) ?: return null
        val doNotDisturbBtn = findView<TextView>(R.id.doNotDisturbBtn) ?: return null
        val doNotDisturbPermissionPart = findView<LinearLayout>(R.id.doNotDisturbPermissionPart) ?: return null
        val doNotDisturbPermissionPartGranted = findView<LinearLayout>(R.id.doNotDisturbPermissionPartGranted) ?: return null
        val doNotDisturbPermissionPartNonGranted = findView<LinearLayout>(R.id.doNotDisturbPermissionPartNonGranted) ?: return null
        val enableContactsBtn = findView<TextView>(R.id.enableContactsBtn) ?: return null
        val enableNotificationsBtn = findView<TextView>(R.id.enableNotificationsBtn) ?: return null
        val enableUsageStatisticsBtn = findView<TextView>(R.id.enableUsageStatisticsBtn) ?: return null
        val notificationPermissionPart = findView<LinearLayout>(R.id.notificationPermissionPart) ?: return null
        val notificationPermissionPartGranted = findView<LinearLayout>(R.id.notificationPermissionPartGranted) ?: return null
        val notificationPermissionPartNonGranted = findView<LinearLayout>(R.id.notificationPermissionPartNonGranted) ?: return null
        val storageAccessBtn = findView<TextView>(R.id.storageAccessBtn) ?: return null
        val storageAccessPermissionPart = findView<LinearLayout>(R.id.storageAccessPermissionPart) ?: return null
        val storageAccessPermissionPartGranted = findView<LinearLayout>(R.id.storageAccessPermissionPartGranted) ?: return null
        val storageAccessPermissionPartNonGranted = findView<LinearLayout>(R.id.storageAccessPermissionPartNonGranted) ?: return null
        val usageStatisticsPermissionPart = findView<LinearLayout>(R.id.usageStatisticsPermissionPart) ?: return null
        val usageStatisticsPermissionPartGranted = findView<LinearLayout>(R.id.usageStatisticsPermissionPartGranted) ?: return null
        val usageStatisticsPermissionPartNonGranted = findView<LinearLayout>(R.id.usageStatisticsPermissionPartNonGranted) ?: return null

        // The root is cast to FrameLayout, so the layout's root element must be a FrameLayout or
        // this throws ClassCastException.
        binding = SetupFragmentBinding(
            view as FrameLayout,
            androidDataFolderBtn,
            androidDataFolderPermissionPart,
            androidDataFolderPermissionPartGranted,
            androidDataFolderPermissionPartNonGranted,
            backBtn,
            contactsPermissionPartGranted,
            contactsPermissionPartNonGranted,
            doNotDisturbBtn,
            doNotDisturbPermissionPartGranted,
            doNotDisturbPermissionPartNonGranted,
            enableContactsBtn,
            enableNotificationsBtn,
            enableUsageStatisticsBtn,
            notificationPermissionPartGranted,
            notificationPermissionPartNonGranted,
            storageAccessBtn,
            storageAccessPermissionPartGranted,
            storageAccessPermissionPartNonGranted,
            usageStatisticsPermissionPartGranted,
            usageStatisticsPermissionPartNonGranted
        )

        return view as FrameLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field drops references to destroyed views, and the null check in onResume
        // then skips the observer setup.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Does nothing when getMainActivity returns null.
        getMainActivity()?.selectTab(1)

        // The block only runs while a binding and a live view lifecycle exist; failures are logged and reported
        val currentBinding: SetupFragmentBinding? = try {
            binding
        } catch (e: Exception) {
            Log.e(SetupFragment::class.java.simpleName, "withBinding getter failed in BaseFragment", e)
            Analytics.getInstance().logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to SetupFragment::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e)
                )
            )
            null
        }
        // Checked together with the binding because the binding can outlive a view only between
        // onDestroyView and the point where the field is cleared.
        val viewPresent = view != null
        if (currentBinding != null && viewPresent) {
            // viewLifecycleOwner throws when no view exists, and the catch turns that into null so
            // the skip branch is taken.
            val state = try {
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            // For example, a RESUMED state passes this check. A null state from the catch above,
            // or DESTROYED, logs the skip message and registers nothing.
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    runIfAttached {
                        // The observer is bound to viewLifecycleOwner, so it follows the view's
                        // lifecycle rather than the fragment's. It uses the binding captured
                        // above, not the field.
                        viewModel.permissionsStatus.observe(viewLifecycleOwner) { status ->
                            with(currentBinding) {
                                // If androidDataDir is true, the button shows R.string.granted,
                                // the granted section is visible and the non-granted one is
                                // hidden. If it is false, all three are reversed.
                                androidDataFolderBtn.text = if (status.androidDataDir) getString(R.string.granted) else getString(R.string.enable)
                                // Each pair is set from one flag and its negation, so exactly one
                                // section of each pair is visible after every update.
                                androidDataFolderPermissionPartGranted.isVisible = status.androidDataDir
                                androidDataFolderPermissionPartNonGranted.isVisible = !status.androidDataDir
                                contactsPermissionPartGranted.isVisible = status.contacts
                                contactsPermissionPartNonGranted.isVisible = !status.contacts
                                doNotDisturbPermissionPartGranted.isVisible = status.doNotDisturbAccess
                                doNotDisturbPermissionPartNonGranted.isVisible = !status.doNotDisturbAccess
                                notificationPermissionPartGranted.isVisible = status.notifications
                                notificationPermissionPartNonGranted.isVisible = !status.notifications
                                storageAccessPermissionPartGranted.isVisible = status.storageAccess
                                storageAccessPermissionPartNonGranted.isVisible = !status.storageAccess
                                usageStatisticsPermissionPartGranted.isVisible = status.usageStatistics
                                usageStatisticsPermissionPartNonGranted.isVisible = !status.usageStatistics
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Catches exceptions raised while runIfAttached runs the block and reports
                    // them with the same fields as the getter failure, under a separate event
                    // name.
                    Log.e(SetupFragment::class.java.simpleName, "withBinding ERROR in BaseFragment", e)
                    Analytics.getInstance().logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to SetupFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                }
            } else {
                // Skips only produce a debug log; unlike the error paths, they send no analytics
                // event.
                Log.d(SetupFragment::class.java.simpleName, "withBinding skipped (lifecycle destroyed) in BaseFragment")
            }
        } else {
            Log.d(
                SetupFragment::class.java.simpleName,
                "withBinding skipped (binding=${currentBinding != null}, viewPresent=$viewPresent) in BaseFragment"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val analytics = Analytics.getInstance()
        // Logged on every view creation, so returning to this fragment after its view was
        // destroyed logs another open event.
        analytics.logEvent("setup_open")

        // Safe calls leave every button without a listener when onCreateView returned null.
        // Each button asks for its permission only when it is missing and a MainActivity exists.
        binding?.backBtn?.setOnClickListener(DebouncedClickListener { ActionProducer(this, 2).invoke() })
        // Each listener is attached only if the binding is non-null; otherwise the safe call skips
        // it.
        binding?.enableNotificationsBtn?.setOnClickListener(DebouncedClickListener { MultiTaskAction(this, 1).invoke() })
        binding?.doNotDisturbBtn?.setOnClickListener(DebouncedClickListener { FragmentBindingAction(this, 2).invoke() })
        binding?.storageAccessBtn?.setOnClickListener(DebouncedClickListener { MultiActionThunk(this, 1).invoke() })
        binding?.androidDataFolderBtn?.setOnClickListener(DebouncedClickListener { ActionDispatcher5(this, 1).invoke() })
        binding?.enableUsageStatisticsBtn?.setOnClickListener(DebouncedClickListener { ActivityAction(this, 1).invoke() })
        binding?.enableContactsBtn?.setOnClickListener(DebouncedClickListener {
            // A click does nothing when no MainActivity is available.
            getMainActivity()?.let { PermissionManager.PermissionChecks.requestContactsPermission(it) }
        })
    }
}
