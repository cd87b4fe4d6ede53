/*
 * Holds an IntSize as Compose state, starting at zero, for SizeProvider.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.IntSize

class IntSizeHolder : SizeProvider {
    val size = mutableStateOf(IntSize.Zero)
}
