package unnamed

/** The FCM token sync: now, forced (callback always runs), or later through WorkManager. */
interface FcmTokenSync {
    suspend fun scheduleForceSync()

    suspend fun syncToken(): FcmTokenSnapshot?

    suspend fun forceSyncToken(): Boolean
}
