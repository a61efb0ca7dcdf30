/*
 * Queues ad impression events and posts them in batches of up to 100 to "v1/impressions", using
 * coroutines for scheduling. enqueue appends to a capped deque under the lock and decides whether
 * to launch a delayed sendBatch. sendBatch takes a batch under the lock and posts it outside the
 * lock. It then reschedules any leftovers, or requeues the failed batch with exponential backoff.
 * The flags isSending, isFlushScheduled and isFlushPending are read and written only under lock.
 * They make sendBatch return at once while another send is in progress.
 */
package unnamed

import android.content.Context
import android.util.Log
import java.util.ArrayDeque
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.random.Random

class ImpressionBatcher(val context: Context, val api: ImpressionApi, val config: AdsContainer, dispatcher: CoroutineDispatcher) {
    val scope = CoroutineScopeFactory.create(DispatchersMain.main + dispatcher)
    val lock = Any()
    val pendingEvents = ArrayDeque<AdEventDto>()
    var isSending = false
    var isFlushScheduled = false
    var isFlushPending = false
    var retryDelayMillis = 30_000L
    var lastScheduleTimeMillis = 0L
    fun enqueue(event: AdEventDto) {
        val delayMillis = synchronized(lock) {
            pendingEvents.addLast(event)
            // Caps the queue at 500 by dropping the oldest events.
            while (pendingEvents.size > 500) pendingEvents.removeFirst()
            val now = System.currentTimeMillis()
            // Yields a launch delay, or null to launch nothing. When idle, it schedules a flush:
            // immediate at 100 or more events, otherwise after 30 s. An early flush happens only
            // when 100 or more events are queued, a flush is already scheduled, nothing is sending
            // or pending, and at least 30 s have passed since the last immediate schedule.
            val delayMillis = when {
                !isFlushScheduled && !isSending -> {
                    isFlushScheduled = true
                    val initialDelay = if (pendingEvents.size >= 100) 0L else 30_000L
                    if (initialDelay == 0L) lastScheduleTimeMillis = now
                    initialDelay
                }
                pendingEvents.size < 100 || !isFlushScheduled || isSending || isFlushPending -> null
                now - lastScheduleTimeMillis < 30_000L -> null
                else -> {
                    isFlushPending = true
                    lastScheduleTimeMillis = now
                    0L
                }
            }
            delayMillis
        } ?: return
        scope.launch { delay(delayMillis); sendBatch() }
    }
    suspend fun sendBatch() {
        val batch = synchronized(lock) {
            // Leaves every flag untouched while another send owns the queue.
            if (isSending) return
            // Clears both schedule flags before taking events, so enqueue or the completion step
            // can schedule again.
            isFlushScheduled = false
            isFlushPending = false
            if (pendingEvents.isEmpty()) return
            isSending = true
            val batchSize = minOf(100, pendingEvents.size)
            ListFactory.build(ListFactory.builder<AdEventDto>().apply { repeat(batchSize) { add(pendingEvents.removeFirst()) } })
        }

        // Any exception, including cancellation, is captured so the bookkeeping below still runs.
        val err = try { api.client.post("v1/impressions", api.format.encodeToString(ImpressionsBatchDto.serializer(), ImpressionsBatchDto(batch))); null } catch (e: Exception) { e }

        if (err != null && err !is CancellationException) Log.d("AcmeAdsEvents", "AcmeAds impression batch failed: ${err.message}")

        val nextDelay = synchronized(lock) {
            // On success the backoff resets to 30 s, and remaining events get a follow-up flush,
            // immediate when 100 or more remain.
            val nextDelay = if (err == null) {
                retryDelayMillis = 30_000L
                if (pendingEvents.isNotEmpty() && !isFlushScheduled) { isFlushScheduled = true; if (pendingEvents.size >= 100) 0L else 30_000L } else null
            } else {
                // Put the failed batch back at the front, keeping its order.
                batch.reversed().forEach { pendingEvents.addFirst(it) }
                // Trims the newest events to restore the cap of 500 after requeueing.
                while (pendingEvents.size > 500) pendingEvents.removeLast()
                if (!isFlushScheduled) {
                    isFlushScheduled = true
                    // Cancellation retries after a plain 30 s. Other failures wait the current
                    // backoff plus or minus 20% jitter, then the backoff doubles up to 30 minutes.
                    // For example, a base of 30000 with jitter 6000 waits 24000 to 36000 ms, and
                    // the next base is 60000.
                    if (err is CancellationException) 30_000L else {
                        val base = retryDelayMillis
                        val jitter = (base * 0.2).toLong().coerceAtLeast(1L)
                        retryDelayMillis = (base * 2L).coerceAtMost(1_800_000L)
                        base + Random.nextLong(-jitter, jitter + 1)
                    }
                } else null
            }
            isSending = false
            nextDelay
        }
        nextDelay?.let { scope.launch { delay(it); sendBatch() } }

        // Rethrows cancellation only after rescheduling, so the caller's coroutine still sees it.
        if (err is CancellationException) throw err
    }
}
