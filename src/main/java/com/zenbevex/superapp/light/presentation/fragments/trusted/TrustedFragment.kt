package com.zenbevex.superapp.light.presentation.fragments.trusted

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.zenbevex.superapp.light.presentation.app.App
import com.google.gson.reflect.TypeToken
import unnamed.Analytics
import unnamed.BaseFragment
import unnamed.CountingViewModel
import unnamed.DebouncedClickListener
import unnamed.JsonMapper
import unnamed.ListScreenBinding
import unnamed.TrustedAdapter
import unnamed.TrustedAppItem
import unnamed.ViewModelFactory
import unnamed.runIfAttached

class TrustedFragment : BaseFragment() {

    lateinit var viewModel: CountingViewModel

    val gson = JsonMapper()

    lateinit var viewModelFactory: ViewModelFactory

    var binding: ListScreenBinding? = null

    var adapter: TrustedAdapter? = null

    override fun onFragmentCreated() {
        // Relies on viewModelFactory being injected first; reading the lateinit before that
        // throws.
        viewModel = ViewModelProvider(this, viewModelFactory)[CountingViewModel::class]
    }

    override fun onAttachReady() {
        (requireActivity().application as App).appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListScreenBinding.inflate(inflater, container, false)
        return binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps no view alive after destruction; later access goes through
        // binding?. or withBinding.
        binding = null
    }

    fun setEmptyStateVisible(visible: Boolean) {
        binding?.let { b ->
            b.actionsContainer.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun onUntrustClicked() {
        Analytics.getInstance().logEvent("trustedlist_btn_untrust")

        runIfAttached(this) {
            // Every checked item is removed from the list in place, so the count must be refreshed
            // afterwards.
            viewModel.items.value!!.removeAll { it.isChecked }
            adapter?.notifyDataSetChanged()
            viewModel.updateCheckedCount()
        }
        // Nothing left in the list: show the list area together with its empty background
        if (adapter?.items?.isEmpty() == true) {
            withBinding({ binding }) { b ->
                b.recycler.visibility = View.VISIBLE
                b.emptyListBg.visibility = View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        getMainActivity()?.updateFragment(1)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.getInstance().logEvent("trustedlist_open")
        withBinding({ binding }) { b ->
            b.backBtn.setOnClickListener(DebouncedClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            })
            viewModel.counterLiveData.observe(viewLifecycleOwner) { count ->
                b.selectedItemsCount.text = "$count"
                // The action bar shows only while at least one item is checked; a count of zero
                // hides it.
                setEmptyStateVisible(count > 0)
            }
            // Sets the counter once at start so the action bar matches the loaded state before any
            // tap.
            viewModel.updateCheckedCount()

            b.deselectAll.setOnClickListener(DebouncedClickListener {
                // Clears every mark, then recounts so the counter and action bar follow.
                viewModel.items.value!!.forEach { it.isChecked = false }
                adapter?.notifyDataSetChanged()
                viewModel.updateCheckedCount()
            })
            b.selectAll.setOnClickListener(DebouncedClickListener {
                viewModel.items.value!!.forEach { it.isChecked = true }
                adapter?.notifyDataSetChanged()
                viewModel.updateCheckedCount()
            })
            b.removeFromProtected.setOnClickListener(DebouncedClickListener { onUntrustClicked() })
        }

        // Load the stored trusted list; a missing or broken entry is ignored
        try {
            // The TypeToken keeps the generic element type so entries are read as TrustedAppItem,
            // not as plain maps.
            val listType = object : TypeToken<List<TrustedAppItem>>() {}.type
            val prefs = requireSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
            val stored = prefs.getString("TRUSTED_LIST", "") ?: ""
            viewModel.items.value!!.addAll(gson.fromJson<List<TrustedAppItem>>(stored, listType))
        } catch (_: Exception) { }

        withBinding({ binding }) { b ->
            if (!viewModel.items.value!!.isEmpty()) {
                b.emptyListBg.visibility = View.GONE
            }
            // The recycler is always shown; the empty background is hidden only when the list has
            // items.
            b.recycler.visibility = View.VISIBLE
        }
        // Built after loading, so the adapter starts with the stored list.
        adapter = TrustedAdapter(
            viewModel.items.value!!,
            onItemClick = { clicked ->
                val isExpanded = viewModel.items.value!!.find { it == clicked }?.isExpanded ?: false
                viewModel.items.value!!.find { it == clicked }?.isExpanded = !isExpanded
                adapter?.items = viewModel.items.value!!
                adapter?.notifyDataSetChanged()
            },
            onSwitchChanged = { clickedId, switchIsChecked ->
                viewModel.items.value!!.find { it.item.id == clickedId }?.isChecked = switchIsChecked
                adapter?.items = viewModel.items.value!!
                viewModel.updateCheckedCount()
            },
            onTrustedChanged = {
                if (it.item.isTrusted != true) {
                    // An item whose isTrusted is false or null leaves the list at once.
                    viewModel.items.value!!.remove(it)
                    adapter?.notifyDataSetChanged()
                }
            }
        )
        withBinding({ binding }) { b ->
            b.recycler.adapter = adapter
        }
    }
}
