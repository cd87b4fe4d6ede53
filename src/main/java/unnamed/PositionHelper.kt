package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.findNearestAncestor

// Reports a focused node's coordinates to the nearest FocusedBoundsObserver above it.
class PositionHelper : Modifier.Node(), GlobalPositionAwareModifierNode {
    var focused: Boolean = false

    var coordinates: LayoutCoordinates? = null

    fun findPin(): FocusedBoundsObserver? =
        if (isAttached) findNearestAncestor(FocusedBoundsObserver.Key) as FocusedBoundsObserver? else null

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        this.coordinates = coordinates
        if (focused) {
            findPin()?.update(if (coordinates.isAttached) coordinates else null)
        }
    }
}

// Receives the coordinates of the focused node below it, or null when focus leaves.
class FocusedBoundsObserver(val onPositioned: (LayoutCoordinates?) -> Unit) : Modifier.Node(), TraversableNode {
    override val traverseKey: Any get() = Key

    fun update(coordinates: LayoutCoordinates?) {
        onPositioned(coordinates)
    }

    companion object Key
}
