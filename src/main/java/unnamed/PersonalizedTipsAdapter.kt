/*
 * Binds scan tips into RecyclerView rows, each with an optional colored category header, an icon,
 * a title, a status description and a call-to-action area styled by category and completion. The
 * rows come from items, but every bind also reads ScanTipType.tipList() to decide header placement
 * and to find the first tip that is neither completed nor skipped. That tip gets the "current" CTA
 * background and the visible animation. Taps go through DebouncedClickListener to the listener
 * given at construction.
 */
package unnamed

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.light.R

/**
 * Binds tips from items, but header placement and the first-pending highlight come from
 * ScanTipType.tipList(), so positions here may differ from positions in the full list.
 */
class PersonalizedTipsAdapter(
    private val items: ArrayList<ScanTipType>,
    private val listener: (ScanTipType) -> Unit
) : RecyclerView.Adapter<PersonalizedTipsAdapter.TipViewHolder>() {


    /** check if the tip is the first pending (uncompleted and unskipped) tip of the full list */
    private fun isFirstPending(tip: ScanTipType): Boolean {
        // This uses a reference comparison, so a tip matches only if items holds the same instance
        // that tipList() returns. When every tip is completed or skipped, pending is null and no
        // tip matches.
        val pending = ScanTipType.tipList().firstOrNull { !it.isCompleted && !it.isSkipped }
        return tip === pending
    }

    /**
     * The count comes from items, not from the full tip list used for headers.
     */
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: TipViewHolder, position: Int) {
        val tip: ScanTipType = items[position]
        val binding: PersonalizedTipItemBinding = holder.binding
        val res: Resources = holder.itemView.context.resources

        val fullTipList = ScanTipType.tipList()
        // indexOf gives -1 for a tip missing from the full list, which fails every header check.
        // For example, with categories [Cleanliness, Cleanliness, Security], indexes 0 and 2 get
        // headers and index 1 does not.
        val currentTipRealpos = fullTipList.indexOf(tip)

        // a category header is shown above the first tip of each category
        if (currentTipRealpos == 0 || (
            fullTipList.isNotEmpty() &&
            currentTipRealpos > 0 &&
            currentTipRealpos < fullTipList.size &&
            fullTipList[currentTipRealpos - 1].category != tip.category)
        ) {
            val name = binding.categoryName
            name.visibility = VISIBLE
            // The text is cleared first, so a Memory header stays visible but empty.
            name.text = ""
            when(tip.category){
                TipCategory.Cleanliness -> {
                    name.text = "${res.getString(R.string.cleaning)}: ${ScanTipType.legacyCatName(tip.category)}"
                    name.setTextColor(res.getColor(R.color.color_technical_default))
                }
                TipCategory.Security -> {
                    name.text = "${res.getString(R.string.safety)}: ${ScanTipType.legacyCatName(tip.category)}"
                    name.setTextColor(res.getColor(R.color.color_button_premium))
                }
                TipCategory.Memory -> {
                }
            }
        } else {
            binding.categoryName.visibility = GONE
        }

        val icon = binding.icon
        val ctaButtonBg = binding.ctaBg
        val ctaCompleteStatus = binding.ctaCompleteStatus
        val ctaText = binding.ctaText
        val description = binding.description
        val iconRes = tip.iconRes
        val textRes = tip.statusRes

        icon.setImageDrawable(res.getDrawable(iconRes))
        binding.title.text = res.getString(tip.titleRes)
        // detail is shown only when permissions are granted and the tip is either completed or has
        // a non-empty detail. Otherwise the row asks for access in the not-done color.
        if (tip.hasPermissions() && (tip.isCompleted || tip.detail != "")) {
            description.text = tip.detail
            description.setTextColor(
                if (tip.isCompleted && textRes == R.string.threats_verified) {
                    res.getColor(R.color.color_badge_done)
                } else if (tip.isCompleted && textRes == R.string.completed) {
                    res.getColor(R.color.color_badge_done)
                } else {
                    res.getColor(R.color.color_tabbar_content_non_active)
                }
            )
        } else {
            description.text = res.getString(R.string.access_required)
            description.setTextColor(res.getColor(R.color.color_badge_notdone))
        }
        // Completed tips replace the text with their status string but keep the color chosen
        // above.
        if (tip.isCompleted) {
            description.text = res.getString(textRes)
        }

        when (tip.category) {
            TipCategory.Memory -> {
            }

            TipCategory.Cleanliness -> {
                ctaCompleteStatus.setImageResource(R.drawable.personalized_tips_completed_cleaning)
                // The first pending tip gets the filled "current" background with contrasting
                // text. Other tips get the outlined style in the category color.
                if (isFirstPending(tip)) {
                    ctaButtonBg.setBackgroundResource(R.drawable.personalized_tips_cta_cleaning_current_bg)
                    ctaText.setTextColor(res.getColor(R.color.color_background_main))
                } else {
                    ctaButtonBg.setBackgroundResource(R.drawable.personalized_tips_cta_cleaning_bg)
                    ctaText.setTextColor(res.getColor(R.color.color_technical_default))
                }
            }

            TipCategory.Security -> {
                ctaCompleteStatus.setImageResource(R.drawable.personalized_tips_completed_security)
                if (isFirstPending(tip)) {
                    ctaButtonBg.setBackgroundResource(R.drawable.personalized_tips_cta_security_current_bg)
                    ctaText.setTextColor(res.getColor(R.color.white))
                } else {
                    ctaButtonBg.setBackgroundResource(R.drawable.personalized_tips_cta_security_bg)
                    ctaText.setTextColor(res.getColor(R.color.color_button_premium))
                }
            }
        }

        if (tip.isCompleted) {
            ctaCompleteStatus.visibility = VISIBLE
        } else {
            ctaCompleteStatus.visibility = GONE
        }
        binding.ctaAnim.visibility = if (isFirstPending(tip)) VISIBLE else GONE

        if (tip.isCompleted) {
            // INVISIBLE rather than GONE keeps the CTA's space in the layout, so completed rows
            // keep the same size.
            ctaButtonBg.visibility = INVISIBLE
        } else {
            ctaButtonBg.visibility = VISIBLE
        }
        // This runs after the earlier color choices, so the not-done color wins for uncompleted
        // alert tips.
        if (!tip.isCompleted && tip.isAlert) {
            description.setTextColor(res.getColor(R.color.color_badge_notdone))
        }

        // The listener is reset on each bind, so a recycled row reports the tip it was last bound
        // to.
        binding.itemRoot.setOnClickListener(DebouncedClickListener {
            listener(tip)
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = PersonalizedTipItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TipViewHolder(binding)
    }

    class TipViewHolder(val binding: PersonalizedTipItemBinding) : RecyclerView.ViewHolder(binding.root)
}
