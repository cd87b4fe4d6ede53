package unnamed

import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.node.currentValueOf
import kotlin.jvm.internal.Ref

// Reads the pinnable container around the node into holder (run under observeReads).
class PinObserver(val holder: Ref.ObjectRef<Any>, val node: PinHelper, val kind: Byte) : () -> Unit {
    override fun invoke() {
        holder.element = node.currentValueOf(LocalPinnableContainer)
    }
}
