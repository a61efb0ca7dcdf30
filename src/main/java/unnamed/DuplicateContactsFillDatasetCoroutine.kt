package unnamed

import android.content.Context
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * fillDataset: lädt die Kontakte nach, sucht Duplikate und füllt
 * loadedCount plus die Ergebnis-Listen.
 */
internal suspend fun DuplicateContactsViewModel.fillDataset(context: Context) {
    // isLoaded auf false setzen.
    withContext(Dispatchers.Main) { resetLoadingFlag() }
    // Kontakte neu laden, falls eine Liste vorhanden ist.
    val target = contacts.value
    if (target != null) {
        target.addAll(DuplicateContactsViewModel.contactLoader.loadContacts(context.contentResolver, true, journalEnabled = false))
    }
    // Counts the list after appending; zero when there is no contacts list.
    totalContacts = contacts.value?.size ?: 0
    // Zwischenspeicher leeren.
    nameDuplicates.clear(); fullDuplicates.clear(); phoneDuplicates.clear(); emailDuplicates.clear()
    val source = contacts.value
    if (source != null) {
        try {
            // If a scan throws, lists filled before it keep their values and later lists stay
            // empty.
            nameDuplicates.addAll(DuplicateContactsViewModel.findNameDuplicates(source))
            fullDuplicates.addAll(DuplicateContactsViewModel.findFullDuplicates(source))
            phoneDuplicates.addAll(DuplicateContactsViewModel.findPhoneDuplicates(source))
            emailDuplicates.addAll(DuplicateContactsViewModel.findEmailDuplicates(source))
        } catch (e: CancellationException) {
            // Rethrow cancellation so the coroutine actually stops instead of falling into the
            // generic catch below.
            throw e
        } catch (e: Exception) {
            // Scan fehlgeschlagen: bisherige Ergebnisse bleiben, isLoaded wird trotzdem gesetzt.
        }
    }
    // isLoaded auf true setzen.
    withContext(Dispatchers.Main) { setLoadingFlag() }
}
