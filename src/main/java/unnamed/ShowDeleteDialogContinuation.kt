package unnamed

import com.zenbevex.superapp.light.presentation.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun TrashFragment.showDeleteDialogContinuation(activity: MainActivity) {
    val apiContext = w().applicationContext
    val vm = viewModel
    val sm = vm.selectionManager
    // The selection snapshot is taken on the main dispatcher. Immediate avoids a re-dispatch when
    // already on main.
    val identityKey = withContext(Dispatchers.Main.immediate, SelectedSnapshotLambda(sm, apiContext, null))
    val dialogCallback = TrashDialogCallback(this, 2)
    val cta = TrashClearAction(this, identityKey)
    activity.showDeleteDialog(dialogCallback, cta, identityKey.size)
    // This is cleared only after the dialog call returns, so an earlier exception leaves it set.
    isRestoring = false
}
