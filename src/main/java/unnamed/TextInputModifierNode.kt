/*
 * Modifier node that links a legacy text field to platform text input. On attach it registers with
 * the adapter, and on detach it unregisters. It keeps the latest global layout coordinates in
 * snapshot state. It also exposes the field state, the selection manager, and the keyboard
 * controller and view configuration from composition locals for the adapter to read. Input
 * sessions run in the node's own coroutine scope, so they are launched only while the node is
 * attached.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_INTERFACE")
package unnamed

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.PlatformTextInputModifierNode
import androidx.compose.ui.platform.PlatformTextInputSession
import androidx.compose.ui.platform.establishTextInputSession
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TextInputModifierNode(
    var inputHolder: LegacyPlatformTextInputServiceAdapter,
    var stateHolder: LegacyTextFieldState,
    var inputSession: TextFieldSelectionManager
) : Modifier.Node(), PlatformTextInputModifierNode, CompositionLocalConsumerModifierNode,
    GlobalPositionAwareModifierNode, LegacyPlatformTextInputServiceAdapter.LegacyPlatformTextInputNode {
    /**
     * Snapshot state, so readers of layoutCoordinates observe each repositioning. It stays null
     * until the first global positioning.
     */
    val coordinatesState: MutableState<LayoutCoordinates?> = mutableStateOf(null)

    // Registers this node with the holder; only one node may be attached at a time.
    override fun onAttach() {
        inputHolder.let {
            it.registerModifier(this@TextInputModifierNode)
        }
    }

    override fun onDetach() {
        // Pairs with the registration in onAttach, so the adapter stops using this node once it
        // leaves the tree.
        inputHolder.unregisterModifier(this)
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        // Called after every global layout pass; each call replaces the previous coordinates.
        coordinatesState.value = coordinates
    }

    /**
     * Read anew on each access, so it reflects the local value at the node's current position;
     * this needs the node to be attached.
     */
    override val softwareKeyboardController get() = currentValueOf(LocalSoftwareKeyboardController)
    override val layoutCoordinates: LayoutCoordinates? get() = coordinatesState.value
    /**
     * The holder fields are vars, so these getters always return whatever is assigned at the time
     * of the read.
     */
    override val legacyTextFieldState: LegacyTextFieldState get() = stateHolder
    override val textFieldSelectionManager: TextFieldSelectionManager get() = inputSession
    override val viewConfiguration get() = currentValueOf(LocalViewConfiguration)

    // Runs block in a text input session of this node; null while the node is detached.
    override fun launchTextInputSession(block: suspend PlatformTextInputSession.() -> Nothing): Job? =
        if (!isAttached) null
        else coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) { establishTextInputSession(block) }
}
