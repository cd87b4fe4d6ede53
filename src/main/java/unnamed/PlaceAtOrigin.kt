/*
 * Placement callback that places the held placeable at position 0, 0 of the current placement
 * scope.
 */
package unnamed

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Lambda

class PlaceAtOrigin(val placeable: Placeable): Lambda<Unit>(1),
    Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) {
            placeable.place(
                0,
                0
            )
        }
    }

}
