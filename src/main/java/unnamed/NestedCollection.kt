/*
 * Marker interfaces extending nk3 for a collection and its item, with no members.
 */
package unnamed

interface NestedCollection : nk3 {
    interface NestedCollectionItem : nk3
}
