package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.util.packFloats
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

/**
 * The outlined text field's label cut-out inset, and the draw calls that ClipDrawContent (Java)
 * cannot make by their mangled JVM names. Sizes are packed longs, as in compiled code.
 */
object DrawDefaults {
    /** Space around the label inside the cut-out, in dp. */
    @JvmField val inset = 4f

    /** ClipOp.Difference as the Int that [clipRect] takes. */
    @JvmField val difference = 0

    @JvmStatic fun unbox(size: Any): Long = (size as Size).let { packFloats(it.width, it.height) }

    /** End padding in dp. */
    @JvmStatic fun endPadding(padding: PaddingValues, direction: LayoutDirection): Float = padding.calculateEndPadding(direction).value

    @JvmStatic fun drawSize(scope: DrawScope): Long = unbox(scope.size)

    @JvmStatic fun contextSize(context: DrawContext): Long = unbox(context.size)

    @JvmStatic fun clipRect(transform: DrawTransform, left: Float, top: Float, right: Float, bottom: Float, op: Int) =
        transform.clipRect(left, top, right, bottom, if (op == difference) ClipOp.Difference else ClipOp.Intersect)

    /** Undoes a save made before a transform: restores the canvas and the draw size. */
    @JvmStatic fun restoreSize(context: DrawContext, size: Long) {
        context.canvas.restore()
        context.size = Size(unpackFloat1(size), unpackFloat2(size))
    }
}
