/*
 * A draw callback that draws the layout's own content and then fills the given path with the
 * brush.
 */
package unnamed

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class BrushedPathDrawer(
    val path: Path,
    val brush: Brush,
) : (ContentDrawScope) -> Unit {
    override fun invoke(p1: ContentDrawScope) {
        // Content is drawn first so the path is painted over it rather than hidden beneath it.
        p1.drawContent()
        p1.drawPath(
            path      = path,
            brush      = brush
        )
    }
}
