/*
 * A FeatureFlag whose isEnabled is final and always false.
 */
package unnamed

open class FeatureFlagOverride : FeatureFlag() {

    final override val isEnabled :Boolean
    get() {
        return false
    }
}
