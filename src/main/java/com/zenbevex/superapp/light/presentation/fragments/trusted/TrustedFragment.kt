/*
 * Shows the stored trusted list as a selectable list. On view creation it fills the view model's
 * shared item list from JSON in private preferences and hands that same list to TrustedAdapter. A
 * selection counter and action bar follow counterLiveData. Select all, deselect all and untrust
 * change the selected flags or the list in place, then notify the adapter and call
 * updateCheckedCount. The view model factory must be injected before onFragmentCreated asks the
 * provider for the view model.
 */
package com.zenbevex.superapp.light.presentation.fragments.trusted

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import com.zenbevex.superapp.light.presentation.app.App
import com.google.gson.reflect.TypeToken
import unnamed.Analytics
import unnamed.BaseFragment
import unnamed.CountingViewModel
import unnamed.DebouncedClickListener
import com.google.gson.Gson
import unnamed.ListScreenBinding
import unnamed.TrustedAdapter
import unnamed.TrustedItem
import unnamed.ViewModelFactory

class TrustedFragment : BaseFragment() {

    lateinit var viewModel: CountingViewModel

    /**
     * One Gson instance both parses the stored list and is passed to TrustedItem.save when writing
     * it back.
     */
    val gson = Gson()

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Set in onCreateView and cleared in onDestroyView; uses go through ?. or withBinding.
     */
    var binding: ListScreenBinding? = null

    var adapter: TrustedAdapter? = null

    override fun onFragmentCreated() {
        // viewModelFactory is lateinit, so this throws if the injection in onAttachReady has not
        // run yet.
        viewModel = ViewModelProvider(this, viewModelFactory)[CountingViewModel::class.java]
    }

    override fun onAttachReady() {
        (requireActivity().application as App).component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListScreenBinding.inflate(inflater, container, false)
        return binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view hierarchy is not kept; after this, showActions does
        // nothing.
        binding = null
    }

    fun showActions(visible: Boolean) {
        binding?.let { b ->
            b.actionsContainer.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Removes the selected items from the view model's list in place, saves the rest and refreshes
     * adapter and counter. For example, five items with two selected leave three, which are saved
     * before updateCheckedCount runs.
     */
    fun onUntrustClicked() {
        Analytics.getInstance().logEvent("trustedlist_btn_untrust")

        // The list edit and save happen only while the fragment is added; the empty check below
        // runs either way.
        if (isAdded) {
            viewModel.items.value!!.removeAll { it.selected }
            TrustedItem.save(getSafeContext(), viewModel.items.value!!, gson)
            adapter?.notifyDataSetChanged()
            viewModel.updateCheckedCount()
        }
        // Nothing left in the list: show the list area together with its empty background
        if (adapter?.items?.isEmpty() == true) {
            withBinding(binding) { val b = this
                b.recycler.visibility = View.VISIBLE
                b.emptyListBg.visibility = View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Selects tab 1 each time this screen resumes; nothing happens if getMainActivity returns
        // null.
        getMainActivity()?.selectTab(1)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.getInstance().logEvent("trustedlist_open")
        withBinding(binding) { val b = this
            b.backBtn.setOnClickListener(DebouncedClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            })
            // Tied to viewLifecycleOwner, so the observer ends with the view; any count above zero
            // shows the action bar.
            viewModel.counterLiveData.observe(viewLifecycleOwner) { count ->
                b.selectedItemsCount.text = "$count"
                showActions(count > 0)
            }
            // Run right away so the counter reflects the current selection without waiting for a
            // change.
            viewModel.updateCheckedCount()

            b.deselectAll.setOnClickListener(DebouncedClickListener {
                viewModel.items.value!!.forEach { it.selected = false }
                adapter?.notifyDataSetChanged()
                viewModel.updateCheckedCount()
            })
            b.selectAll.setOnClickListener(DebouncedClickListener {
                viewModel.items.value!!.forEach { it.selected = true }
                adapter?.notifyDataSetChanged()
                viewModel.updateCheckedCount()
            })
            b.removeFromProtected.setOnClickListener(DebouncedClickListener { onUntrustClicked() })
        }

        // Load the stored trusted list; a missing or broken entry is ignored
        try {
            val listType = object : TypeToken<List<TrustedItem>>() {}.type
            val prefs = getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
            val stored = prefs.getString("TRUSTED_LIST", "") ?: ""
            // Loads only into an empty list, so items the view model already holds are not
            // appended a second time.
            if (viewModel.items.value!!.isEmpty()) viewModel.items.value!!.addAll(gson.fromJson<List<TrustedItem>>(stored, listType))
        } catch (_: Exception) { }

        withBinding(binding) { val b = this
            // The empty background is hidden only when items exist; the list is shown either way.
            if (!viewModel.items.value!!.isEmpty()) {
                b.emptyListBg.visibility = View.GONE
            }
            b.recycler.visibility = View.VISIBLE
        }
        // The adapter gets the view model's list itself, so in-place edits appear after
        // notifyDataSetChanged; both change callbacks point it back at that list and recount.
        adapter = TrustedAdapter(
            viewModel.items.value!!,
            onSelectionChanged = {
                adapter?.items = viewModel.items.value!!
                viewModel.updateCheckedCount()
            },
            onDataChanged = {
                adapter?.items = viewModel.items.value!!
                viewModel.updateCheckedCount()
            },
            onItemClick = { action, clicked ->
                if (action == TrustedAdapter.TrustedListAction.UNTRUST_ITEM) {
                    // The row takes the entry out of the shared list itself; what is left is stored.
                    TrustedItem.save(getSafeContext(), viewModel.items.value!!.filter { it !== clicked }, gson)
                }
            }
        )
        withBinding(binding) { val b = this
            b.recycler.adapter = adapter
        }
    }
}
