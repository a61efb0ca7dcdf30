package unnamed

import android.content.ContentResolver
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref.BooleanRef

class DuplicateContactsMergeJob(
    private val settings: BooleanRef,
    private val viewModel: DuplicateContactsViewModel,
    private val resolver: ContentResolver
) {

    suspend operator fun invoke(scope: ContactMergeQueue.Pacer) {
        try {
            // When the setting is off, the job returns without touching any state.
            if (!settings.element) return
            viewModel.fetchDuplicates(resolver)
        } catch (t: CancellationException) {
            throw t
        } catch (e: Exception) {
            // Only the run whose pacer is still mergeQueue.activePacer clears the lists and sets the
            // status, so a superseded run cannot wipe or overwrite a newer one's.
            if (viewModel.mergeQueue.activePacer == scope) {
                viewModel.mergeFailed = true
                viewModel.fullDuplicates.clear()
                viewModel.phoneDuplicates.clear()
                viewModel.emailDuplicates.clear()
                viewModel.nameDuplicates.clear()
                viewModel.selectedCategoryList = emptyList()
                viewModel.contacts.postValue(arrayListOf())
                viewModel.totalContacts = 0
                viewModel.selectedCount.postValue(0)
                viewModel.mergeError = DuplicateContactsViewModel.ErrorCode.PROVIDER_ERROR
            }
        }
    }
}
