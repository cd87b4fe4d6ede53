/*
 * Places one measured child inside the given size at the offset chosen by the owner's alignment,
 * working as the placement block of a layout.
 */
package unnamed

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

class AlignedPlacementBlock(
    val owner: DelegatingContentProvider,
    val placeable: Placeable,
    val constraints: IntSize
) : (Placeable.PlacementScope) -> Unit {

    /**
     * The owner's alignment is read on each call, so a changed alignment applies at the next
     * placement; e.g. a centring alignment puts a 40x20 child in a 100x100 area at offset (30,
     * 40).
     */
    override fun invoke(scope: Placeable.PlacementScope) {

        // The offset is worked out left to right; placeRelative() mirrors it in right-to-left
        // layouts.
        val offset =
            owner.alignment.align(
                IntSize(
                    placeable.width,
                    placeable.height
                ),
                constraints,
                LayoutDirection.Ltr
            )

        with(scope) {
            placeable.placeRelative(offset)
        }
    }
}
