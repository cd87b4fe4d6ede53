/*
 * Starts two sibling coroutines in the given scope, one from the holder, coordinates and anchor
 * callback, one from the holder and settle callback.
 */
package unnamed

import androidx.compose.ui.layout.LayoutCoordinates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CoordinatesEffect(
    val scrollState: NodeHolder,
    val coordinates: LayoutCoordinates,
    val onAnchor: CollectorLambda,
    val onSettle: CollectorLambda
) {
    suspend operator fun invoke(scope: CoroutineScope): Job {
        scope.launch(block = CoroutineTask(scrollState, coordinates, onAnchor))
        // Only this second Job is returned, so cancelling it leaves the first running.
        return scope.launch(block = SuspendTask(scrollState, onSettle, null, 4) as suspend CoroutineScope.() -> Unit)
    }
}
