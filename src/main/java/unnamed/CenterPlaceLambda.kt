/*
 * Places a placeable centered in a parent of the given size.
 */
package unnamed

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

class CenterPlaceLambda(
    val parentWidth: Int,
    val parentHeight: Int,
    val placeable: Placeable
) : Lambda<Unit>(1), Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        val width = placeable.width
        // With parent 101 and child 50, the offset 25.5 rounds to 26. A child larger than the
        // parent gets a negative offset.
        val x = ((parentWidth - width) / 2.0f).roundToInt()
        val y = ((parentHeight - placeable.height) / 2.0f).roundToInt()
        with(placementScope) { placeable.place(x, y) }
    }
}
