/*
 * Keeps the existing value unless it is null, e.g. (null, 5) gives 5.
 */
package unnamed

object FirstNonNullOperator : Function2<Any?, Any?, Any?> {
    override fun invoke(existing: Any?, incoming: Any?): Any? {
        return if (existing == null) incoming else existing
    }
}
