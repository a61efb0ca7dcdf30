/*
 * Merges one group of duplicate contacts through the validator's resolver on the IO dispatcher. It
 * first checks the group and a fresh snapshot for changes, size limits and writable target rows.
 * It then writes pairwise keep-together aggregation exceptions plus the data updates, and
 * re-queries the provider to confirm one aggregate with exactly the expected rows, accounts, name
 * and photo. The outcome always feeds the caller's shared changed flag. It feeds the view model's
 * merged count or error only while the given pacer is still the queue's active one. Cancellation
 * is rethrown, and every other failure becomes a status.
 */
package unnamed

import android.provider.ContactsContract
import com.zenbevex.superapp.light.presentation.fragments.duplicates.contacts.adapter.model.ContactModel
import com.zenbevex.superapp.light.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun mergeGroup(
    groups: MutableList<ContactsListModel>,
    groupIndex: Int,
    changed: BooleanRef,
    viewModel: DuplicateContactsViewModel,
    validator: MergeValidator,
    mergeJobToken: ContactMergeQueue.Pacer
) {
    // The group is read on the caller's context before switching to IO, so an index outside the
    // list throws here rather than inside the try.
    val group = groups[groupIndex]
    val outcome = withContext(Dispatchers.IO) {
        val ids = group.contacts.map(ContactModel::id).toSet()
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

        // Duplicate ids collapse in the set, so a group needs at least two distinct contacts and
        // must contain its chosen main contact, otherwise it is reported as CHANGED.
        if (ids.size < 2 || requestedMainId !in ids) {
            return@withContext MergeValidator.MergeOutcome(status = changedStatus)
        }
        if (ids.size > 30) {
            return@withContext MergeValidator.MergeOutcome(
                status = tooLargeStatus
            )
        }
        // Set to true just before the first write, so any failure after that point reports
        // PROVIDER with verified set instead of PERMISSION.
        var permissionedRead = false
        try {
            val snapshot =
                resolver.loadContactDetails(
                    ids,
                    requestedMainId
                )
            val details = snapshot.contacts
            val currentRows = snapshot.rawContacts
            // One contact can own several raw rows, so the row limit is checked again on the
            // snapshot even when the group has at most 30 contacts.
            if (currentRows.size > 30) {
                return@withContext MergeValidator.MergeOutcome(status = tooLargeStatus)
            }
            // The snapshot must cover exactly the requested contacts, both in raw rows and in
            // details, with no repeated raw row id; any drift since the list was built gives
            // CHANGED.
            if (currentRows.map { it.contactId }.toSet() != ids ||
                details.map { it.id }.toSet() != ids ||
                currentRows.map { it.id }.distinct().size != currentRows.size
            ) {
                return@withContext MergeValidator.MergeOutcome(status = changedStatus)
            }
            // single throws if the main contact is missing or repeated, which the generic catch
            // turns into PROVIDER.
            val primary =
                details.single { contact ->
                    contact.id == requestedMainId
                }
            val phoneTargets =
                ArrayList<ContactMerge.DataRef>()
            // A name reference is only required when some contact's name differs from the main
            // contact's, and the merge fails as READ_ONLY if the snapshot has none.
            val needsPhoneAggregation =
                details.any { detail ->
                    detail.name != primary.name
                }
            if (needsPhoneAggregation) {
                val phoneTarget =
                    snapshot.nameRef
                        ?: return@withContext MergeValidator.MergeOutcome(status = readOnlyStatus)
                phoneTargets += phoneTarget
            }
            if (primary.photoId != null) {
                val groupTarget =
                    snapshot.photoRef
                        ?: return@withContext MergeValidator.MergeOutcome(status = readOnlyStatus)
                phoneTargets += groupTarget
            }
            // Each target must be writable and sit on a writable raw row that belongs to the main
            // contact; with no targets, all returns true and the check passes.
            val phoneTargetRowsWritable = phoneTargets.all { target ->
                !target.readOnly &&
                    currentRows.any { row ->
                        row.id == target.rawContactId &&
                            row.contactId == requestedMainId &&
                            !row.readOnly
                    }
            }
            if (!phoneTargetRowsWritable) {
                return@withContext MergeValidator.MergeOutcome(status = readOnlyStatus)
            }
            val finalRowIds =
                currentRows.map { it.id }.sorted()
            // Every unordered pair of the rows that end up in one aggregate
            val retiredIds =
                buildList {
                    // n rows give n(n-1)/2 pairs, so 4 rows give 6 pairs and 30 rows give 435.
                    finalRowIds.forEachIndexed { index, rowId ->
                        finalRowIds.drop(index + 1).forEach { otherId ->
                            add(rowId to otherId)
                        }
                    }
                }
            val plan =
                ContactMerge.ChangeSet(
                    batch = snapshot,
                    exceptions = retiredIds.map { Triple(ContactsContract.AggregationExceptions.TYPE_KEEP_TOGETHER, it.first, it.second) },
                    dataUpdates = phoneTargets
                )
            // The plan is rejected as TOO_LARGE before anything is written.
            if (plan.expectedCount() > 450) {
                return@withContext MergeValidator.MergeOutcome(
                    status = tooLargeStatus
                )
            }
            permissionedRead = true
            resolver.applyChanges(plan)
            // Re-reading by raw row id confirms that every original row still exists after the
            // write and shows which contact each now belongs to.
            val rowsAfterMerge =
                resolver.queryRawContacts(
                    ContactsContract.RawContacts._ID,
                    finalRowIds.toSet()
                )
            val aggregateIds =
                rowsAfterMerge
                    .map { it.contactId }
                    .toSet()
            val expectedAccounts =
                currentRows.associate { row ->
                    row.id to row.account
                }
            // Success needs all rows back, all under one positive contact id, each still in the
            // account recorded in the snapshot.
            val visibleMergeApplied =
                rowsAfterMerge.size == finalRowIds.size &&
                    rowsAfterMerge.map { it.id }.toSet() == finalRowIds.toSet() &&
                    aggregateIds.size == 1 &&
                    aggregateIds.single() > 0L &&
                    rowsAfterMerge.all { row ->
                        row.account == expectedAccounts[row.id]
                    }
            if (!visibleMergeApplied) {
                return@withContext MergeValidator.MergeOutcome(
                    status = providerChangedStatus,
                    verified = permissionedRead
                )
            }
            // Querying by the aggregate's contact id catches extra raw rows that the provider
            // joined into the same contact.
            val rowsInAggregate =
                resolver.queryRawContacts(
                    ContactsContract.RawContacts.CONTACT_ID,
                    aggregateIds
                )
            if (rowsInAggregate.size != finalRowIds.size ||
                rowsInAggregate.map { it.id }.toSet() != finalRowIds.toSet()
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
            // The merged contact must keep the main contact's name, and also its photo id when the
            // main contact had one.
            if (aggregate.name != primary.name ||
                primary.photoId?.let { expectedGroupKey ->
                    aggregate.photoId != expectedGroupKey
                } == true
            ) {
                return@withContext MergeValidator.MergeOutcome(
                    status = providerChangedStatus,
                    verified = permissionedRead
                )
            }
            // Only the verified flag is set here, and the code after withContext treats a null
            // status as success.
            MergeValidator.MergeOutcome(verified = true)
        } catch (exception: CancellationException) {
            // Rethrown so cancelling the coroutine is not turned into a PROVIDER outcome by the
            // generic catch below.
            throw exception
        } catch (exception: SecurityException) {
            // Before the write a SecurityException means missing permission, and after it the
            // provider state is uncertain.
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

    // The flag only ever turns on: it is set once writes were attempted or the data was found
    // changed, and a later false outcome never clears it.
    changed.element = changed.element || outcome.verified || outcome.status == MergeValidator.MergeStatus.CHANGED

    // Results of a superseded merge job are ignored
    if (viewModel.mergeQueue.activePacer === mergeJobToken) {
        val outcomeStatus = outcome.status
        if (outcomeStatus == null) {
            // Success adds the count of distinct contact ids in the group.
            viewModel.mergedCount += group.contacts.map { it.id }.distinct().size
        } else {
            val mappedStatus = outcomeStatus.errorCode
            val previous = viewModel.mergeError
            // The first error is kept, a repeat of the same error stays, and a different one
            // collapses to PROVIDER_ERROR; for example READ_ONLY followed by TOO_LARGE ends as
            // PROVIDER_ERROR.
            viewModel.mergeError =
                if (previous != null && previous != mappedStatus) {
                    DuplicateContactsViewModel.ErrorCode.PROVIDER_ERROR
                } else {
                    mappedStatus
                }
        }
    }
}
