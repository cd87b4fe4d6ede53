/*
 * Placement lambda that places the placeable at x 0, raised by offsetY, so positive values move it
 * up.
 */
package unnamed

import androidx.compose.ui.layout.Placeable

class PlaceableOffset(private val placeable: Placeable, private val offsetY: Int) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) { placeable.place(0, -offsetY) }
    }
}
