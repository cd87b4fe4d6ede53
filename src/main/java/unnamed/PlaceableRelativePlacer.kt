/*
 * Places one measured child at the top-start corner, which becomes the top-right corner in
 * right-to-left layouts.
 */
package unnamed

import androidx.compose.ui.layout.Placeable

class PlaceableRelativePlacer(
    val placeable: Placeable
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            placeable.placeRelative(
                0,
                0
            )
        }
    }
}
