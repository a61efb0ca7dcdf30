/*
 * Declares a single check that implementers answer with true or false.
 */
package unnamed

interface BooleanCondition {
    fun isSatisfied(): Boolean
}
