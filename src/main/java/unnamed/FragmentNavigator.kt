/*
 * Carries out navigation commands for one activity. Activity destinations start another activity;
 * fragment destinations are committed into a single container through the fragment manager.
 * backStackNames mirrors the back-stack entries this navigator pushed, and each single pop removes
 * its last name. That list is checked before popping to choose between popping a fragment and
 * finishing the activity. navigateAll first rebuilds the list from the fragment manager's real
 * back stack and then runs its commands in order.
 */
package unnamed

import android.content.ActivityNotFoundException
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

class FragmentNavigator(
    activity: FragmentActivity,
    containerId: Int
) {
    val activity = activity
    val containerId = containerId
    val fragmentManager = activity.supportFragmentManager
    val fragmentFactory = this.fragmentManager.fragmentFactory
    /**
     * Names pushed to the fragment back stack, newest last. Its size tells whether a fragment pop
     * is possible.
     */
    val backStackNames = ArrayList<String>()

    fun commitFragment(
        destination: FragmentDestination,
        addToBackStack: Boolean
    ) {
        val fragment =
            destination.createFragment(
                factory = this.fragmentFactory
            )
        val fm = this.fragmentManager
        val transaction = fm.beginTransaction()
        // Lets the fragment manager reorder and optimise the operations within this transaction.
        transaction.setReorderingAllowed(true)
        // Looks up the current fragment in the container; the result is not used.
        fm.findFragmentById(this.containerId)
        // Replacing removes whatever is in the container first; adding stacks the new fragment on
        // top of it. In both cases the destination key becomes the fragment tag.
        if (destination.replacesContainer()) {
            val tag = destination.key()
            transaction.replace(this.containerId, fragment, tag)
        } else {
            transaction.add(this.containerId, fragment, destination.key())
        }
        // The same key names the back-stack entry and is recorded in backStackNames, so a later
        // pop can remove it from both.
        if (addToBackStack) {
            transaction.addToBackStack(destination.key())
            this.backStackNames.add(destination.key())
        }
        // commit only schedules the transaction. navigateAll flushes pending transactions before
        // it reads the stack.
        transaction.commit()
    }

    fun navigate(command: NavigationCommand) {
        when (command) {
            is ForwardCommand -> {
                val destination = command.destination
                // Activity destinations never touch the fragment stack. A missing handler is
                // ignored, and the navigator stays where it is.
                if (destination is ActivityDestination) {
                    val intent = destination.createIntent()
                    try {
                        this.activity.startActivity(intent, destination.startOptions())
                    } catch (e: ActivityNotFoundException) {
                        // No activity can handle the intent; nothing to do.
                    }
                    return
                }
                if (destination is FragmentDestination) {
                    // Forward fragments always get a back-stack entry, so a later Back returns to
                    // the previous fragment.
                    commitFragment(destination, true)
                    return
                }
            }
            is ReplaceCommand -> {
                val destination = command.destination
                if (destination is ActivityDestination) {
                    val intent = destination.createIntent()
                    try {
                        this.activity.startActivity(intent, destination.startOptions())
                    } catch (e: ActivityNotFoundException) {
                        // No activity can handle the intent; the current one is finished anyway.
                    }
                    // Replace for an activity finishes the current activity even when the start
                    // failed.
                    this.activity.finish()
                    return
                }
                if (destination is FragmentDestination) {
                    // When an entry was pushed, the top one is popped and the new fragment is
                    // pushed in its place, so the depth stays the same: names [A, B] become [A,
                    // C]. With no entry, the fragment is committed without a back-stack entry.
                    if (this.backStackNames.isNotEmpty()) {
                        this.fragmentManager.popBackStack()
                        this.backStackNames.removeAt(this.backStackNames.size - 1)
                        commitFragment(destination, true)
                        return
                    }
                    commitFragment(destination, false)
                    return
                }
            }
            is BackToRootCommand -> {
                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, matching the cleared
                // list.
                this.backStackNames.clear()
                this.fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            is BackCommand -> {
                // Back pops one fragment when any was pushed. It finishes the activity only when
                // the list is empty.
                if (this.backStackNames.isNotEmpty()) {
                    this.fragmentManager.popBackStack()
                    this.backStackNames.removeAt(this.backStackNames.size - 1)
                    return
                }
                this.activity.finish()
            }
            // The plain command of the view models: forward keeps a back-stack entry.
            else -> command.destination?.let {
                // Recurses once with the matching concrete command; a null destination does
                // nothing.
                navigate(if (command.forward) ForwardCommand(it) else ReplaceCommand(it))
            }
        }
    }

    fun navigateAll(
        vararg commands: NavigationCommand
    ) {
        val fragmentManager =
            this.fragmentManager
        // Runs queued transactions first, so backStackEntryCount and the entry names reflect the
        // real stack.
        fragmentManager.executePendingTransactions()
        this.backStackNames.clear()
        // Copies names oldest first. An entry without a name makes the !! throw, so every entry
        // must have been added with a name, as commitFragment does.
        repeat(
            times = fragmentManager.backStackEntryCount
        ) { index ->
            val name =
                fragmentManager
                    .getBackStackEntryAt(
                        index
                    )
                    .name!!
            this.backStackNames.add(
                element = name
            )
        }
        // Commands run in order against the rebuilt list. The catch rethrows unchanged, so the
        // first failing command stops the rest.
        for (command in commands) {
            try {
                navigate(command)
            } catch (e: RuntimeException) {
                throw e
            }
        }
    }
}
