/*
 * Places one pre-measured child during the layout placement pass. Without params it places the
 * child at the fixed integer position with a graphics layer. With params and a measure scope, it
 * converts their Dp offsets to whole pixels using that scope's density and places the child
 * without a layer, mirroring it in right-to-left layouts only when rtlAware is set.
 */
package unnamed

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Lambda

/**
 * Placement callback that places the pre-measured [placeable] with a layer at
 * ([xPosition], [yPosition]); built from [params] it places at their Dp offsets instead.
 */
internal class PlacementBlock(private val xPosition: Int, private val yPosition: Int, private val placeable: Placeable) : Lambda<Unit>(1), Function1<Placeable.PlacementScope, Unit> {
    private var params: PlacementParams? = null
    private var measureScope: MeasureScope? = null

    constructor(placeable: Placeable) : this(0, 0, placeable)

    constructor(
params: PlacementParams,
placeable: Placeable,
measureScope: MeasureScope,
    ) : this(0, 0, placeable) {
        this.params = params
        this.measureScope = measureScope
    }

    override fun invoke(placementScope: Placeable.PlacementScope) {
        val params = params
        val measureScope = measureScope
        // Both fields are set only by the three-argument constructor, so the other two
        // constructors always take the fixed-position branch.
        if (params == null || measureScope == null) {
            with(placementScope) {
                placeable.placeRelativeWithLayer(xPosition, yPosition)
            }
            return
        }
        val xInDp = params.x
        val yInDp = params.y
        with(measureScope) {
            val xInPx = xInDp.roundToPx()
            val yInPx = yInDp.roundToPx()
            if (params.rtlAware) {
                with(placementScope) { placeable.placeRelative(xInPx, yInPx) }
            } else {
                with(placementScope) { placeable.place(xInPx, yInPx) }
            }
        }
    }
}
