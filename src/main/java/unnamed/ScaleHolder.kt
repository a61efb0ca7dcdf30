/*
 * Holds one shared LazyValue2 built from ConstantOneSupplier, which yields 1.0f.
 */
package unnamed

object ScaleHolder {
    val defaultScale: LazyValue2<Float> =
        LazyFactory.composableLambda(ConstantOneSupplier)
}
