/*
 * Wraps a WindowInsets in snapshot state and forwards each side's inset to the current delegate,
 * so assigning a new delegate changes what every side reports.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.layout.WindowInsets

class ObservableIntrinsicSize(delegateSize: WindowInsets) : WindowInsets {
    /**
     * Each getter reads through value, so composition or layout that calls it is invalidated when
     * a new delegate is assigned.
     */
    val delegate = mutableStateOf(delegateSize)

    override fun getTop(density: Density): Int =
        delegate.value.getTop(density)

    override fun getLeft(density: Density, direction: LayoutDirection): Int =
        delegate.value.getLeft(density, direction)

    override fun getBottom(density: Density): Int =
        delegate.value.getBottom(density)

    override fun getRight(density: Density, direction: LayoutDirection): Int =
        delegate.value.getRight(density, direction)
}
