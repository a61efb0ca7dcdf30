package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * What ContactsRepository reads of the contacts to merge and the changes it writes in one batch.
 */
class ContactMerge {
    data class AccountInfo(val name: String?, val type: String?, val dataSet: String?)

    data class RawContactEntry(val id: Long, val contactId: Long, val version: Long, val account: AccountInfo, val readOnly: Boolean)

    data class ContactEntry(val id: Long, val name: String, val rawContactId: Long?, val photoId: Long?)

    /** A data row (structured name or photo) of a raw contact. */
    data class DataRef(val id: Long, val rawContactId: Long, val readOnly: Boolean)

    data class RawContactBatch(
        val rawContacts: List<RawContactEntry>,
        val contacts: List<ContactEntry>,
        val nameRef: DataRef?,
        val photoRef: DataRef?
    )

    /**
     * The asserts on batch, one KEEP_TOGETHER exception per (type, rawContactId1, rawContactId2)
     * and the data rows made super-primary.
     */
    data class ChangeSet(
        val batch: RawContactBatch,
        val exceptions: List<Triple<Int, Long, Long>>,
        val dataUpdates: List<DataRef>
    ) {
        fun expectedCount(): Int = batch.rawContacts.size + batch.contacts.size + exceptions.size + dataUpdates.size
    }
}

/**
 * Checks of one group's merge: the repository it reads and writes through and the outcome.
 */
class MergeValidator(val resolver: ContactsRepository) {
    enum class MergeStatus(val errorCode: DuplicateContactsViewModel.ErrorCode) {
        PROVIDER(DuplicateContactsViewModel.ErrorCode.PROVIDER_ERROR),
        CHANGED(DuplicateContactsViewModel.ErrorCode.STALE_DATA),
        TOO_LARGE(DuplicateContactsViewModel.ErrorCode.TOO_LARGE),
        READ_ONLY(DuplicateContactsViewModel.ErrorCode.READ_ONLY_ACCOUNT),
        PERMISSION(DuplicateContactsViewModel.ErrorCode.PERMISSION_DENIED)
    }

    /** A null status is success; verified tells that writes were attempted. */
    data class MergeOutcome(val status: MergeStatus? = null, val verified: Boolean = false)
}

/**
 * The merge runs of the screen: one active pacer at a time, whose requested count lets the merge
 * go on group by group as the animation shows them.
 */
class ContactMergeQueue {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @Volatile
    var activePacer: Pacer? = null

    data class PacerState(val requestedCount: Int = 0, val paused: Boolean = false, val aborted: Boolean = false)

    class Pacer(val total: Int) {
        val state = MutableStateFlow(PacerState())
        var job: Job? = null

        /** Lets the merge go on up to group index lastIndex. */
        fun requestMore(lastIndex: Int) {
            state.update { it.copy(requestedCount = maxOf(it.requestedCount, lastIndex + 1)) }
        }

        /** Waits for the run to end; false when it was aborted. */
        suspend fun checkActive(): Boolean {
            job?.join()
            return !state.value.aborted
        }
    }
}
