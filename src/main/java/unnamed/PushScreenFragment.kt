/*
 * Shows a checklist screen for one PushScreenType category, opened from a notification or a
 * shortcut. onCreate restores the type and launch strings from saved state into extraParams.
 * onCreateView then reads extraParams to pick the entry source and type, drops invisible items and
 * logs one analytics event per view model. It fills the title, progress and list from the first
 * unselected item. Tapping an item marks it selected in the category's shared list and starts its
 * feature, and an empty or fully selected list switches to a success view whose button exits.
 * onSaveInstanceState writes the keys that onCreate reads back.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.gson.Gson
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.app.App

import javax.inject.Inject

import kotlinx.coroutines.launch

class PushScreenFragment :
    BaseFragment() {

    /**
     * Filled by onAttachReady and read by onFragmentCreated, so building the view model before
     * injection throws on this lateinit.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Non-null only between onCreateView and onDestroyView, which is why most view access goes
     * through binding?.
     */
    var binding: PushScreenBinding? = null
    /**
     * Stays DUPLICATE when neither saved state nor extraParams names a known type.
     */
    var pushScreenType: PushScreenType = PushScreenType.DUPLICATE
    /**
     * When set, its name and type replace the shortcut_<entrySource> values in the analytics
     * event.
     */
    var triggerNotification: PushNotificationData? = null
    /**
     * Only a String under START_FROM_SHORTCUT changes this; with no notification, analytics sees
     * e.g. "shortcut_shortcut".
     */
    var entrySource: String = "shortcut"
    lateinit var viewModel: MemoryViewModel

    /**
     * Reports 3 instead of the real count when every item is selected: 2 of 4 gives 2, 4 of 4
     * gives 3, and an empty list gives 3 too, since 0 equals size 0.
     */
    fun countSelectedItems(): Int {
        return pushScreenType.category.items
            .count { item -> item.isSelected }
            .let { count ->
                if (count == pushScreenType.category.items.size) 3 else count
            }
    }

    /**
     * Keys shared by extraParams and the saved-state Bundle.
     */
    companion object {
        private const val CLICKED_TRIGGER_NOTIFICATION = "CLICKED_TRIGGER_NOTIFICATION"
        private const val START_FROM_SHORTCUT = "START_FROM_SHORTCUT"
        private const val PUSH_SCREEN_TYPE = "PUSH_SCREEN_TYPE"
        private const val ENTRY_SOURCE = "entry_source"
    }

    override fun onAttachReady() {
        (requireActivity().application as App).component.inject(this@PushScreenFragment)
    }

    /**
     * The provider is scoped to this fragment, so the same MemoryViewModel and its scanPending
     * flag outlive a configuration change.
     */
    override fun onFragmentCreated() {
        val provider = ViewModelProvider(this, viewModelFactory)
        viewModel = provider[MemoryViewModel::class.java]
    }

    /**
     * Back is always consumed and leaves the screen the same way as the back button and the
     * success button.
     */
    override fun onBackPressed(): Boolean {
        getMainActivity()?.onFragmentExit(ExitReason.ON_STOP_SECURE, this@PushScreenFragment)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val window = getMainActivity()?.window

        // Matches by name instead of valueOf, so an unknown saved name keeps the current type
        // rather than throwing.
        if (savedInstanceState != null) {
            val typeStr = savedInstanceState.getString(PUSH_SCREEN_TYPE)
            typeStr?.let { type ->
                pushScreenType = PushScreenType.values().firstOrNull { it.name == type }
                    ?: pushScreenType
            }
        }

        // Saved strings win over existing extraParams entries because the right-hand map overrides
        // on merge. PUSH_SCREEN_TYPE is not merged, so an extraParams value for it still overrides
        // the restored name in onCreateView.
        savedInstanceState
            ?.let { bundle ->
                val oldExtra = extraParams
                val restored: MutableMap<String, Any> = mutableMapOf()

                bundle.getString(ENTRY_SOURCE)?.let {
                    restored[ENTRY_SOURCE] = it
                }
                bundle.getString(CLICKED_TRIGGER_NOTIFICATION)?.let {
                    restored[CLICKED_TRIGGER_NOTIFICATION] = it
                }
                bundle.getString(START_FROM_SHORTCUT)?.let {
                    restored[START_FROM_SHORTCUT] = it
                }

                extraParams = oldExtra + restored
            }

        // Set on the activity's window, so the layout change reaches beyond this fragment.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PushScreenBinding.inflate(inflater, container, false)

        // A notification extra takes precedence over a shortcut extra. A String is parsed as JSON,
        // which is how saved state returns it. A parse failure, a missing main activity or any
        // other type leaves triggerNotification null.
        if (extraParams.containsKey(CLICKED_TRIGGER_NOTIFICATION)) {
            val raw = extraParams[CLICKED_TRIGGER_NOTIFICATION]
                ?.let {
                    when (it) {
                        is String ->
                            getMainActivity()?.let { _ ->
                                try {
                                    Gson().fromJson(
                                        it,
                                        PushNotificationData::class.java
                                    )
                                } catch (e: Exception) {
                                    null
                                }
                            }

                        is PushNotificationData -> it
                        else -> null
                    }
                }
            triggerNotification = raw
            entrySource = "shortcut"
        } else if (extraParams.containsKey(START_FROM_SHORTCUT)) {
            triggerNotification = null
            // A non-String value falls back to "shortcut".
            entrySource = (extraParams[START_FROM_SHORTCUT] as? String)
                ?: "shortcut"
        } else {
            entrySource = "shortcut"
        }

        // Only the four listed constants are applied; a missing or non-PushScreenType value keeps
        // the current type.
        if (extraParams.containsKey(PUSH_SCREEN_TYPE)) {
            val rawType = extraParams[PUSH_SCREEN_TYPE] as? PushScreenType
            when (rawType) {
                PushScreenType.DUPLICATE -> pushScreenType = PushScreenType.DUPLICATE
                PushScreenType.MEMORY -> pushScreenType = PushScreenType.MEMORY
                PushScreenType.SECURITY -> pushScreenType = PushScreenType.SECURITY
                PushScreenType.APPS_DATA -> pushScreenType = PushScreenType.APPS_DATA
                else -> Unit
            }
        }

        // Removes in place from the list held by the enum constant, so the removal persists for
        // every later screen of this type in the process.
        pushScreenType.category.items.removeAll { !it.isVisible }

        // Logs once per view model, so recreating the view after rotation does not log again.
        if (!viewModel.scanPending) {
            viewModel.scanPending = true
            Analytics.getInstance().logEvent(
                "push_screen",
                mapOf(
                    "push_name" to (triggerNotification?.name ?: "shortcut_$entrySource"),
                    "push_type" to (triggerNotification?.type ?: "shortcut_$entrySource"),
                    "screen_number" to countSelectedItems(),
                    "push_action" to pushScreenType.action
                )
            )
        }

        // Returns before the item lookup below, which would index an empty list.
        if (pushScreenType.category.items.isEmpty()) {
            showSuccessState()
            return binding!!.root
        }

        // 4 is View.INVISIBLE, so the back button keeps its space while hidden.
        if (AppPrefKey.checkAndLogUserFlow(getSafeContext())) binding?.backBtn?.setVisibility(4)

        // First item that is not selected yet, or the first one when all are selected
        val item =
            pushScreenType.category.items[
                pushScreenType.category.items.indexOfFirst { item ->
                    !item.isSelected
                }.coerceAtLeast(0)
            ]

        // Duplicates use a separate animation view; other types load the category's animation into
        // the shared one.
        if (pushScreenType == PushScreenType.DUPLICATE) {
            binding?.backgroundAnimation?.setVisibility(8)
            binding?.duplicatesBackgroundAnimation?.setVisibility(0)
        } else {
            binding?.backgroundAnimation?.setAnimation(pushScreenType.category.animation)
        }
        binding?.backBtn?.setColorFilter(getSafeContext().getColor(pushScreenType.category.titleColor))
        binding?.title?.setTextColor(getSafeContext().getColor(pushScreenType.category.titleColor))
        binding?.description?.setTextColor(getSafeContext().getColor(pushScreenType.category.descriptionColor))

        binding?.title?.setText(getSafeContext().getString(item.titleRes))
        binding?.description?.setText(item.descriptionRes)
        binding?.setupAnim?.setImageResource(item.iconRes)

        val totalItems = pushScreenType.category.items.size
        val selectedItems = pushScreenType.category.items.count { it.isSelected }
        // Truncates toward zero: 1 of 3 selected gives 33.33, shown as 33%.
        val progress = ((selectedItems / totalItems.toDouble()) * 100).toInt()

        binding?.progressBar?.progressTintList =
            ColorStateList.valueOf(getSafeContext().getColor(pushScreenType.category.progressColor))
        binding?.progressText?.setTextColor(getSafeContext().getColor(pushScreenType.category.progressColor))
        binding?.progressBar?.progress = progress
        binding?.progressText?.setText("$progress%")

        binding?.btnCont?.setBackgroundResource(pushScreenType.category.background)

        // The adapter holds the same list object, so the selected copy written at index is what it
        // reads later.
        binding?.recycler?.setAdapter(
            PushScreenItemAdapter(
                data = pushScreenType.category.items,
                background = pushScreenType.category.background,
                onCheckedChange = { index ->
                    pushScreenType.category.items[index]
                        ?.let { entry ->
                            pushScreenType.category.items[index] =
                                entry.copy(isSelected = true)

                            // The tapped item's feature starts; when it ends, ScreenNavigator comes
                            // back to this type's push screen.
                            FunctionStarter(
                                entry.feature, getMainActivity(), "push", false,
                                mapOf("return_to_push_pending" to true, "PUSH_SCREEN_TYPE" to pushScreenType)
                            ).startFunction()
                        }
                }
            )
        )

        // Checked after full setup so the success view replaces the item text and progress.
        val hasUnselected = pushScreenType.category.items.any { !it.isSelected }
        if (!hasUnselected) {
            showSuccessState()
        }
        return binding!!.root
    }

    /**
     * Every call goes through binding?., so this does nothing once the view is destroyed. The
     * category's titleRes and descriptionRes become the title and the button text, while the item
     * description is hidden.
     */
    fun showSuccessState() {
        binding?.backBtn?.setVisibility(0)
        binding?.title?.setText(getString(pushScreenType.category.titleRes))
        binding?.description?.setVisibility(8)
        binding?.setupAnim?.setAnimation(R.raw.first_scan_success)
        binding?.setupAnim?.playAnimation()
        binding?.btnCont?.setVisibility(0)
        binding?.btnContText?.setText(getString(pushScreenType.category.descriptionRes))
        binding?.btnCont?.setOnClickListener(
            DebouncedClickListener {
                getMainActivity()?.onFragmentExit(ExitReason.ON_STOP_SECURE, this@PushScreenFragment)
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; the fragment can outlive its view.
        binding = null
    }

    /**
     * Only strings are stored. The notification is saved as JSON, merged back into extraParams by
     * onCreate and parsed by onCreateView. ENTRY_SOURCE comes from extraParams, not from the
     * entrySource field.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(PUSH_SCREEN_TYPE, pushScreenType.name)
        outState.putString(ENTRY_SOURCE, extraParams[ENTRY_SOURCE] as? String)
        outState.putString(CLICKED_TRIGGER_NOTIFICATION, triggerNotification?.let {
            Gson().toJson(it)
        })
        outState.putString(START_FROM_SHORTCUT, extraParams[START_FROM_SHORTCUT] as? String)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection runs only while the view is at least STARTED and restarts after each stop;
        // only Failed triggers handleDone.
        viewLifecycleOwner.lifecycleScope
            .launch {
                viewLifecycleOwner
                    .lifecycle
                    .repeatOnLifecycle(Lifecycle.State.STARTED) {
                        viewModel
                            .state
                            .collect {
                                when (it) {
                                    is BaseViewModel.State.Loaded -> Unit
                                    is BaseViewModel.State.Failed -> {
                                        viewModel.handleDone()
                                    }
                                    else -> Unit
                                }
                            }
                    }
            }

        // Replaces any listener on backBtn; exits like the system back press.
        binding?.backBtn?.setOnClickListener(
            DebouncedClickListener {
                getMainActivity()?.onFragmentExit(ExitReason.ON_STOP_SECURE, this@PushScreenFragment)
            }
        )
    }
}
