/*
 * Places each item of the held list, in index order, as a Placeable relative to the given
 * placement scope.
 */
package unnamed

class AddAllBuilderAction(
    val items: ArrayList<*>,
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(scope: Placeable.PlacementScope) {
        var index = 0
        val list = items
        val size = list.size
        while (index < size) {
            Placeable.PlacementScope.placeRelative(scope, list.get(index) as Placeable)
            index++
        }
    }
}
