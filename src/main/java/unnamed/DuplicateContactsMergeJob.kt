package unnamed

import android.content.ContentResolver
import java.util.concurrent.CancellationException

class DuplicateContactsMergeJob(
    private val settings: BooleanHolder,
    private val viewModel: DuplicateContactsViewModel,
    private val resolver: ContentResolver
) {

    suspend operator fun invoke(scope: MergeJobToken) {
        try {
            // When the setting is off, the job returns without touching any state.
            if (!settings.value) return
            viewModel.fetchDuplicates(resolver)
        } catch (t: CancellationException) {
            throw t
        } catch (e: Exception) {
            viewModel.hasFailed = true
            viewModel.duplicateGroups.clear()
            viewModel.mergedContacts.clear()
            viewModel.skippedContacts.clear()
            viewModel.pendingContacts.clear()
            viewModel.contactCache.clear()
            viewModel.contactsLiveData.value = arrayListOf()
            viewModel.loadedCount = 0
            viewModel.updateState()
            // Only the run whose token still matches lifecycle.pacer sets the status, so a
            // superseded run cannot overwrite a newer one's status.
            if (viewModel.lifecycle.pacer == scope) {
                viewModel.status = MergeStatus.PROVIDER
            }
        }
    }
}
