/*
 * True only when the AdSource has a semantics wrapper whose configuration merges descendants.
 */
package unnamed

object MergingPredicate : (AdSource) -> Boolean {
    override fun invoke(adSource: AdSource): Boolean {
        val wrapper = SemanticsUtils.getSemanticsWrapper(adSource)
        return wrapper != null && wrapper.getConfig().isMergingDescendants
    }
}
