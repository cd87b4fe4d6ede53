/*
 * The R8 names of foundation-layout's SizeKt that compiled-form screens call, as Java-callable
 * statics over the real modifiers: fields a/b/c = fillMaxWidth/fillMaxHeight/fillMaxSize,
 * c(fraction) = fillMaxWidth, e = height, g = heightIn, j = size, m = width.
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Suppress("ClassName")
object c {
    @JvmField val a: Modifier = Modifier.fillMaxWidth()
    @JvmField val b: Modifier = Modifier.fillMaxHeight()
    @JvmField val c: Modifier = Modifier.fillMaxSize()

    @JvmStatic fun c(modifier: Modifier, fraction: Float) = modifier.fillMaxWidth(fraction)

    @JvmStatic @JvmName("e") fun e(modifier: Modifier, height: Dp) = modifier.height(height)

    /** heightIn(min, max); bit 0/1 of [default] leave min/max unspecified. */
    @JvmStatic @JvmName("g") fun g(modifier: Modifier, min: Dp, max: Dp, default: Int) =
        modifier.heightIn(if (default and 1 != 0) Dp.Unspecified else min, if (default and 2 != 0) Dp.Unspecified else max)

    @JvmStatic @JvmName("j") fun j(modifier: Modifier, size: Dp) = modifier.size(size)

    @JvmStatic @JvmName("m") fun m(modifier: Modifier, width: Dp) = modifier.width(width)
}
