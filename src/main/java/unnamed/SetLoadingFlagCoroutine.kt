package unnamed

// Setzt loadingState auf true.
internal fun DuplicateContactsViewModel.setLoadingFlag() {
    // fillDataset calls this on Dispatchers.Main last, even after a failed scan.
    loadingState.value = true
}
