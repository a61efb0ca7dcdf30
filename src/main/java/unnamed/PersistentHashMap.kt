/*
 * An immutable map over a trie root and an entry count, paired with a builder that records the map
 * it came from. Both builder methods return a builder whose owner is this map. When build() finds
 * the builder's node is still the owner's root, it returns the owner itself. Otherwise it makes a
 * new map from the builder's node and size. That result becomes the new owner, so a second build
 * with no edits in between gives back the same instance.
 */
package unnamed

class PersistentHashMap(root: TrieNode<MapKey, MapValue<Any?>>, size: Int) :
    PersistentHashMap2<MapKey, MapValue<Any?>>(root, size), BuildableMap {

    /**
     * Same result as builder(), typed as the base builder class.
     */
    override fun newBuilder(): LinkedMapBase<MapKey, MapValue<Any?>> {
        val builder = PersistentHashMapBuilder(this)
        builder.owner = this
        return builder
    }

    override fun builder(): PersistentHashMapBuilder {
        val builder = PersistentHashMapBuilder(this)
        builder.owner = this
        return builder
    }

    override fun containsKey(key: MapKey): Boolean {
        return if (key is MapKey) super.containsKey(key) else false
    }

    override fun containsValue(value: MapValue<Any?>): Boolean {
        return if (value is MapValue<Any?>) super.containsValue(value) else false
    }

    override fun get(key: MapKey): MapValue<Any?>? {
        return if (key is MapKey) super.get(key) else null
    }

    override fun getOrDefault(key: MapKey, defaultValue: MapValue<Any?>): MapValue<Any?> {
        return if (key is MapKey)
            super.getOrDefault(key, defaultValue)
        else
            defaultValue
    }

    companion object {
        /**
         * Shared empty map with the empty trie node and size 0.
         */
        @JvmField
        val EMPTY2 = PersistentHashMap(TrieNode.EMPTY, 0)
    }
}

class PersistentHashMapBuilder(persistentMap: PersistentHashMap2<MapKey, MapValue<Any?>>) :
    LinkedMapBase<MapKey, MapValue<Any?>>(persistentMap) {

    /**
     * Must be set before build(), which reads owner.root. The map's builder methods set it; a
     * builder made only through the constructor throws UninitializedPropertyAccessException on
     * build().
     */
    lateinit var owner: PersistentHashMap

    override fun build(): PersistentHashMap {
        var persistentMap: PersistentHashMap
        // Reference equality: the same root object means the owner can be returned instead of
        // allocating a map.
        if (nodeCallback === owner.root) {
            persistentMap = owner
        } else {
            persistentHashMapBase = AbstractSetBase()
            persistentMap = PersistentHashMap(nodeCallback, size)
        }
        // Later builds compare against this map's root.
        owner = persistentMap
        return persistentMap
    }

    override fun containsKey(key: MapKey): Boolean {
        return if (key is MapKey) super.containsKey(key) else false
    }

    override fun containsValue(value: MapValue<Any?>): Boolean {
        return if (value is MapValue<Any?>) super.containsValue(value) else false
    }

    override fun get(key: MapKey): MapValue<Any?>? {
        return if (key is MapKey) super.get(key) else null
    }

    override fun getOrDefault(key: MapKey, defaultValue: MapValue<Any?>): MapValue<Any?> {
        return if (key is MapKey) super.getOrDefault(key, defaultValue) else defaultValue
    }

    override fun remove(key: MapKey): MapValue<Any?>? {
        return if (key is MapKey) super.remove(key) else null
    }
}
