/*
 * Text composables that merge explicit parameters over an inherited text style and draw the
 * result, plus static entry points that take loosely typed values with a parameter mask and
 * forward them to material3 Text. ProvideTextStyle layers a style over the current LocalTextStyle
 * for its content, and Text reads that local as its default style.
 */
package unnamed

import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

object TextComposables {

    /**
     * Structural equality means that providing a style equal to the current one does not
     * invalidate the readers.
     */
    val LocalTextStyle =
        compositionLocalOf(structuralEqualityPolicy()) { TextStyle.Default }

    /**
     * Only content sees the merged style; code outside it keeps the outer one.
     */
    @Composable
    fun ProvideTextStyle(
        value: TextStyle,
        content: @Composable () -> Unit
    ) {
        // Fields left unspecified in value keep the outer style's values, so nested providers
        // build on each other: an outer 20.sp with an inner bold weight gives 20.sp bold.
        val mergedStyle =
            LocalTextStyle.current.merge(value)

        CompositionLocalProvider(
            LocalTextStyle provides mergedStyle,
            content = content
        )
    }

    /**
     * Works like material3 Text but takes its default style from this object's LocalTextStyle, so
     * styles set through ProvideTextStyle apply.
     */
    @Composable
    fun Text(
        text: String,
        modifier: Modifier = Modifier,
        color: Color =
            Color.Unspecified,
        fontSize: TextUnit =
            TextUnit.Unspecified,
        fontWeight: FontWeight? = null,
        fontFamily: FontFamily? = null,
        letterSpacing: TextUnit =
            TextUnit.Unspecified,
        textDecoration: TextDecoration? = null,
        textAlign: TextAlign? = null,
        lineHeight: TextUnit =
            TextUnit.Unspecified,
        overflow: TextOverflow =
            TextOverflow.Clip,
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        minLines: Int = 1,
        style: TextStyle =
            LocalTextStyle.current
    ) {

        // Colour precedence is the explicit color, then the style's colour, then
        // LocalContentColor; e.g. an unspecified color with a red style gives red.
        val appliedColor =
            if (color != Color.Unspecified) {
                color
            } else {
                if (style.color != Color.Unspecified) {
                    style.color
                } else {
                    LocalContentColor.current
                }
            }

        // Unspecified units and null weight, family and decoration in this TextStyle do not
        // override style during merge, so only parameters the caller set replace style's values; a
        // null textAlign becomes Unspecified for the same reason.
        val mergedStyle =
            style.merge(
                TextStyle(
                    color = appliedColor,
                    fontSize = fontSize,
                    fontWeight = fontWeight,
                    fontFamily = fontFamily,
                    letterSpacing = letterSpacing,
                    textDecoration =
                        textDecoration,
                    textAlign =
                        textAlign
                            ?: TextAlign.Unspecified,
                    lineHeight = lineHeight
                )
            )

        // Options that are not part of the style, such as overflow, wrapping and line limits, go
        // straight to BasicText.
        BasicText(
            text = text,
            modifier = modifier,
            style = mergedStyle,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines
        )
    }

    /**
     * material3 Text in compiled form. Colours and text units come as values or packed longs;
     * [default] numbers the parameters as material3's Text does (bit 4 fontStyle and bit 15
     * onTextLayout are not passed).
     */
    @JvmStatic @JvmName("Text")
    fun Text(
        text: String, modifier: Modifier?, color: Any?, fontSize: Any?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any?, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Any?, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = runComposable(composer) {
        // For each parameter numbered n, takeIf yields null when given(default, n) is false, so
        // the helper or named argument gets null instead of the caller's value; modifier,
        // softWrap, maxLines, minLines and style fall back to the literal defaults shown, with
        // style falling back to material3's LocalTextStyle.
        androidx.compose.material3.Text(
            text,
            if (given(default, 1)) modifier ?: Modifier else Modifier,
            colorOf(color.takeIf { given(default, 2) }),
            textUnitOf(fontSize.takeIf { given(default, 3) }),
            fontWeight = fontWeight.takeIf { given(default, 5) },
            fontFamily = fontFamily.takeIf { given(default, 6) },
            letterSpacing = textUnitOf(letterSpacing.takeIf { given(default, 7) }),
            textDecoration = textDecoration.takeIf { given(default, 8) },
            textAlign = textAlign.takeIf { given(default, 9) },
            lineHeight = textUnitOf(lineHeight.takeIf { given(default, 10) }),
            overflow = when (overflow.takeIf { given(default, 11) }) {
                // overflow arrives as an int code: 2 is Ellipsis, 3 is Visible, and any other
                // code, or a value that is not given, becomes Clip.
                2 -> TextOverflow.Ellipsis
                3 -> TextOverflow.Visible
                else -> TextOverflow.Clip
            },
            softWrap = if (given(default, 12)) softWrap else true,
            maxLines = if (given(default, 13)) maxLines else Int.MAX_VALUE,
            minLines = if (given(default, 14)) minLines else 1,
            style = style.takeIf { given(default, 16) } ?: androidx.compose.material3.LocalTextStyle.current,
        )
    }

    /**
     * Lower-case JVM name for the same entry point, forwarding every argument unchanged to Text
     * above.
     */
    @JvmStatic @JvmName("text")
    fun text(
        text: String, modifier: Modifier?, color: Any?, fontSize: Any?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any?, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Any?, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = Text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, default)
}
