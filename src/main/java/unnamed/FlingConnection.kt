package unnamed

import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.unit.Velocity

// A scrollable that flings itself and shares the rest of a fling with its nested-scroll parents.
interface FlingConnection {
    val nestedScrollDispatcher: NestedScrollDispatcher

    // Flings with the given velocity and returns the velocity left unused.
    suspend fun performFling(velocity: Velocity): Velocity
}
