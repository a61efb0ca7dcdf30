/*
 * Shows the general settings screen. It injects dependencies through the app component, gets its
 * view model from the injected factory, and holds a view binding only between onCreateView and
 * onDestroyView. Once the view exists, it logs an open event, makes both the back button and
 * system back pop the back stack, and runs FragmentBindingAction variant 0 for the remaining
 * controls. On resume it selects tab 1 in the main activity. updateThemeRadios paints the light
 * and dark rows from the stored theme mode.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider

import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.app.App

import javax.inject.Inject

class GeneralSettingsFragment : BaseFragment() {

    /**
     * Null outside the view lifecycle, so callers must go through withBinding or check for null.
     */
    @JvmField var binding: GeneralSettingsBinding? = null

    private lateinit var viewModel: GeneralSettingsViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory


    /**
     * Reads the lateinit viewModelFactory, so injection in onAttachReady must already have run, or
     * this throws.
     */
    override fun onFragmentCreated() {
        val model =
            ViewModelProvider(this, viewModelFactory)[GeneralSettingsViewModel::class.java]
        viewModel = model
    }

    override fun onAttachReady() {
        (requireActivity().application as App)
            .component
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val generalSettingsBinding = GeneralSettingsBinding.inflate(inflater, container, false)
        binding = generalSettingsBinding
        return generalSettingsBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the destroyed view hierarchy from being retained while
        // the fragment lives on the back stack.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        getMainActivity()?.selectTab(1)
        getMainActivity()?.updateScreenState(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.getInstance().logEvent("general_open")
        withBinding(binding) {
            backBtn.setOnClickListener(DebouncedClickListener { parentFragmentManager.popBackStack() })
        }
        // The protection switch, the theme rows and the placeholder (FragmentBindingAction variant 0).
        FragmentBindingAction(this, 0).invoke()
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and is
        // not added twice on re-creation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { parentFragmentManager.popBackStack() }
    }

    companion object {
        @JvmStatic
        fun updateThemeRadios(context: Context, cn: GeneralSettingsBinding) {
            // The current mode's row is disabled so it cannot be re-chosen, and it shows the
            // selected radio with a white title. The other row stays enabled and shows the
            // unselected radio with the inactive colour.
            cn.run {
                when(StorageUtils.getThemeMode(context)) {
                    ThemeMode.LIGHT -> {
                        rowLight.isEnabled = false
                        imgLight.setImageResource(R.drawable.settings_radio_btn_selected)
                        tvTitleLight.setTextColor(context.getColor(R.color.white))
                        rowDark.isEnabled = true
                        imgDark.setImageResource(R.drawable.settings_radio_btn_not_selected)
                        tvTitleDark.setTextColor(context.getColor(R.color.color_tabbar_content_non_active))
                    }

                    ThemeMode.DARK -> {
                        rowLight.isEnabled = true
                        imgLight.setImageResource(R.drawable.settings_radio_btn_not_selected)
                        tvTitleLight.setTextColor(context.getColor(R.color.color_tabbar_content_non_active))
                        rowDark.isEnabled = false
                        imgDark.setImageResource(R.drawable.settings_radio_btn_selected)
                        tvTitleDark.setTextColor(context.getColor(R.color.white))
                    }
                }
            }
        }
    }

}
