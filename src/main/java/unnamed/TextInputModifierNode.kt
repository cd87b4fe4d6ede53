package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.platform.PlatformTextInputModifierNode

class TextInputModifierNode(
    var inputHolder: TextInputSessionHolder,
    var stateHolder: InputFieldState,
    var inputSession: GestureCallback
) : Modifier.Node(), PlatformTextInputModifierNode, CompositionLocalConsumerModifierNode,
    GlobalPositionAwareModifierNode, InputEventHandler {
    /**
     * Snapshot state, so anything reading it is notified on each reposition; stays null until the
     * first global positioning.
     */
    val coordinatesState: MutableState<LayoutCoordinates?> = mutableStateOf(null)

    // Registers this node with the holder; only one node may be attached at a time.
    override fun onAttach() {
        inputHolder.let {
            // A second attach while another node is registered reports the failure and leaves the
            // existing registration in place.
            if (it.node != null) {
                ErrorUtils.fail("Expected textInputModifierNode to be null")
                return
            }
            it.node = this@TextInputModifierNode
        }
    }

    override fun onDetach() {
        // The holder clears the registration, so a later attach of any node succeeds.
        inputHolder.detachNode(this)
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        coordinatesState.value = coordinates
    }
}
