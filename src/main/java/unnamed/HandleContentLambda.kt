package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.isSpecified

// Content of the cursor handle popup: the default handle, centred at the top of a box of at least
// size when a minimum touch size is given.
@Composable
fun HandleContentLambda(size: DpSize, modifier: Modifier) {
    if (size.isSpecified) {
        Box(
            modifier = modifier.requiredSizeIn(minWidth = size.width, minHeight = size.height),
            contentAlignment = Alignment.TopCenter,
        ) {
            CursorHandles.defaultCursorHandle()
        }
    } else {
        CursorHandles.defaultCursorHandle(modifier)
    }
}
