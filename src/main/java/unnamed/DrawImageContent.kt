/*
 * Draws the node's own content first, then overlays a bitmap whose top-left sits at the top-left
 * corner of bounds. The canvas is shifted only around the image call and then shifted back.
 */
package unnamed

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref

internal class DrawImageContent(
    private val bounds: Rect,
    private val image: Ref.ObjectRef<Any?>,
    private val imageSize: IntSize,
    private val colorFilter: ColorFilter?,
) : (ContentDrawScope) -> Unit {

    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        val left = bounds.left
        val top = bounds.top
        scope.drawContext.transform.translate(left = left, top = top)
        try {
            scope.drawImage(
                image = image.element as ImageBitmap,
                srcSize = imageSize,
                colorFilter = colorFilter,
            )
        } finally {
            // Undoing the shift in finally means content drawn later in this scope is not offset,
            // even if drawImage throws.
            scope.drawContext.transform.translate(left = -left, top = -top)
        }
    }
}
