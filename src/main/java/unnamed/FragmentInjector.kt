package unnamed

import com.zenbevex.superapp.light.presentation.activity.MainActivity

/**
 * One inject overload per screen. Overloads are picked at compile time from the argument's
 * declared type, so each screen is passed as its own class, and a new screen needs its own
 * overload here.
 */
interface FragmentInjector {
    /**
     * The only non-fragment target is the main activity.
     */
    fun inject(mainActivity: MainActivity)

    fun inject(fragment: DuplicateVideosFragment)
}
