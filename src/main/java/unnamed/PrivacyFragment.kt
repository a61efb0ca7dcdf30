package unnamed

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.app.App
import javax.inject.Inject

/**
 * The checkbox state drives both the checkbox image and the start button background.
 */
class PrivacyFragment : BaseFragment() {
    var binding: FragmentPrivacyBinding? = null
    /**
     * Starts checked and flips on each checkbox tap; it is held only in this field.
     */
    var checkboxChecked = true

    @Inject lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: PrivacyViewModel

    override fun onFragmentCreated() {
        val factory =
          viewModelFactory
        val vm =
          ViewModelProvider(this, factory)[PrivacyViewModel::class.java]
        viewModel = vm
    }

    override fun onAttachReady() {
        val app =
          requireActivity().application as App
        // Fills viewModelFactory; initViewModel needs this to have run, or the lateinit read
        // throws.
        app.component.inject(this)
    }

    fun navigateNext() {
        val activeState = App.appActiveState
        viewModel.navigationEvents.postValue(NavigationCommand(OnboardingNextDirection(), true))
    }

    override fun onBackPressed(): Boolean {
        Analytics.getInstance().logEvent("onboard_backfix")
        getMainActivity()?.apply {
            showNotFinishedOnboardDialog(
                onExit = { viewModel.onExitApp() },
                onBackToWelcome = { viewModel.onGoBackToWelcome() },
            )
        }
        // Returning true consumes the back press; the dialog then decides between exiting and
        // going back to welcome.
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager attaches the returned view.
        binding = FragmentPrivacyBinding.inflate(inflater, container, false)
        Analytics.getInstance().logEvent("onboard_welcome")
        // binding was assigned just above, so the !! cannot fail here.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so no views are held after the view is gone; updateBindingState then skips its
        // work.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        getMainActivity()?.let { activity ->
            val color = activity.getColor(R.color.color_background_main)
            activity.window.statusBarColor = color
        }
        getMainActivity()?.let { activity ->
            activity.window.navigationBarColor =
              activity.getColor(R.color.color_background_main)
        }
        setLoadingVisible(false)
        // Shows the initial checked state before any tap.
        updateBindingState()

        binding?.btnCont?.setOnClickListener(DebouncedClickListener {
            // The click is forwarded whatever the checkbox state; only the button background
            // reflects it. With the box ticked, the installed apps are collected as the splash does.
            if (checkboxChecked) {
                Log.d("PrivacyFragment", "Start UserApps collection")
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) { ViewCreatedCoroutine(this@PrivacyFragment).run() }
            }
            viewModel.onStartButtonClicked()
        })

        binding?.privacyCheckbox?.setOnClickListener {
            // Flip first, then redraw, so the images match the new state.
            checkboxChecked = !checkboxChecked
            updateBindingState()
        }

        binding?.privacyLinkBtn?.setOnClickListener(DebouncedClickListener {
            viewModel.showUrl(PrivacyViewModel.PRIVACY_URL)
        })

        binding?.tosLinkBtn?.setOnClickListener(DebouncedClickListener {
            viewModel.showUrl(PrivacyViewModel.TOS_URL)
        })
    }

    // Updates the checkbox and start button only while the view is alive; failures are logged and reported.
    fun updateBindingState() {
        // Reading binding is guarded; any failure is logged, reported and then treated as no
        // binding.
        var currentBinding: FragmentPrivacyBinding?
        try {
            currentBinding = binding
        } catch (e: Exception) {
            Log.e(PrivacyFragment::class.java.simpleName, "withBinding getter failed in BaseFragment", e)
            Analytics.getInstance().logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to PrivacyFragment::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e),
                ),
            )
            currentBinding = null
        }
        val viewPresent = view != null
        // Both the binding and the view must be present before anything is drawn.
        if (currentBinding != null && viewPresent) {
            val state = try {
                // Any failure reading the lifecycle becomes null and is handled like a destroyed
                // lifecycle.
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            if (state != null && state != Lifecycle.State.DESTROYED) {
                // Errors while setting resources are logged and reported, not rethrown.
                try {
                    currentBinding.privacyCheckbox.setImageResource(
                        if (checkboxChecked) R.drawable.checkbox_enabled
                        else R.drawable.checkbox_disabled,
                    )
                    currentBinding.btnCont.setBackgroundResource(
                        if (checkboxChecked) R.drawable.privacy_start_btn_bg_enabled
                        else R.drawable.privacy_start_btn_bg_disabled,
                    )
                } catch (e: Exception) {
                    Log.e(PrivacyFragment::class.java.simpleName, "withBinding ERROR in BaseFragment", e)
                    Analytics.getInstance().logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to PrivacyFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e),
                        ),
                    )
                }
            } else {
                Log.d(
                    PrivacyFragment::class.java.simpleName,
                    "withBinding skipped (lifecycle destroyed) in BaseFragment",
                )
            }
        } else {
            // The message records which of the two conditions was missing.
            Log.d(
                PrivacyFragment::class.java.simpleName,
                "withBinding skipped (binding=${currentBinding != null}, viewPresent=$viewPresent) in BaseFragment",
            )
        }
    }
}
