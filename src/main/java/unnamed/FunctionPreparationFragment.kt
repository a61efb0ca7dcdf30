/*
 * Runs a timed loading screen for the feature passed in the extra params, then swaps it for a
 * result view with native ads. Control is handed to the hosting MainActivity through handleExit.
 * onViewCreated either skips the screen through openNextStep, or restores its flags from saved
 * state and fills in the texts. When no result has been shown and no finish was requested, it then
 * starts a 25-second CountDownTimer2 that drives the progress bar and ends in a TIMEOUT exit. Back
 * presses, onPause and the view model's command flow all route exits through handleExit.
 * showResult flips the flags so that later back presses go to the view model.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import com.zenbevex.superapp.light.presentation.app.App
import javax.inject.Inject
import kotlinx.coroutines.launch

class FunctionPreparationFragment : BaseFragment() {
    private var _binding: FunctionPreparationBinding? = null
    val binding get() = _binding

    private lateinit var viewModel: FunctionPreparationViewModel
    @Inject lateinit var viewModelFactory: ViewModelFactory

    /**
     * The "result" action renders the result view and reports RESULT_RENDERED. Any other action
     * returns SAFE_HOME_FALLBACK without touching the view.
     */
    override fun postActionPolicy(action: String, extra: String): PostActionDecision =
        when (action) {
            "result" -> { showResult(); PostActionDecision.RESULT_RENDERED }
            else -> PostActionDecision.SAFE_HOME_FALLBACK
        }

    /**
     * The function this screen prepares, handed over in the extra params under "function".
     */
    private val functionArgs by lazy { extraParams["function"] as FeatureType }

    fun getFeatureType(): FeatureType = functionArgs

    /**
     * Built lazily on first use, which is in onViewCreated; the cast throws ClassCastException if
     * the provider returns another type.
     */
    private val resultTexts by lazy { PreparationScreenConfigProvider(this, 0).invoke() as ResultTextConfig }

    private var progressTimer: CountDownTimer2? = null
    /**
     * Set only while the countdown phase runs; it decides whether back and pause report an exit.
     */
    @JvmField var loadingStarted = false
    /**
     * Set by handleExit so that onPause does not report a second exit after one has already been
     * sent.
     */
    private var exited = false
    @JvmField var resultShown = false
    @JvmField var finishRequested = false
    /**
     * Zero means no animation has been picked yet; onViewCreated replaces it with a random entry
     * from LoadingAnimations.frames.
     */
    private var loadingAnimationIndex = 0

    override fun onFragmentCreated() {
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[
            FunctionPreparationViewModel::class.java
        ]
    }

    override fun onAttachReady() {
        (requireActivity().application as App).component.inject(this)
    }

    override fun onBackPressed(): Boolean {
        // During loading, back exits directly; afterwards the view model decides, replying through
        // its command flow. Returning true always consumes the press.
        if (loadingStarted) handleExit(ExitReason.ON_BACK_PRESSED)
        else viewModel.execute(this)
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = FunctionPreparationBinding.inflate(inflater, container, false)
        _binding = newBinding
        return newBinding.root
    }

    override fun onDestroyView() {
        binding?.let { b ->
            NativeAds.hide(b.loaderNative)
            NativeAds.hide(b.resultNative)
        }
        // Cancelling here stops further ticks and the TIMEOUT callback once the view is gone.
        progressTimer?.cancel()
        super.onDestroyView()
        progressTimer = null
        _binding = null
    }

    /**
     * Leaving the screen mid-loading reports ON_BACK_STACKED at most once, since handleExit sets
     * exited.
     */
    override fun onPause() { super.onPause(); if (loadingStarted && !exited) handleExit(ExitReason.ON_BACK_STACKED) }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("key_result_shown", resultShown)
        outState.putBoolean("key_finish_requested", finishRequested)
        outState.putInt("key_loading_animation", loadingAnimationIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideLoading()
        setSystemBarColors(false)

        // When the preference rules this category out, the function starts at once and no UI, ad
        // or timer setup runs.
        if (!AppPrefKey.shouldShowForCategory(
                App.AppContextHolder.appContext, functionArgs
            )
        ) {
            openNextStep()
            return
        }

        // The bundle value wins when a bundle exists; a missing key reads as false, and the field
        // keeps its value only when there is no bundle.
        resultShown = savedInstanceState?.getBoolean("key_result_shown") ?: resultShown

        // Pick a random loading animation once and keep it across restores
        loadingAnimationIndex = savedInstanceState?.getInt("key_loading_animation")
            ?: loadingAnimationIndex
        if (loadingAnimationIndex == 0) {
            loadingAnimationIndex = LoadingAnimations.frames.random()
        }

        withBinding(binding) {
            loadingHeadline.text = resultTexts.headline?.let { getString(it) }
                ?: getString(functionArgs.defaultHeadlineRes)
            val hintRes = resultTexts.hint
            // The hint container shows only when the config supplies a hint resource.
            importantInfoContainer.visibility = if (hintRes != null) View.VISIBLE else View.GONE
            loadingHintText.text = hintRes?.let { getString(it) } ?: ""
            resultTitle.text = getString(resultTexts.title)
            resultDescription.text = getString(resultTexts.description)
            loadingAnimation.apply {
                setAnimation(loadingAnimationIndex)
                playAnimation()
            }
        }

        withBinding(binding) {
            backBtn.setOnClickListener(DebouncedClickListener { openNextStep() })

            continueBtn.setOnClickListener(DebouncedClickListener { viewModel.execute(this@FunctionPreparationFragment) })
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.types.collect { command ->
                when (command) {
                    FunctionPreparationViewModel.Command.Continue -> handleExit(ExitReason.ON_CONTINUE_CLICKED)
                    FunctionPreparationViewModel.Command.Back -> handleExit(ExitReason.ON_BACK_PRESSED)
                }
            }
        }

        finishRequested = savedInstanceState?.getBoolean("key_finish_requested")
            ?: finishRequested

        // A fresh loading phase starts only if neither a result nor a finish was recorded; a
        // restored resultShown goes straight to showResult.
        if (!resultShown && !finishRequested) {
            loadingStarted = true
            finishRequested = false
            withBinding(binding) {
                loadingHeadline.text = resultTexts.headline?.let { getString(it) }
                    ?: getString(functionArgs.defaultHeadlineRes)
                loadingContainer.visibility = View.VISIBLE
                progressContainer.visibility = View.VISIBLE
                resultContainer.visibility = View.GONE
                actionBtnContainer.visibility = View.GONE
                continueBtn.visibility = View.GONE

                // The interstitial is requested while loading runs, so it can be ready when the
                // screen exits.
                MediationWaterfall.instance.loadAd(AdType2.INTER, getMainActivity())
                NativeAds.hide(loaderNative)
                NativeAds.hide(resultNative)

                // The bar's max equals the timer length in milliseconds, so each tick's elapsed
                // time can be used as the progress directly.
                cleanStatusProgressBar.max = 25_000
                cleanStatusProgressBar.progress = 0
                cleanStatusProgressText.text = "0%"
                progressTimer?.cancel()
                // Without a view lifecycle owner the block ends here and no timer is started.
                val owner = viewLifecycleOwnerOrNull ?: return@withBinding
                CountDownTimer2(
                    owner,
                    25_000L,
                    { elapsed: Long ->
                        // CountDownTimer2 ticks with the time elapsed, as for the other screens.
                        val progress = elapsed.toInt()
                        binding?.let { b ->
                            b.cleanStatusProgressBar.progress = progress
                            // The percentage runs ahead of the bar, for example 10,000 ms gives
                            // 10,000·100/25,000 = 40, then ×1.6 = 64%; it reaches 100% at 15,625
                            // ms and is capped after that.
                            b.cleanStatusProgressText.text = "${(progress * 100L / 25_000 * 1.6f).toInt().coerceAtMost(100)}%"
                        }
                    },
                    {
                        // The timeout exit fires only while the fragment still has a view.
                        if (this@FunctionPreparationFragment.view != null) {
                            handleExit(ExitReason.TIMEOUT)
                        }
                    },
                    0L
                ).also { progressTimer = it }.start()
            }
        } else if (resultShown) {
            showResult()
        }
    }

    /**
     * Marks the result as shown and loading as over, so a restore reshows the result and back goes
     * to the view model; the timer is cancelled for good.
     */
    private fun showResult() {
        resultShown = true
        loadingStarted = false
        finishRequested = true
        progressTimer?.cancel()
        progressTimer = null

        withBinding(binding) {
            loadingHeadline.text = getString(functionArgs.defaultHeadlineRes)
            loadingAnimation.cancelAnimation()
            loadingContainer.visibility = View.GONE
            progressContainer.visibility = View.GONE
            resultContainer.visibility = View.VISIBLE
            actionBtnContainer.visibility = View.VISIBLE
            continueBtn.visibility = View.VISIBLE

            NativeAds.hide(loaderNative)
            // Without a view owner, the native ad and the success animation are skipped, but the
            // containers have already switched.
            val owner = viewLifecycleOwnerOrNull ?: return@withBinding
            NativeAds.show(resultNative, owner, context, NativeAdPlacement.FUNCTION_PREPARATION, functionArgs)
            resultIcon.apply { setAnimation(R.raw.scan_success); repeatCount = 0; playAnimation() }
        }
    }

    private fun handleExit(reason: ExitReason) {
        // Pauses rather than cancels the timer; onDestroyView cancels it later.
        progressTimer?.pause()
        withBinding(binding) {
            loadingAnimation.pauseAnimation()
        }
        exited = true
        getMainActivity()?.onFragmentExit(reason, this)
    }

    private fun openNextStep() {
        FunctionStarter(
            functionArgs, getMainActivity(),
            null,
            extraParams["start_from_next"] as? Boolean ?: false,
            extraParams,
        ).startFunction()
    }
}
