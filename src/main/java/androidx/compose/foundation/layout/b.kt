/*
 * The R8 names of foundation-layout's PaddingKt that compiled-form screens call, as Java-callable
 * statics over the real API: a = PaddingValues(horizontal, vertical), d = padding(PaddingValues),
 * e = padding(all), g = padding(horizontal, vertical), i = padding(start, top, end, bottom).
 * Bit n of `default` leaves the n-th size at 0.dp.
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Suppress("ClassName")
object b {
    private fun Dp.or0(default: Int, bit: Int) = if (default and (1 shl bit) != 0) 0.dp else this

    @JvmStatic @JvmName("a") fun a(horizontal: Dp, default: Int) =
        PaddingValues(horizontal = horizontal.or0(default, 0), vertical = 0.dp)

    @JvmStatic fun d(modifier: Modifier, padding: PaddingValues) = modifier.padding(padding)

    @JvmStatic @JvmName("e") fun e(modifier: Modifier, all: Dp) = modifier.padding(all)

    @JvmStatic @JvmName("g") fun g(modifier: Modifier, horizontal: Dp, vertical: Dp, default: Int) =
        modifier.padding(horizontal.or0(default, 0), vertical.or0(default, 1))

    @JvmStatic @JvmName("i") fun i(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp, default: Int) =
        modifier.padding(start.or0(default, 0), top.or0(default, 1), end.or0(default, 2), bottom.or0(default, 3))
}
