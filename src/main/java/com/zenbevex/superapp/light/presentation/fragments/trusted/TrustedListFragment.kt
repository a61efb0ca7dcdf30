/*
 * Shows a list of trusted apps. It inflates a view binding and wires throttled buttons. It fills
 * the view model's item list from JSON kept in private shared preferences, then hands that same
 * list to the recycler's adapter. The view model's count drives the item-count text and the
 * progress bar. Adapter callbacks feed back into the progress bar, a view model refresh and the
 * empty-state check.
 */
package com.zenbevex.superapp.light.presentation.fragments.trusted

import A6.Utils
import B1.TrustedListBinding
import R2.TrustedViewModel
import S2.AppListAdapter
import S2.TrustedItem
import W2.AppCategory
import W2.ViewModelFactory
import Z1.BaseFragment
import Z4.Gson
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.app.App
import com.google.gson.reflect.TypeToken
import i3.ThrottledClickListener
import java.lang.reflect.Type
import javax.inject.Inject

class TrustedListFragment : BaseFragment() {

    lateinit var viewModel: TrustedViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private var binding: TrustedListBinding? = null
    private val gson = Gson()

    private var adapter: AppListAdapter? = null

    override fun initViewModel() {
        // Reads the injected viewModelFactory, so inject() must already have run or the lateinit
        // access throws.
        viewModel = ViewModelProvider(this, viewModelFactory)[TrustedViewModel::class]
    }

    override fun inject() {
        (requireActivity().application as App)
            .component()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = TrustedListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared once the views are destroyed. Any later binding!! use would throw, while
        // setProgressVisible's safe calls simply do nothing.
        this.binding = null
    }

    override fun onResume() {
        super.onResume()
        mainActivity()?.selectTab(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.run {
            this.backButton.setOnClickListener(ThrottledClickListener {
                goBack()
            })

            this@TrustedListFragment.viewModel.count.observe(viewLifecycleOwner) {
                // For a count of 3 this shows "3 " plus the common_items string, and the progress
                // bar appears because 3 > 0. A count of 0 hides it.
                binding!!.countText.text = "${it} ${getString(R.string.common_items)}"
                setProgressVisible(it > 0)
            }

            this@TrustedListFragment.viewModel.refresh()

            this.cancelButton.setOnClickListener(ThrottledClickListener {
                adapter?.selectAll(false)
                setProgressVisible(false)
            })

            this.selectAllButton.setOnClickListener(ThrottledClickListener {
                adapter?.selectAll(true)
            })

            this.refreshButton.setOnClickListener(ThrottledClickListener {
                showEmptyState()
            })

            // Load the saved trusted list; a missing or broken entry leaves the list as it is
            try {
                val type: Type =
                    object : TypeToken<List<TrustedItem?>?>() {}.type
                // Appends to whatever the view model already holds rather than replacing it, and
                // requires items.value to be non-null.
                this@TrustedListFragment.viewModel.items.value!!.addAll(
                    gson.fromJson(
                        App.AppContextHolder.appContext.getSharedPreferences(
                            "INTERNAL_PREFERENCES", Context.MODE_PRIVATE
                        ).getString(AppCategory.TRUSTED_LIST.key, "") ?: "",
                        type
                    )
                )
            } catch (e: Exception) {
            }

            // The empty background is only hidden here. With no items it keeps the visibility set
            // in the layout.
            if (this@TrustedListFragment.viewModel.items.value!!.isNotEmpty()) {
                emptyListBg.visibility = View.GONE
            }

            recycler.visibility = View.VISIBLE
            // The adapter gets the very list object the view model holds, so both see the loaded
            // items.
            this@TrustedListFragment.adapter = AppListAdapter(this@TrustedListFragment.viewModel.items.value!!,
                { visible: Boolean -> setProgressVisible(visible) },
                { this@TrustedListFragment.viewModel.refresh() },
                { showEmptyState() })
            recycler.adapter = this@TrustedListFragment.adapter
        }
    }

    private fun setProgressVisible(visible: Boolean) {
        binding?.progressBar?.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun showEmptyState() {
        Utils.runAction(this, { goBack() })
        // With no adapter yet the left side is null, not 0, so nothing is made visible.
        if (adapter?.items?.size == 0) {
            binding!!.run {
                recycler.visibility = View.VISIBLE
                emptyListBg.visibility = View.VISIBLE
            }
        }
    }
}
