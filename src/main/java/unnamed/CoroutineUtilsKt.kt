/*
 * Holds two helpers. createCancellation builds a CancellationException carrying both a message and
 * a cause. isVelocityStable sums the absolute x and y steps between consecutive list elements and
 * reports whether the total vertical movement is smaller than the horizontal movement.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.math.abs

internal fun createCancellation(message: String?, cause: Throwable?): CancellationException {
    val createCancellation = CancellationException(message)
    // The cause is set through initCause because this exception's constructor accepts only a
    // message.
    createCancellation.initCause(cause)
    return createCancellation
}

internal fun isVelocityStable(arrayList: ArrayList<*>): Boolean {
    // With fewer than two elements there are no steps to compare, so the result is true.
    if (arrayList.size < 2) {
        return true
    }

    val distances: List<Offset> = if (arrayList.size == 0 || arrayList.size == 1) {
        emptyList()
    } else {
        val distances =  ArrayList<Offset>()
        // Every element must be an sv5, or the cast throws ClassCastException.
        var previous = arrayList.get(0) as sv5

        val endIndex = arrayList.size - 1
        val iterator = ((1..endIndex).iterator())
        while (iterator.hasNext()) {
            val element = iterator.next()
            val current = arrayList.get(element) as sv5
            distances.add(
                Offset(abs(previous.d().a().x - current.d().a().x),
                    abs(previous.d().a().y - current.d().a().y))
            )
            previous = current
        }
        distances
    }

    val reduce: Offset = if (distances.size == 1) {
        distances.first()
    } else if (distances.isEmpty()) {
        throw UnsupportedOperationException("Empty collection can't be reduced.")
    } else {
        var accumulated = distances.first()
        val last = distances.size - 1
        if (1 <= last) {
            var index = 1
            while (true) {
                accumulated = accumulated + distances[index]
                if (index == last) {
                    break
                }
                index++
            }
        }
        accumulated
    }

    // For example, offsets (0,0), (3,1), (5,1) give steps (3,1) and (2,0), which sum to (5,1).
    // Since 1 < 5 the result is true. Equal totals give false.
    return (reduce.y < reduce.x)
}
