package unnamed

/**
 * Click callback ref. Sets the cooldown for the clicked ad and persists a snapshot.
 */
class ImpressionCacheRef(private val ads: AdsImpl) : (CreativeDto) -> Unit {
    override fun invoke(creativeDto: CreativeDto) {
        val (snapshot, v) = synchronized(ads.cooldownLock) {
            val now = System.currentTimeMillis()
            // Example: a 30 s cooldown gives an expiry 30000 ms after now.
            val newExpiry = now + (creativeDto.cooldownAfterClickSeconds * 1000L)
            // Expired entries are pruned on each click, so the map keeps only live cooldowns plus
            // the new one.
            val iterator = ads.clickedCooldowns.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.value <= now) {
                    iterator.remove()
                }
            }
            ads.clickedCooldowns[creativeDto.creativeId] = newExpiry

            // Snapshot and version are taken under the lock; persisting happens after it is released.
            val snapshot = ads.clickedCooldowns.toMap()
            // Each snapshot gets a new version number, passed with it to the asynchronous write.
            ads.version += 1
            val v = ads.version
            snapshot to v
        }
        ads.persistCooldownsAsync(snapshot, v)
    }
}
