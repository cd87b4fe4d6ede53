/*
 * Placement callback that places the held placeable at the fixed offsetX and offsetY of the
 * current placement scope.
 */
package unnamed

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Lambda

class PlaceAtOffset(val offsetX: Int, val offsetY: Int, val placeable: Placeable): Lambda<Unit>(1),
    Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) {
            placeable.place(
                offsetX,
                offsetY
            )
        }
    }

}
