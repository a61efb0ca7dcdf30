package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

/**
 * The first screen of every launch; the launch intent's extras are its extra params.
 */
class SplashDestination(private val params: Map<String, Any?>) : FragmentDestination {
    override fun createFragment(factory: FragmentFactory): Fragment =
        SplashFragment().also { it.setExtraParams(params) }
}

/**
 * Splash launch type 1 (first run): the start screen.
 */
class LaunchOneDestination : FragmentDestination {
    override fun createFragment(factory: FragmentFactory): Fragment = StartScreenFragment()
}

/**
 * Splash launch type 2 (consent given, first run not finished): the quick scan, as the start
 * screen opens it once consent is given.
 */
class LaunchTwoDestination(private val params: Map<String, Any?>) : FragmentDestination {
    override fun createFragment(factory: FragmentFactory): Fragment =
        QuickScanFragment().also { it.setExtraParams(params) }
}

/**
 * Splash launch type 3 (returning user): the home screen.
 */
class LaunchThreeDestination : FragmentDestination {
    override fun createFragment(factory: FragmentFactory): Fragment = HomeFragment()
}

/**
 * The push screen; its type comes from PUSH_SCREEN_TYPE in params.
 */
class PushDestination(private val params: Map<String, Any?>) : FragmentDestination {
    override fun createFragment(factory: FragmentFactory): Fragment =
        PushScreenFragment().also { it.setExtraParams(params) }
}
