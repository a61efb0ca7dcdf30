package com.zenbevex.superapp.light.duplicates

import android.os.Looper
import androidx.fragment.app.Fragment
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.ForwardCommand
import unnamed.HomeFragment
import unnamed.HomeFuncButtons
import unnamed.LaunchThreeDestination

/** Launches MainActivity and shows Home as a returning user's launch does; returns Home once its feature buttons are built. */
fun launchHome(): HomeFragment {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    activity.navigator.navigate(ForwardCommand(LaunchThreeDestination()))
    lateinit var home: HomeFragment
    idleUntil {
        home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().singleOrNull() ?: return@idleUntil false
        (home.binding?.funcContainer?.childCount ?: 0) > HomeFuncButtons.Entry.values().size
    }
    return home
}

/** Taps Home's button of the feature and returns the screen it opens. */
inline fun <reified F : Fragment> openFromHome(entry: HomeFuncButtons.Entry): F {
    val home = launchHome()
    home.binding!!.funcContainer.getChildAt(entry.ordinal).performClick()
    return shownScreen(home)
}

/** The screen of type F the activity of [home] shows once the navigation has run. */
inline fun <reified F : Fragment> shownScreen(home: HomeFragment): F {
    val manager = home.requireActivity().supportFragmentManager
    idleUntil { manager.fragments.any { it is F } }
    return manager.fragments.filterIsInstance<F>().single()
}

/** Lets the main looper (its clock moved on by [step] each round) and the IO work run until [condition] holds (at most 1000 rounds). */
fun idleUntil(step: Duration = Duration.ZERO, condition: () -> Boolean) {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idleFor(step)
        if (condition()) return
        Thread.sleep(10)
    }
    assertTrue("condition not reached", condition())
}
