/*
 * Shared names that the compiled-form screens call, joined to the real Compose APIs. Compiled-form
 * callers pass a Composer and `changed`/`default` ints: each such name is a small non-composable
 * overload that runs the real composable in that composer ([runComposable]), honouring the
 * `default` mask (bit n set = the n-th parameter takes its default).
 */
package unnamed

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** Runs [content] in a compiled-form caller's [composer]. */
@Suppress("UNCHECKED_CAST")
fun runComposable(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, 0)
}

/** Runs [content] in [composer] and returns its value. */
@Suppress("UNCHECKED_CAST")
fun <T> composeValue(composer: Composer, content: @Composable () -> T): T = (content as (Composer, Int) -> T)(composer, 0)

/** True when bit [bit] of a compiled-form `default` mask is clear, i.e. the caller's value counts. */
fun given(default: Int, bit: Int): Boolean = default and (1 shl bit) == 0

/** A colour passed as a [Color] or as a packed `Long` ([Color.value]). */
fun colorOf(value: Any?): Color = when (value) {
    is Color -> value
    is Long -> Color(value.toULong())
    else -> Color.Unspecified
}

/** A text unit passed as a [TextUnit] or as its packed `Long` (unit type in the high bits, float bits low). */
fun textUnitOf(value: Any?): TextUnit = when (value) {
    is TextUnit -> value
    is Long -> when (value and 0xFF_0000_0000L) {
        0x1_0000_0000L -> Float.fromBits(value.toInt()).sp
        0x2_0000_0000L -> Float.fromBits(value.toInt()).em
        else -> TextUnit.Unspecified
    }
    else -> TextUnit.Unspecified
}

/** collectAsState for compiled-form callers. */
object StateCollectors {
    fun <T> collectAsStateWithInitial(flow: Flow<T>, initial: T, composer: Composer): State<T> =
        composeValue(composer) { flow.collectAsState(initial) }

    fun <T> collectAsState(flow: StateFlow<T>, composer: Composer): State<T> =
        composeValue(composer) { flow.collectAsState() }
}

typealias TextComposable = TextComposables
typealias IconComposable = IconComposables
typealias RoundedShape = RoundedCornerShape
typealias ComposeNodeFactory = () -> Unit

/** material3 Icon in compiled form: (imageVector, contentDescription, modifier, tint, composer, changed, default). */
object IconComposables {
    @JvmStatic
    fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, default: Int) =
        runComposable(composer) {
            androidx.compose.material3.Icon(
                imageVector,
                contentDescription,
                if (given(default, 2)) modifier ?: Modifier else Modifier,
                if (given(default, 3)) colorOf(tint) else LocalContentColor.current,
            )
        }

    @JvmStatic
    fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, default: Int) =
        Icon(imageVector, contentDescription, modifier, tint, composer, changed, default)

    @JvmStatic
    fun IconComposable(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, default: Int) =
        Icon(imageVector, contentDescription, modifier, tint, composer, changed, default)
}

/** Shapes: `shape`/`circle` is a circle, the others round every corner by the given size. */
object CornerFactory {
    @JvmField val shape = CircleShape
    @JvmField val circle = CircleShape

    @JvmStatic @JvmName("rounded")
    fun rounded(size: Dp) = RoundedCornerShape(size)

    @JvmStatic @JvmName("roundedShape")
    fun roundedShape(size: Dp) = RoundedCornerShape(size)

    @JvmStatic @JvmName("create")
    fun create(size: Dp) = RoundedCornerShape(size)
}

/** The default arrangements: Start for rows, Top for columns. */
object AlignmentConstants {
    @JvmField val horizontalDefault: Arrangement.Horizontal = Arrangement.Start
    @JvmField val horizontalArrangement: Arrangement.Horizontal = Arrangement.Start
    @JvmField val rowHorizontal: Arrangement.Horizontal = Arrangement.Start
    @JvmField val rowArrangement: Arrangement.Horizontal = Arrangement.Start
    @JvmField val defaultArrangement: Arrangement.Horizontal = Arrangement.Start
    @JvmField val columnVertical: Arrangement.Vertical = Arrangement.Top
    @JvmField val columnArrangement: Arrangement.Vertical = Arrangement.Top
}

/** material3 Surface for Java callers (the composable's own ABI). */
object Surfaces {
    @Composable @JvmStatic @JvmName("surface")
    fun surface(
        modifier: Modifier = Modifier,
        shape: Shape = RectangleShape,
        color: Color = MaterialTheme.colorScheme.surface,
        contentColor: Color = contentColorFor(color),
        tonalElevation: Dp = 0.dp,
        shadowElevation: Dp = 0.dp,
        border: BorderStroke? = null,
        content: @Composable () -> Unit,
    ) = Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content)
}

/** Spacer, tween and BorderStroke as the compiled-form callers call them. */
object AnimationSpecs {
    @JvmStatic
    fun Spacer(modifier: Modifier, composer: Composer, changed: Int) = runComposable(composer) { Spacer(modifier) }

    /** tween(durationMillis) with delay and easing left at their defaults (the compiled `default` mask). */
    @JvmStatic
    fun <T> tween(durationMillis: Int, default: Int, marker: Any?): TweenSpec<T> = tween(durationMillis)

    /** spring() with every parameter at its default (the compiled `default` mask). */
    @JvmStatic
    fun <T> specWithDefaults(default: Int, marker: Any?): SpringSpec<T> = spring()

    @JvmStatic @JvmName("borderStroke")
    fun borderStroke(width: Dp, color: Color) = BorderStroke(width, color)
}
