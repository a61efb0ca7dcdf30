package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.zenbevex.superapp.light.presentation.fragments.trusted.TrustedFragment

/** The settings hub's rows, each opening its screen or link through the navigator. */
class SettingsViewModel(eventBus: ViewModelScope) : BaseViewModel(eventBus) {

    fun openSetup() = open(ScreenDestination { SetupFragment() })

    fun openGeneralSettings() = open(FragmentFactoryAdapter(emptyMap<String, Any?>()))

    /** The app follows the system language: the row opens the system's language settings. */
    fun openLanguage() = open(LinkDestination(Intent(Settings.ACTION_LOCALE_SETTINGS)))

    fun openTrustedList() = open(ScreenDestination { TrustedFragment() })

    fun openPremium() = open(MapResultFactory(mapOf("source" to "settings")))

    fun openSubscriptionManagement() = open(LinkDestination(AppPrefKey.SUBSCRIPTION_MANAGEMENT_LINK.key))

    fun openPrivacyPolicy() = open(LinkDestination(AppPrefKey.PRIVACY_LINK.key))

    fun openTermsOfService() = open(LinkDestination(AppPrefKey.TOS_LINK.key))

    fun openSupport() = open(LinkDestination(AppPrefKey.MAIL_LINK.key))

    private fun open(destination: Any) {
        navigationEvents.postValue(NavigationCommand(destination, true))
    }
}

/** A screen of the app, built when the navigator opens it. */
class ScreenDestination(private val create: () -> Fragment) : FragmentDestination {
    override fun createFragment(factory: FragmentFactory): Fragment = create()

    override fun key(): String = create.javaClass.name
}

/** A link (web page, mail, store) or system screen, opened as an activity. */
class LinkDestination(private val intent: Intent) : ActivityDestination {
    constructor(link: String) : this(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    override fun createIntent(): Intent = intent
}
