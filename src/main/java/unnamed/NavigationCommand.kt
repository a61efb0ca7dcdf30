package unnamed

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

/**
 * What a view model asks the navigator to do. The plain form carries a destination and is opened
 * forward (with a back-stack entry) when forward is true, in place of the current screen otherwise.
 */
open class NavigationCommand(val destination: Any?, val forward: Boolean) {
    /**
     * Set once the navigator has run the command, so a re-delivered LiveData value (a new observer
     * after recreation) is not run twice.
     */
    var handled = false
}

class ForwardCommand(destination: Any) : NavigationCommand(destination, true)

class ReplaceCommand(destination: Any) : NavigationCommand(destination, false)

class BackToRootCommand : NavigationCommand(null, false)

class BackCommand : NavigationCommand(null, false)

/**
 * A screen the navigator puts into the activity's container.
 */
interface FragmentDestination {
    fun createFragment(factory: FragmentFactory): Fragment

    /**
     * True replaces the fragments in the container; false adds the new one over them.
     */
    fun replacesContainer(): Boolean = true

    /**
     * The tag and back-stack name of the fragment.
     */
    fun key(): String = javaClass.name
}

/**
 * A destination outside the app's fragments, started as an activity.
 */
interface ActivityDestination {
    fun createIntent(): Intent

    fun startOptions(): Bundle? = null
}
