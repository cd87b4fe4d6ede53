package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.PinnableContainer
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.observeReads
import kotlin.jvm.internal.Ref

// Keeps the surrounding pinnable container pinned while focused (so a focused item stays
// composed in a lazy list); FocusAwareNode pins and releases, this node re-pins when the container
// changes.
class PinHelper : Modifier.Node(), CompositionLocalConsumerModifierNode, ObserverModifierNode {
    var pinnedHandle: PinnableContainer.PinnedHandle? = null

    var focused: Boolean = false

    override fun onObservedReadsChanged() {
        val holder = Ref.ObjectRef<Any>()
        observeReads(PinObserver(holder, this, 3))
        if (focused) {
            pinnedHandle?.release()
            pinnedHandle = (holder.element as PinnableContainer?)?.pin()
        }
    }

    override fun onReset() {
        pinnedHandle?.release()
        pinnedHandle = null
    }
}
