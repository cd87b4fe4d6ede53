/*
 * Sizes a layout node's width from its content's intrinsic width. measure asks the content for its
 * min or max intrinsic width at the incoming max height, fixes the width to that value, then
 * measures the content once with those constraints and places it. The settings come from the node
 * itself, cast to IntrinsicWidthNode, which supplies size and matchParentSize, so measure requires
 * every subclass to be that type. Both intrinsic height queries go straight to the content, so a
 * parent asking for height sees the content's own answers.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrain
import androidx.compose.foundation.layout.IntrinsicSize

abstract class IntrinsicWidthModifier : Modifier.Node(), LayoutModifierNode {

    final override fun IntrinsicMeasureScope.maxIntrinsicHeight(measurable: IntrinsicMeasurable, aggregator: Int): Int {
        return measurable.maxIntrinsicHeight(aggregator)
    }

    final override fun MeasureScope.measure(measurable: Measurable, measureableConstraints: Constraints): MeasureResult {
        val node = this@IntrinsicWidthModifier as IntrinsicWidthNode
        // Width follows the content's min or max intrinsic width at the available height
        val constrainedWidth = if (node.size == IntrinsicSize.Min) {
            measurable.minIntrinsicWidth(measureableConstraints.maxHeight)
        } else {
            measurable.maxIntrinsicWidth(measureableConstraints.maxHeight)
        }
        // A negative intrinsic width is raised to 0, because Constraints.fixedWidth does not
        // accept negative sizes.
        val nonNegativeConstrainedWidth = if (constrainedWidth < 0) 0 else constrainedWidth

        // Constrain measurement based on intrinsic size
        val finalConstraints = Constraints.fixedWidth(nonNegativeConstrainedWidth)
        // With matchParentSize, the fixed width is clamped into the incoming range. For example,
        // an intrinsic 300 with an incoming max width of 200 measures at 200. Without it, the
        // fixed width is used as is and can exceed what the parent allows.
        val actualConstraints =
            if (node.matchParentSize) measureableConstraints.constrain(finalConstraints) else finalConstraints
        val measuredContent = measurable.measure(actualConstraints)
        val finalLayout = layout(
            measuredContent.width,
            measuredContent.height,
            placementBlock = PlacementBlock(measuredContent)
        )
        return finalLayout
    }

    final override fun IntrinsicMeasureScope.minIntrinsicHeight(measurable: IntrinsicMeasurable, minIntrinsicsWidth: Int): Int {
        return measurable.minIntrinsicHeight(minIntrinsicsWidth)
    }
}
