package unnamed

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

class PlacementBlock(
val params: PlacementParams,
val placeable: Placeable,
val measureScope: MeasureScope,
) : LambdaBase(1), Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        val xInDp = params.x
        val yInDp = params.y
        with(measureScope) {
            // Offsets are held in Dp and rounded to whole pixels with this scope's density.
            val xInPx = xInDp.roundToPx()
            val yInPx = yInDp.roundToPx()
            // placeRelative mirrors x in right-to-left layouts, while place always measures x from
            // the left edge.
            if (params.rtlAware) {
                placementScope.placeRelative(placeable, xInPx, yInPx)
            } else {
                placementScope.place(placeable, xInPx, yInPx)
            }
        }
    }
}
