/*
 * Builds a subscription paywall screen that offers a weekly and a yearly plan, shows their store
 * prices and trial wording, and starts a purchase or a restore. In onViewCreated the fragment
 * takes the subscription helper from the main activity, hands its product ids to the view model
 * and rebinds the views each time the helper reports a change. The selected period is stored in
 * the view model. Its observer refreshes the check marks and calls bindProductsToViews, which
 * re-derives prices, the button label and the linkified description. Closing depends on source:
 * from onboarding it navigates directly, and from anywhere else the view model closes the screen.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.core.text.parseAsHtml
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.app.App
import com.zenbevex.superapp.light.utils.managers.payments.SubscriptionManager
import javax.inject.Inject

class PayWallFragment : BaseFragment() {
    private var _binding: PayWallBinding? = null
    /**
     * Throws if read before onCreateView inflates the layout or after onDestroyView clears it, so
     * callbacks that outlive the view must not touch it.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory: ViewModelFactory


    /**
     * Created in onCreateView from the injected factory, so onAttachReady must have run first, and
     * every use in onViewCreated relies on that order.
     */
    lateinit var viewModel: PayWallViewModel
    /**
     * Set in onViewCreated from the main activity's helper. It stays null when that activity or
     * helper is absent, and then plan clicks only change the view model.
     */
    @JvmField var subscriptionManager: SubscriptionManager? = null
    @JvmField var hasLoggedOpen: Boolean = false

    // Выбранный продукт
    @JvmField var selectedProductId: String = ""
    /**
     * Only the "source" key is read, and a null value leaves the default in place. The value is
     * cast to String, so any other type makes the cast throw.
     */
    override fun setExtraParams(params: Map<String, Any?>) {
        super.setExtraParams(params)

        for (entry in params) {
            if (entry.key == "source") {
                if (entry.value != null) {
                    source = entry.value as String
                }
            }
        }
    }

    /**
     * Feeds analytics names and the close logic; with the default, onCreateView logs
     * "unknown_open_paywall".
     */
    @JvmField var source = "unknown"

    private fun withBinding(block: PayWallBinding.() -> Unit) = withBinding(_binding, block)


    companion object {
        // Lives in the companion so price text can be derived from a ProductInfo2 without a
        // fragment instance. A null product or a product without offers gives "".
        fun getPriceFromProduct(productInfo: ProductInfo2?): String {
            val productDetails = productInfo

            val offers = productDetails?.subscriptionOffers
            val offer = offers?.firstOrNull()

            val pricingPhases = if (productDetails != null && offers != null && offer != null)
                offer.pricingPhases.phases
            else null

            // Only the first offer is used, and a second pricing phase is preferred over the
            // first. Phases [free trial, "$4.99"] give "$4.99"; a single phase gives its own
            // price.
            return pricingPhases?. let {
                if (it.size > 1) it[1].formattedPrice
                else it[0]?.formattedPrice ?: ""
            } ?: ""
        }

        fun hasFreeTrial(productInfo: ProductInfo2): Boolean {
            val productDetails = productInfo
            // True when any phase of any offer costs zero micros, and false when the product has
            // no offers.
            return productDetails.subscriptionOffers?.any { offer ->
                offer.pricingPhases.phases.any { phase ->
                    phase.priceAmountMicros == 0L
                }
            } ?: false
        }
    }

    /**
     * Keeps only the text after the first slash of the template and prefixes the price. A template
     * reading "abc/ def" with price "$4.99" yields "$4.99 / def"; without a slash the whole
     * trimmed template becomes the suffix.
     */
    private fun formatPlanLabel(@androidx.annotation.StringRes template: Int, price: String): String {
        val full = getString(template)
        val slash = full.indexOf('/')
        val suffix = if (slash != -1) full.substring(slash + 1).trim() else full.trim()
        return "$price / $suffix"
    }

    /**
     * From onboarding, closing posts a navigation event to home or to the quick scan, depending on the
     * user-flow check. From any other source, closing is left to the view model.
     */
    fun onCloseClicked() {
        if (source == "onboarding") {
            // Consent is recorded only on the path that leads to the quick scan destination.
            if (AppPrefKey.checkAndLogUserFlow(getSafeContext())) {
                AppPrefKey.setConsentGiven(getSafeContext())
                viewModel.navigationEvents.postValue(NavigationCommand(LaunchThreeDestination(), true))
            } else {
                viewModel.navigationEvents.postValue(NavigationCommand(LaunchTwoDestination(emptyMap()), true))
            }
        } else {
            viewModel.onClose()
        }
    }

    private fun linkifyGooglePlayText(view: TextView, fullText: String) = withBinding {
        // HTML tags are stripped first so the search indices below point into the visible text.
        // The span is applied to this plain copy, so any HTML styling in the resource is dropped.
        val plainText = fullText.parseAsHtml().toString()
        val spannableString = SpannableString(plainText)

        Log.d("TextClick", "Original text: '$fullText'")
        Log.d("TextClick", "Plain text: '$plainText'")

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Log.d("TextClick", "onClick")
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // The currently selected product id is sent as the sku, with an empty string
                    // when none is selected.
                    val sku = viewModel.selectedProduct.value ?: ""
                    val packageName = requireContext().packageName


                    val uriUniversal =
                        "https://play.google.com/store/account/subscriptions?sku=$sku&package=$packageName"
                    intent.data = uriUniversal.toUri()
                    // FLAG_ACTIVITY_NEW_TASK is set only on this first attempt; the two fallbacks
                    // below start without it.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                } catch (_: Exception) {
                    // When the first start throws, for example because nothing handles the link,
                    // the bare subscriptions URL is tried inside the store package, and then once
                    // more with no package restriction.
                    try {
                        // Fallback прямо в приложение
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            "https://play.google.com/store/account/subscriptions".toUri()
                        )
                        intent.setPackage("com.android.vending")
                        startActivity(intent)
                    } catch (_: Exception) {
                        // Fallback в браузер
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                "https://play.google.com/store/account/subscriptions".toUri()
                            )
                        )
                    }
                }
            }

            // Draws the link white, underlined and bold instead of the default link colour.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.WHITE
                ds.isUnderlineText = true
                ds.isFakeBoldText = true
            }
        }


        val searchText = "Google Play"
        // The match is case-insensitive and only the first occurrence becomes clickable.
        val startIndex = plainText.indexOf(searchText, 0, true)
        if (startIndex != -1) {
            val endIndex = startIndex + searchText.length
            spannableString.setSpan(
                clickableSpan,
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        } else {
            // Used only when "Google Play" is absent. The words are tried in list order and the
            // first one found gets the span. If none matches, the text is shown with no link.
            val possibleWords = listOf(
                "Подписка",
                "Subscription",
                "Abonnement",
                "Suscripción",
                "サブスクリプション",
                "Langganan",
                "Thuê bao",
                "Abonelik",
                "اشتراك",
                "सदस्यता",
                "الاشتراكات",
                "Assinatura"
            )


            // forEach cannot break, so this flag stops later words from adding a second span.
            var found = false
            possibleWords.forEach { word ->
                if (!found) {
                    val index = plainText.indexOf(word, 0, true)
                    Log.d("TextClick", "Searching for word: '$word', found at index: $index")
                    if (index != -1) {
                        val endIndex = index + word.length
                        spannableString.setSpan(
                            clickableSpan,
                            index,
                            endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        found = true
                    }
                }
            }
        }

        view.text = spannableString
        // Without LinkMovementMethod the ClickableSpan never receives touches.
        view.movementMethod = LinkMovementMethod.getInstance()


        // A transparent highlight stops the link area from tinting while it is pressed.
        view.highlightColor = Color.TRANSPARENT


        view.isClickable = true
        view.isFocusable = true


        Log.d("TextClick", "Final text set: '${view.text}'")
        Log.d("TextClick", "MovementMethod: ${view.movementMethod}")
        Log.d("TextClick", "TextView clickable: ${view.isClickable}")
        Log.d("TextClick", "TextView focusable: ${view.isFocusable}")
    }

    private fun underlineText(view: View) = withBinding {
        if (view is TextView) {
            view.paintFlags = view.paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
            view.isClickable = true
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindProductsToViews() = withBinding {
        // Runs before products load as well, so every lookup below has an empty or missing
        // fallback.
        val list = viewModel.products.value ?: emptyList()


        // The weekly id sits at index 0 and the yearly id at index 2 of the helper's list; index 1
        // is not used here. The same positions are passed to selectPlan in the click handlers.
        val defaultIds = subscriptionManager?.getProductIds() ?: emptyList()
        val defaultWeeklyId = defaultIds.getOrNull(0)
        val defaultYearlyId = defaultIds.getOrNull(2)


        // The product is looked up by id first, then by list position. An empty list leaves it
        // null, and the hard-coded prices below are shown.
        val weekly = list.firstOrNull { it.productId == defaultWeeklyId } ?: list.getOrNull(0)
        val yearly = list.firstOrNull { it.productId == defaultYearlyId } ?: list.getOrNull(2)


        val isWeekly = viewModel.selectedPeriod.value == PayWallViewModel.PlanPeriod.WEEKLY
        // The default id for the current period replaces the previous selection. The previous
        // value is kept only when the helper's list has no entry at that index.
        selectedProductId = when {
            isWeekly -> defaultWeeklyId ?: selectedProductId
            else     -> defaultYearlyId ?: selectedProductId
        }


        val weeklyPrice = weekly?.let { getPriceFromProduct((it)) } ?: "\$4.99"
        binding.weeklyPrice.text = formatPlanLabel(R.string.a_week, weeklyPrice)

        val yearlyPrice = yearly?.let { getPriceFromProduct((it)) } ?: "\$29.99"
        binding.yearlyPrice.text = formatPlanLabel(R.string.a_year, yearlyPrice)



        // Null until products load or when the selected id is not in the list; the price lookups
        // then fall back to the weekly or yearly product.
        val selectedForDetails = list.firstOrNull { it.productId == selectedProductId }

        Log.d("TextClick", "DEBUG MODE: false, products count: ${list.size}")

        // Пробный период показывается только для недельного плана
        val showOfferedText =
            isWeekly && ((if (isWeekly) weekly?.let { hasFreeTrial(it) } else yearly?.let { hasFreeTrial(it) })
                ?: false)


        if (showOfferedText) {

            binding.tryFreeButton.text = getString(R.string.start_for_free)


            binding.trialInfo.visibility = View.VISIBLE


            // ifBlank covers the "" that getPriceFromProduct returns for a missing product or an
            // offerless one.
            val price = getPriceFromProduct(selectedForDetails ?: if (isWeekly) weekly else yearly)
                .ifBlank { if (isWeekly) "\$4.99" else "\$29.99" }
            binding.trialInfo.text = if (isWeekly) {
                getString(R.string._3_days_trial_week_after_trial_ends, price)
            } else {
                getString(R.string._3_days_trial_year_after_trial_ends, price)
            }


            val descriptionText = if (isWeekly) {
                getString(R.string.subscribing_grants_unlimited_entry_to_premium_features_week, price)
            } else {
                getString(R.string.subscribing_grants_unlimited_entry_to_premium_features_year, price)
            }
            linkifyGooglePlayText(binding.trialDescription, descriptionText)
        } else {

            binding.tryFreeButton.text = getString(R.string.get_premium_now)


            // GONE rather than INVISIBLE, so the layout closes the gap the trial line leaves.
            binding.trialInfo.visibility = View.GONE


            val price = getPriceFromProduct(selectedForDetails ?: if (isWeekly) weekly else yearly)
                .ifBlank { if (isWeekly) "\$4.99" else "\$29.99" }
            val descriptionText = if (isWeekly) {
                getString(R.string.subscribing_grants_unlimited_entry_to_premium_features_week_no_trial, price)
            } else {
                getString(R.string.subscribing_grants_unlimited_entry_to_premium_features_year_no_trial, price)
            }
            linkifyGooglePlayText(binding.trialDescription, descriptionText)
        }
    }


    /**
     * Injects viewModelFactory, which must be in place before onCreateView builds the view model.
     */
    override fun onAttachReady() {
        (requireActivity().application as App).component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = PayWallBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this, viewModelFactory)[PayWallViewModel::class.java]
        App.appActiveState

        Analytics.getInstance().logEvent("${source}_open_paywall")

        // Each time the view is created, consent is saved and ONBOARDING_SHOWN is set to true,
        // whatever the source.
        AppPrefKey.setConsentGiven(getSafeContext())
        val sharedPrefDr: SharedPreferences = getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", MODE_PRIVATE)
        sharedPrefDr.edit {
            putBoolean("ONBOARDING_SHOWN", true)
        }

        return binding.root
    }

    override fun onFlowStarted() {
        // Nothing here sets hasLoggedOpen, so this guard depends on other code setting it.
        if (hasLoggedOpen) return
        if (source == "onboarding") {
            if(activity != null && isAdded) {
                EventTracker.track(getSafeContext(), "t_pnc_paywall_v2")
            }
        }
    }

    override fun onDestroyView() {
        // Listeners call bindProductsToViews, which reads binding. They are cleared before
        // _binding is nulled so a late notification cannot reach a released layout.
        subscriptionManager?.clearListeners()
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        App.appActiveState

        withBinding {
            closeButton.setOnClickListener { onCloseClicked() }


            // selectPeriod triggers the selectedPeriod observer, which rebinds the views. The plan
            // index passed to the helper matches the id index read just above.
            weeklyOption.setOnClickListener {
                viewModel.selectPeriod(PayWallViewModel.PlanPeriod.WEEKLY)
                val weekly = subscriptionManager?.getProductIds()?.getOrNull(0)
                selectedProductId = weekly ?: selectedProductId
                subscriptionManager?.selectPlan(0)
            }
            yearlyOption.setOnClickListener {
                viewModel.selectPeriod(PayWallViewModel.PlanPeriod.YEARLY)
                val yearly = subscriptionManager?.getProductIds()?.getOrNull(2)
                selectedProductId = yearly ?: selectedProductId
                subscriptionManager?.selectPlan(2)
            }


            tryFreeButton.setOnClickListener {
                if (source == "onboarding") {
                    // The label joins the period name and the selected product, e.g.
                    // "trial_WEEKLY_" followed by the id, or "null" when none is selected.
                    trackOnboardingText("trial_${viewModel.selectedPeriod.value}_${viewModel.selectedProduct.value}")
                }
                startPurchase()
            }

            restorePurchase.setOnClickListener {
                approved { getMainActivity()?.restorePurchases() }
            }


            // Tied to the view lifecycle, so Back goes through the same close logic and the
            // callback is removed with the view.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                onCloseClicked()
            }



            underlineText(skipFree)
            skipFree.setOnClickListener {
                if (source == "onboarding") {
                    trackOnboardingText("continue_subscription")
                }
                onCloseClicked()
            }
            underlineText(restorePurchase)


            // This local shadows the field; the let block copies it into the field so the
            // listeners and click handlers can reach it.
            val subscriptionManager = getMainActivity()?.subscriptionHelper

            subscriptionManager?. let {
                this@PayWallFragment.subscriptionManager = it
                viewModel.loadProducts(
                    it.productIdsLiveData,
                    it.getProductIds()
                )
                // Binds at once with whatever products already exist; the listener rebinds when
                // the helper reports changes.
                bindProductsToViews()
                this@PayWallFragment.subscriptionManager?.addListener { bindProductsToViews() }

                // The purchase result goes to the list overload of approved, which closes the
                // paywall only when the list is non-empty.
                this@PayWallFragment.subscriptionManager?.setOnPurchaseCompleted { approved(it) }
            }
        }

        // LiveData delivers its current value on observe, so an already set period refreshes the
        // option views immediately.
        viewModel.selectedPeriod.observe(viewLifecycleOwner) { updateWeeklyOptionBinding(it) }
    }


    private fun updateWeeklyOptionBinding(period: PayWallViewModel.PlanPeriod) = withBinding {

        // Each option's selected and activated flags follow only its own period, and the call
        // below rebinds prices for the new period.
        val weeklyActive = period == PayWallViewModel.PlanPeriod.WEEKLY
        weeklyOption.isSelected = weeklyActive
        weeklyCheck.isActivated = weeklyActive

        val yearlyActive = period == PayWallViewModel.PlanPeriod.YEARLY
        yearlyOption.isSelected = yearlyActive
        yearlyCheck.isActivated = yearlyActive

        bindProductsToViews()
    }

    /** The purchase button: ViewClickDispatcher starts the billing flow for the selected plan. */
    private fun startPurchase() = ViewClickDispatcher(this, 1).onClick(binding.tryFreeButton)

    /** Runs [block] only while the paywall is attached to its activity. */
    private fun approved(block: () -> Unit) {
        // Guards callbacks that can arrive after the fragment has left its activity.
        if (activity != null && isAdded) block()
    }

    /** A completed purchase closes the paywall the way its close button does. */
    private fun approved(purchases: List<PurchaseRecord>) = approved { if (purchases.isNotEmpty()) onCloseClicked() }

    private fun trackOnboardingText(label: String) {
        // Every click event carries the screen source along with the label.
        Analytics.getInstance().logEvent("onboarding_paywall_click", mapOf("text" to label, "source" to source))
    }
}
