package unnamed

import com.zenbevex.superapp.light.presentation.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The job StartLoadTask launches: the trash's delete request dialog.
 */
class ShowDeleteDialogContinuation(private val fragment: TrashFragment, private val activity: MainActivity, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.showDeleteDialogContinuation(activity)
}

private suspend fun TrashFragment.showDeleteDialogContinuation(activity: MainActivity) {
    val apiContext = requireContext().applicationContext
    val vm = viewModel
    val sm = vm.trashRepository
    // The selection snapshot is taken on the main dispatcher. Immediate avoids a re-dispatch when
    // already on main. Nothing chosen deletes the whole trash ("delete all permanently").
    val identityKey = withContext(Dispatchers.Main.immediate) { sm.getSelectedItems(apiContext) }.ifEmpty { vm.trashItems.value }
    val dialogCallback = ViewModelDispatcher(this, 2)
    val cta = TrashClearAction(this, identityKey)
    activity.showDeleteDialog(dialogCallback, cta, identityKey.size)
    // This is cleared only after the dialog call returns, so an earlier exception leaves it set.
    isRestoring = false
}
