package unnamed

class ViewCreatedCoroutine(val fragment: PrivacyFragment) {

    suspend fun run() {
        // Only delegates; run must be called from a coroutine or another suspend function.
        AppsInfoCache.refreshFromSystem(fragment.getSafeContext())
    }
}
