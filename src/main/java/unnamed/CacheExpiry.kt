/*
 * Decides whether a loaded ad is too old. With no loader state it counts as fresh, app-open ads
 * never expire, and the other three types expire 180 minutes after startMillis.
 */
package unnamed

object CacheExpiry {

    fun isExpired(type: AdType2, state: AdLoader?): Boolean {
        val loadTime = state?.startMillis ?: return false

        return when (type) {
            AdType2.REWARDED -> (System.currentTimeMillis() - loadTime) >= 180 * 60 * 1000L
            AdType2.INTER -> (System.currentTimeMillis() - loadTime) >= 180 * 60 * 1000L
            AdType2.APPOPEN -> false
            AdType2.NATIVE -> (System.currentTimeMillis() - loadTime) >= 180 * 60 * 1000L
        }
    }
}
