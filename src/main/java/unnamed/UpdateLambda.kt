/*
 * A one-argument function object that places the captured Placeable within the given placement
 * scope.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class UpdateLambda(val owner: Placeable) : Lambda<Unit>(
    1
), (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        Placeable.PlacementScope.place(
            scope,
            owner
        )
    }
}
