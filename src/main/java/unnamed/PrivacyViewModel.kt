package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Privacy / onboarding start: Start gives consent and goes on to the onboarding; the two links open
 * in a browser; the not-finished dialog either leaves the app or goes back to this screen.
 */
class PrivacyViewModel(scope: ViewModelScope, private val context: Context) : BaseViewModel(scope) {

    fun onStartButtonClicked() {
        AppPrefKey.setConsentGiven(context)
        navigationEvents.postValue(NavigationCommand(OnboardingNextDirection(), true))
    }

    fun showUrl(url: String) {
        navigationEvents.postValue(NavigationCommand(object : ActivityDestination {
            override fun createIntent(): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        }, true))
    }

    fun onExitApp() {
        navigationEvents.postValue(BackToRootCommand())
    }

    fun onGoBackToWelcome() {
        navigationEvents.postValue(BackCommand())
    }

    companion object {
        const val PRIVACY_URL = "https://app-policy.example/privacy.html"
        const val TOS_URL = "https://vendor.example/terms.html"
    }
}
