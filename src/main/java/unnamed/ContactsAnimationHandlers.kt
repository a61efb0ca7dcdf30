package unnamed

import androidx.lifecycle.lifecycleScope
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * One tick of the contacts animation: the bar shows the elapsed milliseconds and the status line
 * steps through the groups, one per time slice.
 */
class AnimationTickHandler(
    private val fragment: DuplicateContactsFragment,
    private val items: List<ContactsListModel>,
    private val index: Ref.IntRef,
    private val slice: Int,
    private val animRes: Int,
    private val pacer: MergeQueue.Pacer?,
    private val isTitledSearch: Boolean,
) : (Long) -> Unit {
    override fun invoke(elapsed: Long) {
        val b = fragment.binding ?: return
        if (fragment.view == null) return
        b.cleanStatusProgressBar.progress = elapsed.toInt()
        b.cleanStatusProgressText.text = "${elapsed * 100 / 25000} %"
        val current = (elapsed / slice).toInt()
        if (current != index.element && current < items.size) {
            index.element = current
            val group = items[current]
            b.searchStatus.text = group.contacts.firstOrNull()?.displayName ?: group.attribute
        }
    }
}

/**
 * The end of the contacts animation: a merge run waits for its pacer's job, then the screen asks
 * for its result (clean_result after a merge, search_result after the scan).
 */
class AnimationFinishHandler(
    private val fragment: DuplicateContactsFragment,
    private val pacer: MergeQueue.Pacer?,
    private val items: List<ContactsListModel>,
    private val animRes: Int,
) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            pacer?.job?.join()
            fragment.requestPostAction(
                "duplicate_contacts",
                if (animRes == R.raw.trash) "clean_result" else "search_result"
            )
        }
    }
}

/**
 * Takes over a merge resumed by startLoading: waits for it, then asks for the clean result.
 */
class MergeResultCollector(
    private val pacer: MergeQueue.Pacer?,
    private val fragment: DuplicateContactsFragment,
) {
    suspend fun collect() {
        pacer?.job?.join()
        fragment.requestPostAction("duplicate_contacts", "clean_result")
    }
}
