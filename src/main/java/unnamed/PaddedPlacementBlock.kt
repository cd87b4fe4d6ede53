/*
 * Places the measured child at its padding offset: left padding resolved for the layout direction,
 * so the end side in RTL, and top padding, both rounded to whole pixels with the measure scope's
 * density.
 */
package unnamed

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Lambda

class PaddedPlacementBlock(
    val placeable: Placeable,
    val measureScope: MeasureScope,
    val layoutInfo: PaddingLayoutInfo
) : Lambda<Unit>(1), Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measureScope) {
            val paddingValues = layoutInfo.padding
            // place, not placeRelative, so x is used as given with no RTL mirroring.
            with(scope) { placeable.place(
                paddingValues.calculateLeftPadding(layoutDirection).roundToPx(),
                layoutInfo.padding.calculateTopPadding().roundToPx()
            ) }
        }
    }
}
