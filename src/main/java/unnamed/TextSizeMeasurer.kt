/*
 * Measures text by laying out a Compose Paragraph with unbounded constraints and converting its
 * minimum intrinsic width and its height with toIntPx. measureSampleText applies this to a fixed
 * single-line string, so the resulting size depends only on the style, density and font resolver.
 */
package unnamed

import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

/**
 * Text measurement utility object.
 */
object TextSizeMeasurer
{
	// Ten copies of one capital letter with no spaces. Measured on one line, the width grows with
	// the style's glyph width and the height is a single line.
	val sampleText = "H".repeat(10)

	/**
	 * Measures a text string and returns its dimensions.
	 * 
	 * @param textStyle Style to apply to the text
	 * @param density UI density
	 * @param fontFamilyResolver Font resolver for typography
	 * @param text Text to measure
	 * @param maxLines Maximum number of lines to lay out
	 * @return IntSize containing the measured dimensions (width, height)
	 */
	fun measureText(
		textStyle: TextStyle,
		density: Density,
		fontFamilyResolver: FontFamily.Resolver,
		text: String,
		maxLines: Int
	): IntSize
	{
		// Constraints() leaves the width unbounded, so lines break only at explicit line breaks.
		// maxLines drops any lines past the limit, and no ellipsis is added.
		val paragraph = Paragraph(
			text = text,
			style = textStyle,
			constraints = Constraints(),
			density = density,
			fontFamilyResolver = fontFamilyResolver,
			spanStyles = emptyList(),
			maxLines = maxLines,
			ellipsis = false
		)
		
		// minIntrinsicWidth is the width of the widest unbreakable word rather than of the whole
		// line. So text with spaces can report less than its full laid-out width, while the
		// space-free sample text does not.
		return IntSize(
			width = paragraph.minIntrinsicWidth.toIntPx(),
			height = paragraph.height.toIntPx()
		)
	}

	/**
	 * Measures a standard sample text and returns its dimensions.
	 * 
	 * @param textStyle Style to apply to the text
	 * @param density UI density
	 * @param fontFamilyResolver Font resolver for typography
	 * @return IntSize containing the measured dimensions (width, height)
	 */
	fun measureSampleText(
		textStyle: TextStyle,
		density: Density,
		fontFamilyResolver: FontFamily.Resolver
	): IntSize
	{
		return measureText(
			textStyle = textStyle,
			density = density,
			fontFamilyResolver = fontFamilyResolver,
			text = sampleText,
			maxLines = 1
		)
	}
}

// Rounds a pixel size up to whole pixels, as Compose's text measuring does.
private fun Float.toIntPx(): Int = kotlin.math.ceil(this).toInt()
