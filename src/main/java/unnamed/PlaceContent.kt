/*
 * Places one measured child at a Dp offset inside a placement block. The offset is converted to
 * whole pixels by rounding before placement.
 */
package unnamed

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

internal class PlaceContent(
    private val offset: OffsetData,
    private val placeable: Placeable,
    private val scope: MeasureScope,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(dst: Placeable.PlacementScope) {
        with(dst) {
            // offsets are converted with the measure scope's density
            with(scope) {
                // placeRelative mirrors x when the placement layout direction is right-to-left,
                // while place always measures x from the left edge.
                if (offset.isRtl) {
                    placeable.placeRelative(
                        offset.x.roundToPx(),
                        offset.y.roundToPx(),
                    )
                } else {
                    placeable.place(offset.x.roundToPx(), offset.y.roundToPx())
                }
            }
        }
    }
}
