/*
 * Measure policy that sizes the layout to the largest width and height the constraints allow and
 * places nothing.
 */
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

object FillMaxSizePolicy : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {

        // The children in measurables are neither measured nor placed; e.g. maxWidth 1080 and
        // maxHeight 2000 give a 1080x2000 empty layout.
        val width = constraints.maxWidth
        val height = constraints.maxHeight

        return layout(
            width = width,
            height = height
        ) { }
    }
}
