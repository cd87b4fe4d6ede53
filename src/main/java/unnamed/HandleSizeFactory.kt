/*
 * Reads the handle colour once per composition, then caches the handle image and tint filter in
 * drawWithCache so they are rebuilt only when the draw size or the colour changes, and draws them
 * over the node's content on each frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.createHandleImage
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.translate

// Draws the cursor handle in the selection handle colour: a drop shape, the handle image turned
// by 45 degrees about its top corner.
val HandleSizeFactory: @Composable Modifier.() -> Modifier = {
    val handleColor = LocalTextSelectionColors.current.handleColor
    this.drawWithCache {
        // Half the node width, e.g. a 40px-wide node gives radius 20.
        val radius = size.width / 2f
        val handleImage = createHandleImage(radius)
        val colorFilter = ColorFilter.tint(handleColor)
        // Content is drawn first, so the handle image lies on top of it.
        onDrawWithContent {
            drawContent()
            // Translation comes before rotation, so the 45-degree turn pivots at (radius, 0) in
            // node coordinates.
            translate(left = radius) {
                rotate(degrees = 45f, pivot = Offset.Zero) {
                    drawImage(image = handleImage, colorFilter = colorFilter)
                }
            }
        }
    }
}
