/*
 * Shows a list of DangerCategory items as RecyclerView rows, picking backgrounds, the Lottie-style
 * animation and a mark icon from each item's isDanger and isCleared flags. onBindViewHolder first
 * sets a base look from isDanger alone, then overrides parts of it for one of three states:
 * cleared, first pending, or any other pending item. The first-pending check does not use the
 * adapter's own items; it asks DangerCategory.forContext for the app-wide list and compares by
 * identity. Taps on emptyLayout go through DebouncedClickListener to listener with the bound item.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.app.App

class DangerAppAdapter(
    val items: ArrayList<DangerCategory>,
    val listener: (DangerCategory) -> Unit
) : RecyclerView.Adapter<DangerAppAdapter.ViewHolder>() {

    /**
     * Holds the row binding; the row's root view is binding.headerLayout.
     */
    class ViewHolder(val binding: DangerAppItemBinding): RecyclerView.ViewHolder(binding.headerLayout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DangerAppItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dangerAppItem = items[position]
        val binding = holder.binding
        val resources = holder.itemView.context.resources

        val iconImage = binding.iconImage
        val animationView = binding.animationView
        val footerLayout = binding.footerLayout

        iconImage.setImageDrawable(resources.getDrawable(dangerAppItem.iconRes))
        binding.subtitleText.text = resources.getString(dangerAppItem.subtitleRes)
        binding.titleText.text = resources.getString(dangerAppItem.titleRes)
        // Both views are hidden on every bind because holders are recycled; only the state
        // branches below make them visible again.
        binding.contentLayout.visibility = View.GONE
        val arrowImage = binding.arrowImage
        arrowImage.visibility = View.GONE

        // Base look depends on isDanger only; the state branches below may replace the footer
        // background and the animation.
        val isDanger = dangerAppItem.isDanger
        val emptyLayout = binding.emptyLayout
        if (isDanger) {
            emptyLayout.setBackgroundResource(R.drawable.danger_bg)
            footerLayout.setBackgroundResource(R.drawable.dangerous_apps_danger_lock_bg)
            animationView.setAnimation(R.raw.dangerous_apps_bell)
        } else {
            emptyLayout.setBackgroundResource(R.drawable.func_btn_bg)
            footerLayout.setBackgroundResource(R.drawable.main_back_color_rounded_bg)
            animationView.setAnimation(R.raw.dangerous_apps_right_arrow)
        }

        // State priority is cleared, then first pending, then any other pending item.
        if (dangerAppItem.isCleared) {
            arrowImage.visibility = View.VISIBLE
            if (isDanger) {
                footerLayout.setBackgroundResource(R.drawable.dangerous_apps_not_locked_danger_bg)
                arrowImage.setImageDrawable(resources.getDrawable(R.drawable.dangerous_apps_not_locked_danger_mark))
            } else {
                footerLayout.setBackgroundResource(R.drawable.dangerous_apps_not_locked_bg)
                arrowImage.setImageDrawable(resources.getDrawable(R.drawable.dangerous_apps_not_locked_mark))
            }
        } else if (isFirstPending(dangerAppItem)) {
            binding.contentLayout.visibility = View.VISIBLE
            if (isDanger) {
                // A dangerous first-pending row keeps the danger lock footer set by the base step.
                animationView.setAnimation(R.raw.dangerous_apps_bell)
            } else {
                footerLayout.setBackgroundResource(R.drawable.dangerous_apps_current_lock_bg)
                animationView.setAnimation(R.raw.dangerous_apps_right_arrow)
            }
        } else {
            arrowImage.visibility = View.VISIBLE
        }

        emptyLayout.setOnClickListener(
            DebouncedClickListener {
                listener(dangerAppItem)
            }
        )
    }

    companion object {
        // True when the item is the first one in the app-wide list that is not yet cleared.
        @JvmStatic
        fun isFirstPending(item: DangerCategory): Boolean {
            val appActiveState = App.appActiveState
            // If the app context cannot be read, the method returns false instead of throwing.
            val context = try {
                App.AppContextHolder.appContext
            } catch (e: Exception) {
                null
            } ?: return false
            val items = DangerCategory.forContext(context)
            val index = items.indexOfFirst {
                !it.isCleared
            }
            // index is -1 when every item is cleared, and === means only the same instance held in
            // that list matches, not an equal copy.
            return index >= 0 && items[index] === item
        }
    }
}
