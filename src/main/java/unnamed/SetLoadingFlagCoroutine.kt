package unnamed

// Setzt isLoaded auf true.
internal fun DuplicateContactsViewModel.setLoadingFlag() {
    // fillDataset calls this on Dispatchers.Main last, even after a failed scan.
    isLoaded.value = true
}
