/*
 * Placement lambda for a layout. It walks the measured list by index and places every entry at (0,
 * 0), so the entries stack in list order.
 */
package unnamed

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Lambda

// Places every placeable at the origin.
class PlaceablesPlacer(val placeables: ArrayList<Placeable>) : Lambda<Unit>(1),
    Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        val size = placeables.size
        for (i in 0 until size) {
            with(scope) {
                placeables[i].place(
                    0,
                    0
                )
            }
        }
    }
}
