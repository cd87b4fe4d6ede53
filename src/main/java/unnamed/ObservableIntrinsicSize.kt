package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class ObservableIntrinsicSize(delegateSize: IntrinsicSizeProvider) : IntrinsicSizeProvider {
    /**
     * Keeping the delegate in snapshot state means readers observing these values re-run when the
     * delegate is replaced.
     */
    val delegate = mutableStateOf(delegateSize)

    override fun minIntrinsicWidth(density: Density): Int =
        delegate.value.minIntrinsicWidth(density)

    override fun maxIntrinsicWidth(density: Density, direction: LayoutDirection): Int =
        delegate.value.maxIntrinsicWidth(density, direction)

    override fun minIntrinsicHeight(density: Density): Int =
        delegate.value.minIntrinsicHeight(density)

    override fun maxIntrinsicHeight(density: Density, direction: LayoutDirection): Int =
        delegate.value.maxIntrinsicHeight(density, direction)
}
