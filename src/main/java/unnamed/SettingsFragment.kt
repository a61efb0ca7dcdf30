/*
 * Shows the settings screen: once the view exists, it adds one inflated row per SettingsItem to
 * settingButtonsContainer, fills each row's icon, title and description, and routes row taps and
 * back presses to SettingsViewModel. onAttachReady injects viewModelFactory, which
 * onFragmentCreated then uses to build viewModel; the click lambdas read viewModel only when
 * tapped. Handlers and resource ids are assigned to the SettingsItem constants themselves rather
 * than to copies. openLink starts a view intent for a URL and throttles the toast shown when that
 * fails.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.app.App
import javax.inject.Inject

/**
 * Settings hub. Builds one row per setting item and wires each row to its action.
 */
class SettingsFragment : BaseFragment() {
    /**
     * Set in onCreateView and set back to null in onDestroyView, so it is non-null only while the
     * view exists.
     */
    var binding: FragmentSettingsBinding? = null

    @Inject lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: SettingsViewModel
    /**
     * Assigned in onViewCreated only while the fragment is added; the row loop below reads this
     * lateinit field, so it must hold a value by then.
     */
    lateinit var inflater: LayoutInflater

    override fun onAttachReady() {
        (requireActivity().application as App).component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentSettingsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.getInstance().logEvent("settings_open")
        setSystemBarColors(true)
        // The back button and the action button both run the same back handling as onBackPressed.
        this.withBinding(binding) {
            backBtn.setOnClickListener(DebouncedClickListener { BaseViewModel.handleBackPress(viewModel) })
            actionBtn.setOnClickListener(DebouncedClickListener { BaseViewModel.handleBackPress(viewModel) })
        }

        if (activity != null && isAdded) {
            inflater = LayoutInflater.from(requireContext())
        }

        // The rows appear on screen in the order they are added to this list.
        val items = ArrayList<SettingsItem>()
        items.add(SettingsItem.SETUP)
        items.add(SettingsItem.GENERAL)
        items.add(SettingsItem.LANGUAGE)
        items.add(SettingsItem.TRUSTED_LIST)
        items.add(SettingsItem.PREMIUM)
        items.add(SettingsItem.APP_VERSION)
        items.add(SettingsItem.PRIVACY_POLICY)
        items.add(SettingsItem.TOS)
        items.add(SettingsItem.SUPPORT)

        SettingsItem.SETUP.onClick = { viewModel.openSetup() }
        SettingsItem.GENERAL.onClick = { viewModel.openGeneralSettings() }
        SettingsItem.LANGUAGE.onClick = { viewModel.openLanguage() }
        SettingsItem.TRUSTED_LIST.onClick = { viewModel.openTrustedList() }
        // Premium is always active in this build, so the row manages the subscription.
        if (true) {
            SettingsItem.PREMIUM.descriptionRes = R.string.manage_your_premium_subscription
            SettingsItem.PREMIUM.onClick = { viewModel.openSubscriptionManagement() }
        } else {
            SettingsItem.PREMIUM.onClick = { viewModel.openPremium() }
        }
        SettingsItem.PRIVACY_POLICY.onClick = { viewModel.openPrivacyPolicy() }
        SettingsItem.TOS.onClick = { viewModel.openTermsOfService() }
        SettingsItem.SUPPORT.onClick = { viewModel.openSupport() }

        if (activity != null && isAdded) {
            // When setup is complete, the SETUP row switches to the completed icon, setup title
            // and setup description; otherwise it keeps whatever the constant already holds.
            if (SetupStatus.isComplete(requireContext())) {
                SettingsItem.SETUP.iconRes = R.drawable.setup_is_complete
                SettingsItem.SETUP.titleRes = R.string.setup
                SettingsItem.SETUP.descriptionRes = R.string.screen_with_start_setups_granted_accesses_and_other_settings
            }
        }

        for (item in items) {
            // Inflated with no parent, so the root's XML layout params are not applied; addView
            // below supplies default ones.
            val itemView = inflater.inflate(R.layout.setting_item_btn, null, false)
            // The !! asserts that the row layout contains each of these ids; a missing id throws
            // NullPointerException.
            itemView.findViewById<ImageView>(R.id.setupStatusIcon)!!.setImageResource(item.iconRes)
            itemView.findViewById<TextView>(R.id.setupStatusTitle)!!.setText(item.titleRes)
            itemView.findViewById<TextView>(R.id.setupStatusDescription)!!.setText(item.descriptionRes)
            // The check matches on the item's name, so only the APP_VERSION row gets the version
            // text appended to its description.
            if (item.name == "APP_VERSION") {
                itemView.findViewById<TextView>(R.id.setupStatusDescription)!!.text =
                    getString(item.descriptionRes) + " v1.2.09g"
            }
            // The ?. call does nothing for a row whose onClick is null, such as APP_VERSION, which
            // gets no handler in this method.
            itemView.setOnClickListener(DebouncedClickListener { item.onClick?.invoke() })
            this.withBinding(binding) {
                settingButtonsContainer.addView(itemView)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes index 1 to both main-activity calls on every resume; ?. skips them when
        // getMainActivity returns null.
        getMainActivity()?.selectTab(1)
        getMainActivity()?.updateScreenState(1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding keeps the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    override fun onFragmentCreated() {
        // Relies on onAttachReady having injected viewModelFactory first; reading the lateinit
        // field before injection throws.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[SettingsViewModel::class.java]
    }

    override fun onBackPressed(): Boolean {
        // Delegates to the same back handler as the buttons and always returns true.
        BaseViewModel.handleBackPress(viewModel); return true
    }

    companion object {
        @JvmStatic
        fun openLink(context: Context, link: String) {
            // Any exception from parsing the link or starting the activity, including there being
            // no app to handle it, goes to the catch.
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                context.startActivity(intent)
            } catch (e: Exception) {
                val message = context.getString(R.string.can_t_open_link)
                // Shows the toast at most once every two seconds.
                if (System.currentTimeMillis() - ToastThrottle.lastShownAt > 2000L) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    ToastThrottle.lastShownAt = System.currentTimeMillis()
                }
            }
        }
    }
}
