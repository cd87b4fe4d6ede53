package unnamed

import androidx.compose.ui.layout.Placeable

/**
 * Placement callback that places the pre-measured [placeable] with a layer at
 * ([xPosition], [yPosition]).
 */
internal class PlacementBlock(private val xPosition: Int, private val yPosition: Int, private val placeable: Placeable) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            // The x position is mirrored in right-to-left layouts, and the placeable draws in its
            // own graphics layer.
            placeable.placeRelativeWithLayer(xPosition, yPosition)
        }
    }
}
