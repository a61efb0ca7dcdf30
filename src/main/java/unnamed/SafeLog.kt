package unnamed

import androidx.compose.ui.graphics.colorspace.WhitePoint

import android.text.TextUtils
import android.util.Log
import java.net.UnknownHostException

/**
 * Every log call and the stack trace formatting run under LOCK, so output from concurrent threads
 * through this object does not interleave.
 */
object SafeLog {
    
    /**
     * CIE xy chromaticity of the D65 white point.
     */
    @JvmField
    val whitePointD65: WhitePoint =
        WhitePoint(0.31271f, 0.32902f)

    @JvmField
    val whitePointC: WhitePoint =
        WhitePoint(0.31006f, 0.31616f)

    @JvmField
    val whitePointD60: WhitePoint =
        WhitePoint(0.32168f, 0.33767f)

    @JvmField
    val whitePointD50: WhitePoint =
        WhitePoint(0.34567f, 0.35850f)

    /**
     * D50 white in XYZ, normalised so Y is 1.
     */
    @JvmField
    val d50Xyz = floatArrayOf(0.964212f, 1f, 0.825188f)

    @JvmField
    val LOCK = Any()

    /**
     * @param tag the log tag (not null)
     * @param msg the message
     */
    fun logDebug(
        tag: String,
        msg: String
    ) {
        synchronized(LOCK) { Log.d(tag, msg) }
    }

    /**
     * @param tag the log tag (not null)
     * @param msg the message
     */
    fun logError(
        tag: String,
        msg: String
    ) {
        synchronized(LOCK) { Log.e(tag, msg) }
    }

    /**
     * @param tag      the log tag (not null)
     * @param msg      the message
     * @param thrown   the exception thrown if any, or null if none
     */
    fun logErrorWithThrowable(
        tag: String,
        msg: String,
        thrown: Throwable?
    ) = logError(tag, formatMessage(msg, thrown))

    /**
     * @param tag the log tag (not null)
     * @param msg the message
     */
    fun logInfo(
        tag: String,
        msg: String
    ) {
        synchronized(LOCK) { Log.i(tag, msg) }
    }

    /**
     * @param tag the log tag (not null)
     * @param msg the message
     */
    fun logWarning(
        tag: String,
        msg: String
    ) {
        synchronized(LOCK) { Log.w(tag, msg) }
    }

    /**
     * @param tag the log tag (not null)
     * @param msg the message
     * @param ex  the exception
     */
    fun logWarningWithException(
        tag: String,
        msg: String,
        ex: Exception?
    ) = logWarning(tag, formatMessage(msg, ex))

    fun formatMessage(
        msg: String,
        thrown: Throwable?
    ): String {
        val stacktrace = synchronized(LOCK) {
            var e = thrown
            // Walks the whole cause chain; an UnknownHostException anywhere replaces the full
            // trace with a short note.
            while (e != null) {
                if (e is UnknownHostException) {
                    return@synchronized "UnknownHostException (no network)"
                } else e = e.cause
            }
            // Null when thrown is null; tabs become four spaces and surrounding whitespace is
            // trimmed.
            thrown?.let { Log.getStackTraceString(it).trim { it <= ' ' }.replace("\t", "    ") }
        }
        // A null or empty trace returns msg unchanged; msg "fail" with trace "A\nB" gives "fail\n
        // A\n  B\n".
        return if (TextUtils.isEmpty(stacktrace)) msg else "$msg\n  ${stacktrace!!.replace("\n", "\n  ")}\n"
    }

}
