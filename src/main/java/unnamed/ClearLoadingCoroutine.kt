/*
 * Sets the view model's permission flag to false; callers run this on Main.
 */
package unnamed

class ClearLoadingCoroutine(private val viewModel: DuplicateVideosViewModel){

    suspend fun run() {
        viewModel.permissionMutable.value = false
    }

}
