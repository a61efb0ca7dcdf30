/*
 * Reacts to onboarding pager changes by logging one analytics event per selected position and
 * showing the host's action button; nothing here hides it again.
 */
package unnamed

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class OnboardingPageListener(val host: OnboardingFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        Analytics.getInstance().logEvent("onboarding_btn_$position")
        host.binding.actionButton.visibility = View.VISIBLE
    }

}
