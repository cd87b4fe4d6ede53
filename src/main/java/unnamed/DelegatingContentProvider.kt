/*
 * Implements ContentProvider by forwarding content() and size() to whatever provider.current()
 * returns at each call; alignment, the size state and stateMap are only held here, not read.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntSize

class DelegatingContentProvider(
    @JvmField val provider: ContentOwner,
    @JvmField var alignment: Alignment,
) : ContentProvider {
    @JvmField
    val size: MutableState<IntSize> = mutableStateOf(IntSize.Zero)

    @JvmField
    val stateMap = StateMap()

    override fun content(): Any? {
        return provider.current().content()
    }

    override fun size(): Any? {
        return provider.current().size()
    }
}
