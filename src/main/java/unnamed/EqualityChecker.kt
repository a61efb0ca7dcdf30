/*
 * A strategy that decides whether a new value counts as equal to the old one.
 */
package unnamed

interface EqualityChecker<T> {
    fun areEqual(oldValue: T, newValue: T): Boolean
}
