/*
 * Holds an immutable set of conditions for scheduling work: a required network type with an
 * optional NetworkRequest, charging, idle, battery and storage flags, and content URI triggers
 * with their delay limits. Every field is a val, so each instance keeps the values it gets from
 * one of three constructors: an all-off default, a copy of another instance, or every field given
 * explicitly. equals and hashCode read the same fields, so equal instances hash alike. DEFAULT is
 * one shared no-argument instance.
 */
package unnamed

import android.annotation.SuppressLint
import android.net.NetworkRequest
import android.net.Uri

class Constraints {
    /**
     * Returns the [android.net.NetworkRequest] used to schedule the work, if any.
     */
    val networkRequest: NetworkRequest?
        get() = networkRequestHolder.a as NetworkRequest?

    private val networkRequestHolder: NetworkRequestCompat
    /**
     * NOT_REQUIRED in the default instance; compared and hashed like every other field.
     */
    val requiredNetworkType: NetworkType
    val requiresCharging: Boolean
    val requiresDeviceIdle: Boolean
    val requiresBatteryNotLow: Boolean
    val requiresStorageNotLow: Boolean

    // Trigger fields.
    val contentTriggerUpdateDelayMillis: Long
    /**
     * Both delay fields are -1 in the default instance; no constructor checks their range.
     */
    val contentTriggerMaxDelayMillis: Long
    /**
     * Compared as a set, so order does not matter and triggers with the same URI and flag count
     * once.
     */
    val contentUriTriggers: Set<ContentUriTrigger>

    // No network, charging, idle, battery or storage requirement and no content triggers.
    constructor() {
        // The holder is non-null even when no request is attached, so the getter above always has
        // an object to read.
        networkRequestHolder = NetworkRequestCompat(null)
        requiredNetworkType = NetworkType.NOT_REQUIRED
        requiresCharging = false
        requiresDeviceIdle = false
        requiresBatteryNotLow = false
        requiresStorageNotLow = false
        contentTriggerMaxDelayMillis = -1
        // Assigned from the max delay so both delays start at the same -1.
        contentTriggerUpdateDelayMillis = contentTriggerMaxDelayMillis
        contentUriTriggers = emptySet()
    }

    @SuppressLint("NewApi")
    constructor(other: Constraints) {
        // Copies references, so the copy shares the holder object and the trigger set with the
        // source.
        networkRequestHolder = other.networkRequestHolder
        requiredNetworkType = other.requiredNetworkType
        requiresCharging = other.requiresCharging
        requiresDeviceIdle = other.requiresDeviceIdle
        requiresBatteryNotLow = other.requiresBatteryNotLow
        requiresStorageNotLow = other.requiresStorageNotLow
        contentTriggerMaxDelayMillis = other.contentTriggerMaxDelayMillis
        contentTriggerUpdateDelayMillis = other.contentTriggerUpdateDelayMillis
        contentUriTriggers = other.contentUriTriggers
    }

    /**
     * Takes every value as given, with no validation of the delays or the trigger set.
     */
    constructor(
        networkRequestHolder: NetworkRequestCompat,
        requiredNetworkType: NetworkType,
        requiresCharging: Boolean,
        requiresDeviceIdle: Boolean,
        requiresBatteryNotLow: Boolean,
        requiresStorageNotLow: Boolean,
        contentTriggerUpdateDelayMillis: Long,
        contentTriggerMaxDelayMillis: Long,
        contentUriTriggers: Set<ContentUriTrigger>
    ) {
        this.networkRequestHolder = networkRequestHolder
        this.requiredNetworkType = requiredNetworkType
        this.requiresCharging = requiresCharging
        this.requiresDeviceIdle = requiresDeviceIdle
        this.requiresBatteryNotLow = requiresBatteryNotLow
        this.requiresStorageNotLow = requiresStorageNotLow
        this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis
        this.contentTriggerMaxDelayMillis = contentTriggerMaxDelayMillis
        this.contentUriTriggers = contentUriTriggers
    }

    @SuppressLint("NewApi")
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // javaClass must match exactly, so an instance of a subclass never equals a plain
        // Constraints.
        if (o == null || javaClass != o.javaClass) return false
        val that = o as Constraints
        if (requiresCharging != that.requiresCharging) return false
        if (requiresDeviceIdle != that.requiresDeviceIdle) return false
        if (requiresBatteryNotLow != that.requiresBatteryNotLow) return false
        if (requiresStorageNotLow != that.requiresStorageNotLow) return false
        if (contentTriggerUpdateDelayMillis != that.contentTriggerUpdateDelayMillis) return false
        if (contentTriggerMaxDelayMillis != that.contentTriggerMaxDelayMillis) return false
        // The network request is compared through the getter's value, not the holder's identity,
        // so two instances with different holders but equal requests can still be equal.
        return if (networkRequest != that.networkRequest) false else requiredNetworkType == that.requiredNetworkType
                && contentUriTriggers == that.contentUriTriggers
    }

    @SuppressLint("NewApi")
    override fun hashCode(): Int {
        // Uses the same fields as equals, so equal instances always produce the same hash.
        var result = requiredNetworkType.hashCode()
        result = 31 * result + if (requiresCharging) 1 else 0
        result = 31 * result + if (requiresDeviceIdle) 1 else 0
        result = 31 * result + if (requiresBatteryNotLow) 1 else 0
        result = 31 * result + if (requiresStorageNotLow) 1 else 0
        // Folds the 64-bit value into 32 bits: for 5000 the shift gives 0 and the result is 5000;
        // for the default -1 the XOR leaves only the high word set, so toInt gives 0.
        result = 31 * result + (contentTriggerUpdateDelayMillis xor (contentTriggerUpdateDelayMillis ushr 32)).toInt()
        result = 31 * result + (contentTriggerMaxDelayMillis xor (contentTriggerMaxDelayMillis ushr 32)).toInt()
        result = 31 * result + contentUriTriggers.hashCode()
        // A missing network request contributes 0.
        result = 31 * result + if (networkRequest != null) networkRequest.hashCode() else 0
        return result
    }

    @SuppressLint("NewApi")
    override fun toString(): String {
        // The network request is not part of this text, so two instances can print the same yet
        // differ in equals.
        return "Constraints{" +
                "requiredNetworkType=" + requiredNetworkType +
                ", requiresCharging=" + requiresCharging +
                ", requiresDeviceIdle=" + requiresDeviceIdle +
                ", requiresBatteryNotLow=" + requiresBatteryNotLow +
                ", requiresStorageNotLow=" + requiresStorageNotLow +
                ", contentTriggerUpdateDelayMillis=" + contentTriggerUpdateDelayMillis +
                ", contentTriggerMaxDelayMillis=" + contentTriggerMaxDelayMillis +
                ", contentUriTriggers=" + contentUriTriggers +
                ", }"
    }

    /**
     * A content URI update trigger.
     */
    class ContentUriTrigger(val uri: Uri, val triggerForDescendants: Boolean) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as ContentUriTrigger
            // Equal only when both the URI and the descendants flag match, which keeps one Set
            // entry per pair.
            return uri == other.uri && triggerForDescendants == other.triggerForDescendants
        }

        override fun hashCode(): Int {
            // Combines the same two values equals checks, in the usual 31-multiplier form.
            var result = uri.hashCode()
            result = 31 * result + triggerForDescendants.hashCode()
            return result
        }
    }

    /**
     * DEFAULT is built once and the same instance is returned on every read; it equals any new
     * Constraints() field by field.
     */
    companion object {
        /**
         * A default set of [Constraints], for work specs that are not time-sensitive and
         * will run regardless of device state.
         */
        val DEFAULT = Constraints()
    }
}
