package unnamed

import android.provider.ContactsContract
import com.zenbevex.superapp.light.presentation.fragments.duplicates.contacts.adapter.model.ContactModel
import com.zenbevex.superapp.light.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Merges one duplicate group on the IO dispatcher. A null outcome status means success, and every
 * rejection happens before any write unless noted.
 */
suspend fun mergeGroup(
    groups: MutableList<ContactsListModel>,
    groupIndex: Int,
    changed: BooleanRef,
    viewModel: DuplicateContactsViewModel,
    validator: MergeValidator,
    mergeJobToken: MergeJobToken
) {
    val group = groups[groupIndex]
    val outcome = withContext(Dispatchers.IO) {
        val ids = group.contacts.map(ContactModel::contactId).toSet()
        val requestedMainId = group.mainContactId
        val providerChangedStatus =
            MergeValidator.MergeStatus.PROVIDER
        val changedStatus =
            MergeValidator.MergeStatus.CHANGED
        val tooLargeStatus =
            MergeValidator.MergeStatus.TOO_LARGE
        val readOnlyStatus =
            MergeValidator.MergeStatus.READ_ONLY
        val resolver = validator.resolver

        // A group needs at least two distinct contacts, and its main contact must be one of them.
        // Otherwise the list is stale and is reported as CHANGED.
        if (ids.size < 2 || requestedMainId !in ids) {
            return@withContext MergeValidator.MergeOutcome(status = changedStatus)
        }
        // Groups of more than 30 contacts are refused before anything is read.
        if (ids.size > 30) {
            return@withContext MergeValidator.MergeOutcome(
                status = tooLargeStatus
            )
        }
        var permissionedRead = false
        try {
            val snapshot =
                resolver.loadContactDetails(
                    ids,
                    requestedMainId
                )
            val details = snapshot.contacts
            val currentRows = snapshot.rows()
            // Raw rows are capped at 30 as well, since one contact can own several rows.
            if (currentRows.size > 30) {
                return@withContext MergeValidator.MergeOutcome(status = tooLargeStatus)
            }
            // The snapshot must cover exactly the requested contacts with no repeated row id. Any
            // mismatch means the data moved since the list was built.
            if (currentRows.map { it.contactId }.toSet() != ids ||
                details.map { it.contactId }.toSet() != ids ||
                currentRows.map { it.rowId() }.distinct().size != currentRows.size
            ) {
                return@withContext MergeValidator.MergeOutcome(status = changedStatus)
            }
            val primary =
                details.single { contact ->
                    contact.contactId == requestedMainId
                }
            val phoneTargets =
                ArrayList<MergeValidator.MergeTarget>()
            // A phone target is needed only when some contact's key differs from the primary's
            // key.
            val needsPhoneAggregation =
                details.any { detail ->
                    detail.key != primary.key
                }
            if (needsPhoneAggregation) {
                val phoneTarget =
                    snapshot.primary
                        ?: return@withContext MergeValidator.MergeOutcome(status = readOnlyStatus)
                phoneTargets += phoneTarget
            }
            if (primary.groupKey != null) {
                val groupTarget =
                    snapshot.secondary
                        ?: return@withContext MergeValidator.MergeOutcome(status = readOnlyStatus)
                phoneTargets += groupTarget
            }
            // Each target must be unchanged, belong to the main contact and not be super-primary.
            // Otherwise the merge is refused as READ_ONLY.
            val phoneTargetRowsWritable = phoneTargets.all { target ->
                !target.changed &&
                    currentRows.any { row ->
                        row.rowId() == target.rowId &&
                            row.contactId == requestedMainId &&
                            !row.isSuperPrimary
                    }
            }
            if (!phoneTargetRowsWritable) {
                return@withContext MergeValidator.MergeOutcome(status = readOnlyStatus)
            }
            val finalRowIds =
                currentRows.map { it.rowId() }.sorted()
            // Every unordered pair of the rows that end up in one aggregate
            val retiredIds =
                buildList {
                    // n rows give n(n-1)/2 pairs. For example, rows [3, 5, 9] give (3,5), (3,9)
                    // and (5,9), and 30 rows give 435.
                    finalRowIds.forEachIndexed { index, rowId ->
                        finalRowIds.drop(index + 1).forEach { otherId ->
                            add(rowId to otherId)
                        }
                    }
                }
            val plan =
                MergeValidator.MergePlan(
                    snapshot = snapshot,
                    primary = primary,
                    phoneTargets = phoneTargets,
                    retiredIds = retiredIds
                )
            // Plans costing over 450 are refused while nothing has been written yet.
            if (plan.cost() > 450) {
                return@withContext MergeValidator.MergeOutcome(
                    status = tooLargeStatus
                )
            }
            // Set just before the first write. From here on, any failure is reported as PROVIDER
            // with verified true, because data may already be altered.
            permissionedRead = true
            resolver.applyChanges(plan)
            val rowsAfterMerge =
                resolver.queryRawContacts(
                    column = ContactsContract.RawContacts._ID,
                    values = finalRowIds.toSet()
                )
            val aggregateIds =
                rowsAfterMerge
                    .map { it.contactId }
                    .toSet()
            val expectedAccounts =
                currentRows.associate { row ->
                    row.rowId() to row.value
                }
            // The merge counts only if the same rows come back in a single aggregate with a
            // positive id, each keeping its original value.
            val visibleMergeApplied =
                rowsAfterMerge.size == finalRowIds.size &&
                    rowsAfterMerge.map { it.rowId() }.toSet() == finalRowIds.toSet() &&
                    aggregateIds.size == 1 &&
                    aggregateIds.single() > 0L &&
                    rowsAfterMerge.all { row ->
                        row.value == expectedAccounts[row.rowId()]
                    }
            if (!visibleMergeApplied) {
                return@withContext MergeValidator.MergeOutcome(
                    status = providerChangedStatus,
                    verified = permissionedRead
                )
            }
            val rowsInAggregate =
                resolver.queryRawContacts(
                    column = ContactsContract.RawContacts.CONTACT_ID,
                    values = aggregateIds
                )
            // The aggregate must hold exactly the merged rows and no others.
            if (rowsInAggregate.size != finalRowIds.size ||
                rowsInAggregate.map { it.rowId() }.toSet() != finalRowIds.toSet()
            ) {
                return@withContext MergeValidator.MergeOutcome(
                    status = providerChangedStatus,
                    verified = permissionedRead
                )
            }
            val aggregate =
                resolver.loadContact(aggregateIds.single())
                    ?: return@withContext MergeValidator.MergeOutcome(
                        status = providerChangedStatus,
                        verified = permissionedRead
                    )
            // The result must keep the primary's key, and its group key if the primary had one.
            if (aggregate.key != primary.key ||
                primary.groupKey?.let { expectedGroupKey ->
                    aggregate.groupKey != expectedGroupKey
                } == true
            ) {
                return@withContext MergeValidator.MergeOutcome(
                    status = providerChangedStatus,
                    verified = permissionedRead
                )
            }
            MergeValidator.MergeOutcome(verified = true)
        } catch (exception: CancellationException) {
            // Rethrown so the generic catch below cannot swallow cancellation.
            throw exception
        } catch (exception: SecurityException) {
            // A SecurityException before any write is a permission problem. After writes began, it
            // counts as a provider change.
            MergeValidator.MergeOutcome(
                status =
                    if (permissionedRead) {
                        providerChangedStatus
                    } else {
                        MergeValidator.MergeStatus.PERMISSION
                    },
                verified = permissionedRead
            )
        } catch (_: Exception) {
            MergeValidator.MergeOutcome(
                status = providerChangedStatus,
                verified = permissionedRead
            )
        }
    }

    // The flag is never cleared here. It is set when writes were attempted or the group turned out
    // stale.
    changed.element = changed.element || outcome.verified || outcome.status == MergeValidator.MergeStatus.CHANGED

    // Results of a superseded merge job are ignored
    if (viewModel.jobState.currentToken === mergeJobToken) {
        val outcomeStatus = outcome.status
        if (outcomeStatus == null) {
            // Success adds the number of distinct contacts in the group.
            viewModel.mergedCount += group.contacts.map { it.contactId }.distinct().size
        } else {
            // valueOf needs an identically named constant and throws IllegalArgumentException
            // otherwise.
            val mappedStatus = DuplicateContactsViewModel.MergeStatus.valueOf(outcomeStatus.name)
            val previous = viewModel.mergeStatus
            // When groups end with different statuses, they collapse to PROVIDER.
            viewModel.mergeStatus =
                if (previous != null && previous != mappedStatus) {
                    DuplicateContactsViewModel.MergeStatus.PROVIDER
                } else {
                    mappedStatus
                }
        }
    }
}
