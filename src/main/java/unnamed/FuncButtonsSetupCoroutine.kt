/*
 * Rebuilds the home screen's function buttons in two phases. First it writes click handlers, the
 * trash description and icon, and today-done flags onto FeatureType entries. Then it builds the
 * button order from HomeFuncButtons.Entry, appends TRASH, and inflates and configures one item
 * view per entry from that stored state, so the writes must come first. Inflation and setup run on
 * the caller's dispatcher. Only the attach step, done through BindingAttachCoroutine, switches to
 * Dispatchers.Main.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenbevex.superapp.light.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

/**
 * Fills the home screen's function buttons. Each FeatureType entry is shared, so every run
 * overwrites the handlers, descriptions and flags left by the previous run.
 */
class FuncButtonsSetupCoroutine(
    private val outerFragment: HomeFragment,
    private val appContext: Context
) {
    suspend fun run() {
        val f = outerFragment
        // Click handlers stored on FeatureType call the fragment through this weak reference, so
        // a handler that outlives the fragment does nothing.
        val fragmentRef = WeakReference(f)
        // Final order: the function of each HomeFuncButtons entry, then TRASH last.
        val funcItems = ArrayList<FeatureType>()
        FeatureType.JUNK.onClick = { fragmentRef.get()?.openJunk() }
        FeatureType.SYSTEM.onClick = { fragmentRef.get()?.openSystem() }
        FeatureType.DUPLICATE_PHOTOS.onClick = { fragmentRef.get()?.openDuplicatePhotos() }
        FeatureType.DUPLICATE_VIDEOS.onClick = { fragmentRef.get()?.openDuplicateVideos() }
        FeatureType.SCREENSHOTS.onClick = { fragmentRef.get()?.openScreenshots() }
        FeatureType.BIG_FILES.onClick = { fragmentRef.get()?.openBigFiles() }
        FeatureType.APPS_MANAGER.onClick = { fragmentRef.get()?.openAppsManager() }
        FeatureType.MEMORY_ANALYSIS.onClick = { fragmentRef.get()?.openMemoryAnalysis() }
        val ctx = appContext
        // isAutoDeleteSoon drives both the highlighted sub-description and the ongoing trash icon
        // below.
        val trashResult = TrashDeleter.getTrashInfo(ctx)
        val isComplete = trashResult.isAutoDeleteSoon
        var trashSize = 0L
        // This summed size only decides which description is shown; the displayed figure comes
        // from trashResult.trashSize and trashSizeUnit. With no items, the sum stays 0 and the
        // plain resource description is used.
        TrashDeleter.forEachTrashItem(ctx) { item -> trashSize += item.size }
        if (trashSize > 0L) {
            // With trashSize 12 and unit MB, this reads as the trash_full string followed by ": 12
            // MB".
            val description =
                "${ctx.getString(R.string.trash_full)}: " + "${trashResult.trashSize} " + trashResult.trashSizeUnit
            val subDescription =
                "${ctx.getString(R.string.auto_delete_after)}: " + "${trashResult.autoDeleteDays} ${ctx.getString(R.string.days)}"
            FeatureType.TRASH.description = FuncDescription.Text().apply {
                text = description
                subText = subDescription
                highlighted = isComplete
            }
        } else {
            FeatureType.TRASH.description = FuncDescription.Res(R.string.trash_description)
        }
        // Chosen independently of the summed size, so an empty trash can still get the ongoing
        // icon when auto-delete is soon.
        FeatureType.TRASH.icon = if (isComplete) {
            ProgressState.Ongoing().apply { value = R.drawable.trash_func_ongoing }
        } else {
            ProgressState.Regular(R.drawable.trash_func)
        }
        FeatureType.TRASH.onClick = { fragmentRef.get()?.openTrash() }
        FeatureType.CONTACTS.onClick = { fragmentRef.get()?.openContacts() }
        FeatureType.DANGEROUS_APPS.onClick = { fragmentRef.get()?.openDangerousApps() }
        FeatureType.SCHEDULER.onClick = { fragmentRef.get()?.openScheduler() }
        FeatureType.PREMIUM.onClick = { f.openPremium() }
        // Flags are refreshed only while the fragment is reachable; otherwise the values from an
        // earlier run remain. Entries not set here keep whatever isDoneToday they already hold.
        if (fragmentRef.get() != null) {
            FeatureType.DANGEROUS_APPS.isDoneToday = AppPrefKey.isTaskCompleted(
                ctx,
                AppPrefKey.DANGEROUS_APPS_TASK_TODAY_COMPLETED
            )
            FeatureType.JUNK.isDoneToday = AppPrefKey.isTaskCompleted(
                ctx,
                AppPrefKey.JUNK_TASK_TODAY_COMPLETED
            )
            FeatureType.SYSTEM.isDoneToday = AppPrefKey.isTaskCompleted(
                ctx,
                AppPrefKey.SYSTEM_TASK_TODAY_COMPLETED
            )
            FeatureType.DUPLICATE_PHOTOS.isDoneToday = AppPrefKey.isTaskCompleted(
                ctx,
                AppPrefKey.DUPLICATE_PHOTOS_TASK_TODAY_COMPLETED
            )
            FeatureType.DUPLICATE_VIDEOS.isDoneToday = AppPrefKey.isTaskCompleted(
                ctx,
                AppPrefKey.DUPLICATE_VIDEOS_TASK_TODAY_COMPLETED
            )
            FeatureType.SCREENSHOTS.isDoneToday = AppPrefKey.isTaskCompleted(
                ctx,
                AppPrefKey.SCREEN_SHOTS_TASK_TODAY_COMPLETED
            )
            FeatureType.BIG_FILES.isDoneToday = AppPrefKey.isTaskCompleted(
                ctx,
                AppPrefKey.BIG_FILES_TASK_TODAY_COMPLETED
            )
            FeatureType.CONTACTS.isDoneToday = AppPrefKey.isTaskCompleted(
                ctx,
                AppPrefKey.DUPLICATE_CONTACTS_TASK_TODAY_COMPLETED
            )
        }
        // The declaration order of Entry values determines button order; the list is presized to
        // that count.
        val entries = HomeFuncButtons.Entry.values()
        val functions = ArrayList<FeatureType>(entries.size)
        for (entry in entries) {
            functions.add(entry.button.function)
        }
        funcItems.addAll(functions)
        // Constant-false condition: the premium entry is never inserted here
        if (1 == 0) {
            funcItems.add((1..3).random(), FeatureType.PREMIUM)
        }
        funcItems.add(FeatureType.TRASH)
        val iterator = funcItems.iterator()

        while (iterator.hasNext()) {
            val funcItem: FeatureType = iterator.next()
            // Checked per item: once the fragment is gone, each remaining item is skipped, but the
            // loop still runs to the end.
            fragmentRef.get()?.let {
                val func = funcItem
                val inflater = it.inflater
                val j = R.layout.item_func_home_btn
                // With a null root, the item root's layout attributes are not turned into
                // LayoutParams; addView later supplies default ones.
                val view = inflater.inflate(j, null, false)

                val category = func.category
                // Each inflated view is fresh, so both containers are set explicitly: PREMIUM
                // shows containerPremium, and every other category shows container.
                if (category == FuncCategory.PREMIUM) {
                    val container = view.findViewById<RelativeLayout>(R.id.container)!!
                    container.visibility = View.GONE
                    val containerPremium = view.findViewById<RelativeLayout>(R.id.containerPremium)!!
                    containerPremium.visibility = View.VISIBLE
                } else {
                    val container2 = view.findViewById<RelativeLayout>(R.id.container)!!
                    container2.visibility = View.VISIBLE
                    val containerPremium2 = view.findViewById<RelativeLayout>(R.id.containerPremium)!!
                    containerPremium2.visibility = View.GONE
                }

                // Both branches set the same R.id.icon ImageView; only the drawable source
                // differs.
                when (val type = func.icon) {
                    is ProgressState.Regular -> {
                        val icon = view.findViewById<ImageView>(R.id.icon)!!
                        icon.setImageResource(type.value)
                    }
                    is ProgressState.Ongoing -> {
                        val iconOngoing = view.findViewById<ImageView>(R.id.icon)!!
                        iconOngoing.setImageResource(type.value)
                    }
                }

                f.runIfAttached { f.bindFuncTitle(view, func) }

                when (val description2 = func.description) {
                    is FuncDescription.Res -> {
                        val descText = view.findViewById<TextView>(R.id.description)!!
                        descText.setText(description2.textRes)
                    }
                    is FuncDescription.Text -> {
                        // Only Text descriptions make subDescription visible; Res descriptions
                        // leave it as inflated.
                        val descTextView = view.findViewById<TextView>(R.id.description)!!
                        descTextView.text = description2.text
                        view.findViewById<View>(R.id.subDescription)!!.visibility = View.VISIBLE
                        val subDescTextView = view.findViewById<TextView>(R.id.subDescription)!!
                        subDescTextView.text = description2.subText
                        // requireContext throws when the fragment is not attached, hence the
                        // activity and isAdded guard; highlighted carries the isAutoDeleteSoon
                        // flag.
                        if (description2.highlighted && f.activity != null && f.isAdded) {
                            val subDescColor = view.findViewById<TextView>(R.id.subDescription)!!
                            subDescColor.setTextColor(f.requireContext().getColor(R.color.color_badge_notdone))
                        }
                    }
                }

                // The arrow animates only for CLEANING items not yet done today.
                if (category == FuncCategory.CLEANING && !func.isDoneToday) {
                    val anim = AnimationUtils.loadAnimation(ctx, R.anim.left_and_right)
                    val arrowView = view.findViewById<ImageView>(R.id.arrow)!!
                    arrowView.animation = anim
                }

                // The three badge blocks write the same R.id.badge in turn, so later ones win. For
                // example, an advanced item done today ends with the done text and badge_done_bg.
                // Badge text is set only when the fragment is attached, but the background is set
                // regardless.
                if (func.isAdvanced) {
                    if (it.activity != null && it.isAdded) {
                        val badge = view.findViewById<TextView>(R.id.badge)!!
                        badge.text = it.requireContext().getString(R.string.advanced)
                    }
                    val badgeBg = view.findViewById<TextView>(R.id.badge)!!
                    badgeBg.setBackgroundResource(R.drawable.badge_advanced_bg)
                }

                if (category == FuncCategory.SECURITY) {
                    if (it.activity != null && it.isAdded) {
                        val badge = view.findViewById<TextView>(R.id.badge)!!
                        badge.text = it.requireContext().getString(R.string.security)
                    }
                    val badgeBg = view.findViewById<TextView>(R.id.badge)!!
                    badgeBg.setBackgroundResource(R.drawable.badge_security_bg)
                }

                if (func.isDoneToday) {
                    if (it.activity != null && it.isAdded) {
                        val badge = view.findViewById<TextView>(R.id.badge)!!
                        badge.text = it.requireContext().getString(R.string.done)
                    }
                    val badgeDoneBg = view.findViewById<TextView>(R.id.badge)!!
                    badgeDoneBg.setBackgroundResource(R.drawable.badge_done_bg)
                }

                // onClick is read at click time, so a handler reassigned by a later run is the one
                // invoked.
                view.setOnClickListener(DebouncedClickListener { func.onClick?.invoke() })

                // The call suspends until the attach finishes on Main, so items are added to the
                // container in list order.
                withContext(Dispatchers.Main) {
                    BindingAttachCoroutine(it, view).run()
                }
            }
        }

    }
}
