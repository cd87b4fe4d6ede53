/*
 * Measures the content with the incoming constraints and reports its real size, which
 * PlaceAtOrigin then places.
 */
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Lambda

class MeasureSizeLambda(val contentOwner: ContentOwner) : Lambda<MeasureResult>(3), Function3<MeasureScope, Measurable, Constraints, MeasureResult> {
    override fun invoke(measureScope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        // During a lookahead pass with lookaheadEnabled false, the size is zero, so the lookahead
        // layout reserves no space.
        val size = if (measureScope.isLookingAhead) {
            if (!contentOwner.lookaheadEnabled.value) {
                IntSize.Zero
            } else {
                IntSize(placeable.width, placeable.height)
            }
        } else {
            IntSize(placeable.width, placeable.height)
        }
        return measureScope.layout(size.width, size.height, placementBlock = PlaceAtOrigin(placeable))
    }
}
