package unnamed

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

class AlignedPlacementBlock(
    val owner: DelegatingContentProvider,
    val placeable: Placeable,
    val constraints: IntSize
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {

        // Direction is fixed to Ltr, so start and end alignments do not mirror in right-to-left
        // layouts. place() does not mirror either.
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
            placeable.place(offset)
        }
    }
}
