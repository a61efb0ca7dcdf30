/*
 * Holds two insertion-ordered maps, byKey and byName, with untyped keys and values.
 */
package unnamed

class KeyedMaps {
    val byKey = LinkedHashMap<Any?, Any?>()
    val byName = LinkedHashMap<Any?, Any?>()
}
