/*
 * Shows the prepared-plan onboarding screen and passes the continue action to a
 * HolderOfPreparedViewModel. Injection in onAttachReady supplies the factory that
 * onFragmentCreated uses. The view model's state is collected while the view is started.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import com.zenbevex.superapp.light.presentation.app.App
import javax.inject.Inject
import kotlinx.coroutines.launch

class PreparedPlanFragment(
) : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: HolderOfPreparedViewModel

    private var _binding: FragmentPreparedPlanBinding? = null
    /**
     * Throws if read before onCreateView sets _binding or after onDestroyView clears it.
     */
    private val binding: FragmentPreparedPlanBinding
        get() = _binding!!

    /**
     * viewModelFactory is set only by this injection, so it has to happen before onFragmentCreated
     * reads it.
     */
    override fun onAttachReady() {
        (requireActivity().application as App).component.inject(this)
    }

    override fun onFragmentCreated() {
        viewModel =
            ViewModelProvider(
                store = viewModelStore,
                factory = viewModelFactory,
                defaultCreationExtras = defaultViewModelCreationExtras
            )[HolderOfPreparedViewModel::class.java]
    }

    override fun onBackPressed(): Boolean {
        // Returning true marks the back press as handled here; the exit is reported to the main
        // activity, if there is one.
        getMainActivity()?.onFragmentExit(ExitReason.ON_BACK_PRESSED, this)
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = FragmentPreparedPlanBinding.inflate(inflater, container, false)
        _binding = viewBinding
        Analytics.getInstance().logEvent("onboard_prepared")
        runIfAttached {
            // The config flag shows one info view and hides the other; with no config, neither
            // visibility changes.
            ConfigManager.get<TaskTypeConfig>()?.let {
                viewBinding.enabledPCLFlagInfo.visibility =
                    if (it.showOnboardToastOnPreparedScreen) View.VISIBLE else View.GONE
                viewBinding.disablePCLFlagInfo.visibility =
                    if (it.showOnboardToastOnPreparedScreen) View.GONE else View.VISIBLE
            }
        }
        runIfAttached {
            viewBinding.disablePCLFlagInfo.setOnClickListener(
                DebouncedClickListener {
                    // Each click turns the arrow another half turn from its current angle, over
                    // 200 ms.
                    viewBinding.hintArrow.animate().setDuration(200)
                        .rotation(viewBinding.hintArrow.rotation - 180)
                        .start()
                }
            )
        }

        viewBinding.preparedCleaningCloseBtn.setOnClickListener(
            DebouncedClickListener {
                // Flag 1 pops every entry down to and including the one named
                // PREPARED_PLAN_FRAGMENT.
                getParentFragmentManager().popBackStack(
                    "PREPARED_PLAN_FRAGMENT",
                    1
                )
            }
        )
        viewBinding.contBtn.setOnClickListener(
            DebouncedClickListener(
                fun() {
                    // The button is disabled before the view model is called, so repeated taps
                    // cannot send continue twice; nothing here enables it again.
                    viewBinding.contBtn.isEnabled = false
                    viewModel.onContinuePressed()
                }
            )
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts each time it returns
            // to that state.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    when (it) {
                        is BaseViewModel.State.Idle -> {
                        }

                        is BaseViewModel.State.Triggered -> {
                            viewModel.onTriggered()
                        }

                        else -> {
                        }
                    }
                }
            }
        }
    }

    override fun onFlowStarted() {
        // The event is tracked only while the fragment is attached to an activity.
        if (activity != null && isAdded) {
            EventTracker.track(getSafeContext(), "t_pnc_prepared_v2")
        }
    }
    
}
