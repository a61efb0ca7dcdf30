/*
 * Turns a StateFlow of SizeConstraints into a flow of ImageSize. Each collection wraps the
 * downstream collector in a NotNullCollector, which decodes the packed constraints and forwards a
 * size only when both maximums are nonzero.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Maps upstream constraints to sizes, skipping constraints that have no size.
 */
class NotNullFlow(val upstream: StateFlow<SizeConstraints>) : Flow<ImageSize> {

    override suspend fun collect(collector: FlowCollector<ImageSize>) {
        upstream.collect(NotNullCollector<ImageSize>(collector))
    }


    class NotNullCollector<T>(
        val collector: FlowCollector<ImageSize>
    ) : FlowCollector<SizeConstraints> {
        override suspend fun emit(value: SizeConstraints) {
            val latestLocation = value.packedValue
            // A zero maximum on either side yields null, so nothing is emitted; for example, a max
            // width of 0 is dropped whatever the height is.
            val newLocation = if (SizeConstraints.maxWidth(latestLocation) != 0 &&
                                 SizeConstraints.maxHeight(latestLocation) != 0) {
                ImageSize(
                    if (SizeConstraints.hasBoundedWidth(latestLocation)) SizeDimension.Pixels(SizeConstraints.maxWidth(latestLocation)) else SizeDimension.Undefined,
                    if (SizeConstraints.hasBoundedHeight(latestLocation)) SizeDimension.Pixels(SizeConstraints.maxHeight(latestLocation)) else SizeDimension.Undefined
                )
            } else {
                null
            }
            newLocation?.let { collector.emit(it) }
        }
    }
}
