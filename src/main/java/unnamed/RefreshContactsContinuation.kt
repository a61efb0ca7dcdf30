/*
 * Loads contacts from the resolver once, runs four duplicate searches over that same list, and
 * returns the contacts paired with those results.
 */
package unnamed

import android.content.ContentResolver

suspend fun refreshContacts(resolver: ContentResolver): Pair<List<*>, List<*>> {
    val contacts = DuplicateContactsSources.reader.loadContacts(
        resolver,
        true,
        true
    )
    val phones = DuplicateContactsSources.finder.findPhoneDuplicates(contacts)
    val emails = DuplicateContactsSources.finder.findEmailDuplicates(contacts)
    val addresses = DuplicateContactsSources.finder.findAddressDuplicates(contacts)
    val events = DuplicateContactsSources.finder.findEventDuplicates(contacts)
    // The list keeps the order phones, emails, addresses, events.
    val aggregated = listOf(phones, emails, addresses, events)
    return Pair(contacts, aggregated)
}
