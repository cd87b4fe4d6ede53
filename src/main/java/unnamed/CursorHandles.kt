/*
 * Defines cursor handle geometry and two composables: a default handle that is a sized Spacer, and
 * a handle that takes semantics from an OffsetProvider and shows its content in a HandlePopup
 * placed by that provider. The suppressions let the file use HandlePopup and OffsetProvider from
 * the foundation text-selection package.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.selection.HandlePopup
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

object CursorHandles {

    /**
     * With 25dp, the width below comes to 50 / 2.4142137, about 20.71dp.
     */
    val diameter: Dp = 25.dp

    // Handle width: twice the diameter divided by (1 + sqrt(2))
    val offset: Dp = diameter * 2f / 2.4142137f

    /**
     * Default cursor handle, [offset] wide and [diameter] high.
     */
    @Composable
    fun defaultCursorHandle(modifier: Modifier = Modifier) {
        // The composed HandleSizeFactory modifier is applied after the fixed size, so it works
        // within offset by diameter bounds.
        Spacer(
            modifier.size(offset, diameter)
                .composed(factory = HandleSizeFactory)
        )
    }

    @Composable
    fun cursorHandle(
            state: OffsetProvider,
            modifier: Modifier,
            size: DpSize = DpSize.Unspecified,
    ) {
        // Rebuilt only when state changes, so recompositions with the same provider reuse the
        // block.
        val semanticsBlock = remember(state) { HandleSemantics(state) }
        // This shadowing modifier carries the semantics into the popup content.
        val modifier = modifier.semantics(properties = semanticsBlock)
        // The popup is anchored at the handle's top center, at the position the provider reports.
        HandlePopup(
                positionProvider = state,
                handleReferencePoint = Alignment.TopCenter,
                content = @Composable {
            HandleContentLambda(size, modifier)
        })
    }
}
