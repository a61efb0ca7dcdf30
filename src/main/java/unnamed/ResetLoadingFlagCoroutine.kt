package unnamed

// Setzt isLoaded auf false.
internal fun DuplicateContactsViewModel.resetLoadingFlag() {
    // fillDataset calls this on Dispatchers.Main before any contacts are loaded.
    isLoaded.value = false
}
