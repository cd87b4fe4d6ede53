package unnamed

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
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
     * Under structural equality, readers recompose only when the provided style differs by equals,
     * not just by reference.
     */
    val LocalTextStyle =
        compositionLocalOf(structuralEqualityPolicy()) { TextStyle.Default }

    @Composable
    fun ProvideTextStyle(
        value: TextStyle,
        content: @Composable () -> Unit
    ) {
        // Merging with the inherited style means nested providers override only the fields they
        // actually set.
        val mergedStyle =
            LocalTextStyle.current.merge(value)

        CompositionLocalProvider(
            LocalTextStyle provides mergedStyle,
            content = content
        )
    }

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

        // Color precedence is the explicit argument, then the style's color, then the ambient
        // content color.
        val appliedColor =
            if (color != Color.Unspecified) {
                color
            } else {
                if (style.color != Color.Unspecified) {
                    style.color
                } else {
                    ConnectionLocals.contentColor.current
                }
            }

        // Under merge, unspecified or null arguments keep the style's own values and only set ones
        // override. A null textAlign becomes Unspecified for the same reason.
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

        // overflow, softWrap, maxLines and minLines go straight to BasicText rather than through
        // the style.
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
}
