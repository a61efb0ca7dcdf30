/*
 * A one-argument function object that sets its stored tag on each Receiver passed to invoke.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class StringBoundLambda(@JvmField val tag: String) : Lambda<Unit>(1), Function1<Receiver, Unit> {
    override fun invoke(objectUrlledImageData: Receiver) {
        ReceiverProperties.setTag(objectUrlledImageData, tag)
    }
}
