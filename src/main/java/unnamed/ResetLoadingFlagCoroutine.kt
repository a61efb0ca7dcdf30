package unnamed

// Setzt loadingState auf false.
internal fun DuplicateContactsViewModel.resetLoadingFlag() {
    // fillDataset calls this on Dispatchers.Main before any contacts are loaded.
    loadingState.value = false
}
