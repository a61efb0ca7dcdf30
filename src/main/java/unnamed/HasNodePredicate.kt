/*
 * True when a semantics wrapper can be found for the AdSource.
 */
package unnamed

object HasNodePredicate : (AdSource) -> Boolean {
    override fun invoke(adSource: AdSource): Boolean {
        return SemanticsUtils.getSemanticsWrapper(adSource) != null
    }
}
