package unnamed

class StringIterable(val source: b42) : Iterable<String> {

    /**
     * Returns an iterator over the elements of this object.
     */
    override fun iterator(): Iterator<String> {
        // Every call hands source to jx5 for iteration.
        return jx5(source)
    }

}
