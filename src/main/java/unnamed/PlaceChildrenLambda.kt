/*
 * Places every measured child during a placement pass. The layout direction and both paddings are
 * read from shared holders each time the pass runs, not when this object is built.
 */
package unnamed

import androidx.compose.ui.layout.Placeable

class PlaceChildrenLambda(
    private val placeables: Array<Placeable?>,
    private val placeableParams: ParamsVector.ItemList,
    private val density: LayoutDirectionOwner,
    private val leftPadding: FailureCounter,
    private val topPadding: FailureCounter,
    private val measureScope: PlacementSpec
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(scope: Placeable.PlacementScope) {
        // Index i of placeables pairs with entry i of placeableParams. Each placeable is cast to
        // non-null, so measurement must fill every slot before placement runs.
        placeables.forEachIndexed { index, placeable ->
            placeChild(
                scope,
                placeable as Placeable,
                placeableParams.get(index) as ChildParams,
                density.layoutDirection,
                leftPadding.value,
                topPadding.value,
                measureScope
            )
        }
    }
}
