/*
 * Java-callable forms of the layout modifiers that compiled-form Java screens call: Kotlin mangles
 * the JVM names of the library's functions that take a Dp, so Java cannot call those directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object LayoutModifiers {
    @JvmStatic @JvmName("height") fun height(modifier: Modifier, height: Dp) = modifier.height(height)

    @JvmStatic @JvmName("size") fun size(modifier: Modifier, size: Dp) = modifier.size(size)

    @JvmStatic @JvmName("width") fun width(modifier: Modifier, width: Dp) = modifier.width(width)

    /** padding(start, top, end, bottom); bit n of [default] leaves the n-th size at 0.dp. */
    @JvmStatic @JvmName("padding") fun padding(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp, default: Int) =
        modifier.padding(start.or0(default, 0), top.or0(default, 1), end.or0(default, 2), bottom.or0(default, 3))

    private fun Dp.or0(default: Int, bit: Int) = if (default and (1 shl bit) != 0) 0.dp else this

    /** BoxScope's align, for compiled-form Box content. */
    @JvmStatic fun align(modifier: Modifier, alignment: Alignment) = with(BoxScopeInstance) { modifier.align(alignment) }

    /** BoxScope's matchParentSize, for compiled-form Box content. */
    @JvmStatic fun matchParentSize(modifier: Modifier) = with(BoxScopeInstance) { modifier.matchParentSize() }
}
