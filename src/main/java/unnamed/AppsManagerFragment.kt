/*
 * Builds the list once per view model: it loads the saved TRUSTED_APP entries, takes the user apps
 * from AppsInfoCache except this app's own package, sets isTrusted on each, publishes them and
 * runs fillDataset on the IO dispatcher. When isLoaded turns true, a fresh adapter is built from
 * the view model's apps. Uninstalling works as a queue in pendingAction: uninstallNext opens the
 * dialog for the head, onActivityResult removes the head, drops the app from the list on RESULT_OK
 * and continues until the queue is empty. Trusting saves the list again and clears those apps'
 * selection.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.app.App
import com.zenbevex.superapp.light.presentation.fragments.appsManager.fillDataset
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The apps manager: lists the installed user apps with icon, APK size and requested permissions,
 * largest first. Selected apps are uninstalled one after another (ACTION_UNINSTALL_PACKAGE with a
 * result, request code 13473) or added to the trusted list.
 */
class AppsManagerFragment : BaseFragment() {

    /**
     * Filled by onAttachReady during onAttach, so it is ready when onFragmentCreated runs from
     * onCreate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to this fragment's viewModelStore, so the app list and the scanning flag outlive a
     * recreated view.
     */
    lateinit var viewModel: PermissionScanViewModel

    /**
     * Null after onDestroyView, and each method that touches views returns early in that case.
     */
    var binding: AppsManagerBinding? = null

    /**
     * Replaced on each load, so it always wraps the list most recently published.
     */
    var adapter: AppsAdapter? = null

    val jsonMapper = Gson()

    /** The apps still to uninstall, in order; the first one's dialog is open. */
    val pendingAction = ArrayList<AppItem>()

    /**
     * Mirrors whether the adapter has any selected item, as set by updateActionButton.
     */
    var selectionMode = false

    override fun onAttachReady() {
        (requireActivity().application as App).component.inject(this)
    }

    override fun onFragmentCreated() {
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[PermissionScanViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = AppsManagerBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets observers and results that arrive later skip any view work.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendScreenAnalytics()
        val b = binding ?: return
        b.backBtn.setOnClickListener(DebouncedClickListener { BaseViewModel.handleBackPress(viewModel) })
        b.actionBtnContainer.setOnClickListener(DebouncedClickListener { uninstallSelected() })
        b.addToProtected.setOnClickListener(DebouncedClickListener { trustSelected() })

        // These observers are bound to the view lifecycle, so they stop with the view and are
        // added again on recreation.
        viewModel.count.observe(viewLifecycleOwner) { count ->
            binding?.foundItemsCount?.text = "${getString(R.string.found)}: $count ${getString(R.string.items)}"
        }
        viewModel.totalSize.observe(viewLifecycleOwner) { size ->
            binding?.foundItemsSize?.text = ByteSizeFormatter.format(size ?: 0L)
        }

        // The scan runs in the view model's scope, so whichever view is on screen when the list
        // is loaded shows it.
        viewModel.isLoaded.observe(viewLifecycleOwner) { loaded -> if (loaded == true) onDatasetLoaded() }
        // The flag is set before the scan starts and is never reset here, so a recreated view
        // reuses the running or finished scan instead of starting a second one.
        if (!viewModel.scanning) {
            viewModel.scanning = true
            // The application context is used because the coroutine may outlive this fragment.
            val context = requireContext().applicationContext
            val trusted = TrustedItem.load(context, jsonMapper)
            // Each pair is name then packageName; entries with an empty package, or with this
            // app's own package, are dropped.
            viewModel.mutableApps.value = AppsInfoCache.getUserAppsInfo(context)
                .filter { it.second.isNotEmpty() && it.second != context.packageName }
                .map { (name, packageName) ->
                    AppItem(name, packageName).apply {
                        // isTrusted comes from the membership test of a TrustedItem built with the
                        // same name, package and type that trust saves.
                        isTrusted = TrustedItem(name, packageName, "TRUSTED_APP") in trusted
                    }
                }
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                // The callback is empty; the screen learns that loading is done only through
                // isLoaded.
                fillDataset(viewModel, context) { }
            }
        }
    }

    fun sendScreenAnalytics() {
        Analytics.getInstance().logEvent("apps_manager_open")
    }

    fun onDatasetLoaded() {
        val b = binding ?: return
        b.progressContainer.visibility = View.GONE
        val apps = viewModel.apps.value.orEmpty()
        // A row's own buttons go through the same uninstall and trust paths as the bulk buttons,
        // with a one-item list.
        adapter = AppsAdapter(apps, { updateActionButton() }, { uninstall(listOf(it)) }, { trust(listOf(it)) })
        b.recycler.adapter = adapter
        if (adapter?.itemCount == 0) showEmptyState() else showAppList()
    }

    fun showAppList() {
        val b = binding ?: return
        b.centerInfo.visibility = View.GONE
        b.recycler.visibility = View.VISIBLE
        updateActionButton()
    }

    fun showEmptyState() {
        val b = binding ?: return
        b.recycler.visibility = View.GONE
        b.actionBtnContainer.visibility = View.GONE
        b.actionsContainer.visibility = View.GONE
        b.centerInfo.visibility = View.VISIBLE
        b.centerInfoMessage.text = getString(R.string.no_applications_found)
    }

    fun updateActionButton() {
        val b = binding ?: return
        val selected = adapter?.selectedItems().orEmpty()
        // The container buttons appear only while at least one row is selected.
        selectionMode = selected.isNotEmpty()
        b.selectedItemsCount.text = "${getString(R.string.selected)}: ${selected.size}"
        b.actionsContainer.visibility = if (selectionMode) View.VISIBLE else View.GONE
        b.actionBtnContainer.visibility = if (selectionMode) View.VISIBLE else View.GONE
    }

    fun uninstallSelected() = uninstall(adapter?.selectedItems().orEmpty())

    fun trustSelected() = trust(adapter?.selectedItems().orEmpty())

    fun uninstall(apps: List<AppItem>) {
        // While a queue is running, a new request is ignored rather than merged into it.
        if (pendingAction.isNotEmpty()) return
        // Items that are not removable are dropped; if none remain, uninstallNext returns and no
        // dialog opens.
        pendingAction.addAll(apps.filter { it.isRemovable })
        uninstallNext()
    }

    /** Opens the system uninstall dialog of the first pending app; its answer comes to onActivityResult. */
    fun uninstallNext() {
        val app = pendingAction.firstOrNull() ?: return
        val intent = Intent(Intent.ACTION_UNINSTALL_PACKAGE).apply {
            data = Uri.fromParts("package", app.packageName, null)
            putExtra(Intent.EXTRA_RETURN_RESULT, true)
        }
        App.uninstallInProgress = true
        // The request code comes from the view model, and onActivityResult ignores any other code.
        startActivityForResult(intent, viewModel.requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An empty queue means there is nothing to match the result to, so it is ignored.
        if (requestCode != viewModel.requestCode || pendingAction.isEmpty()) return
        // The head is removed whatever the result, so a cancelled dialog moves on to the next app.
        val app = pendingAction.removeAt(0)
        if (resultCode == Activity.RESULT_OK) {
            // Only a confirmed uninstall changes data: with five apps and two queued, one
            // confirmed and one cancelled, the list ends with four apps and deletedBytes grows by
            // the first app's size.
            ScanTipType.deletedBytes += app.size
            AppsInfoCache.removeSavedAppInfoByPackage(requireContext(), app.packageName)
            viewModel.mutableApps.value = viewModel.apps.value.orEmpty().filter { it.packageName != app.packageName }
            viewModel.refreshCounts()
            adapter?.items = viewModel.apps.value.orEmpty()
            adapter?.notifyDataSetChanged()
        }
        if (pendingAction.isNotEmpty()) {
            uninstallNext()
        } else {
            // Once the queue is empty, the screen either shows the empty state or refreshes the
            // selection bar.
            if (adapter?.itemCount == 0) showEmptyState() else updateActionButton()
        }
    }

    /** Adds the apps to the trusted list (INTERNAL_PREFERENCES TRUSTED_LIST); they can no longer be selected. */
    fun trust(apps: List<AppItem>) {
        if (apps.isEmpty()) return
        Analytics.getInstance().logEvent("apps_manager_btn_trust")
        val context = requireContext()
        val trusted = TrustedItem.load(context, jsonMapper)
        for (app in apps) {
            val entry = TrustedItem(app.name, app.packageName, "TRUSTED_APP")
            // The entry is added only when it is not already present, so trusting an app twice
            // leaves one entry.
            if (entry !in trusted) trusted.add(entry)
            app.isTrusted = true
            // With isRemovable false, the row hides its delete button and can no longer be
            // selected or queued for uninstall.
            app.isRemovable = false
            app.isSelected = false
        }
        // The whole list is saved again, including entries loaded from earlier sessions.
        TrustedItem.save(context, trusted, jsonMapper)
        adapter?.notifyDataSetChanged()
        updateActionButton()
    }
}
