/*
 * Provides helpers for handwriting and selection gestures on a legacy text field's layout. They
 * find the line a point hits within a tolerance margin, map screen rectangles to text ranges, and
 * merge two such ranges. They also classify code points as punctuation or spaces and detect
 * bidirectional run boundaries. The range helpers return `TextRange.Zero` when no layout or
 * coordinates exist yet, or when a rectangle covers no text.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package unnamed

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextGranularity
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange

/**
 * Returns the hit line index, or -1 when the point falls outside that line's box grown by the
 * margin. For example, with a line from y 100 to 140 and a margin of 10, y=95 hits and y=85
 * returns -1.
 */
fun lineAtHandwritingPoint(
    paragraph: MultiParagraph,
    position: Offset,
    viewConfiguration: ViewConfiguration?
): Int {
    var line = -1
    // Without a view configuration the margin is 0, so only points inside the exact line box
    // count.
    val handwritingLineMargin = viewConfiguration?.handwritingGestureLineMargin ?: 0f
    // This holds the line index nearest the y position, not a height.
    val lineHeight = paragraph.getLineForVerticalPosition(position.y)

    return if (position.y < paragraph.getLineTop(lineHeight) - handwritingLineMargin ||
        position.y > paragraph.getLineBottom(lineHeight) + handwritingLineMargin ||
        position.x < -handwritingLineMargin ||
        position.x > paragraph.width + handwritingLineMargin
    ) {
        line
    } else {
        lineHeight
    }
}

fun rangeForRect(
    fieldState: LegacyTextFieldState,
    rect: Rect,
    pointMode: TextGranularity,
    inclusionStrategy: TextInclusionStrategy
): TextRange {
    val layoutHolder = fieldState.layoutResult
    val multiParagraph = layoutHolder?.value?.multiParagraph
    val coordinates = fieldState.layoutCoordinates
    // Before the first layout pass either value can be null, and the result is then an empty
    // range.
    if (multiParagraph != null && coordinates != null) {
        // The rect is in screen coordinates; the paragraph expects local ones.
        val localRect = rect.translate(coordinates.screenToLocal(Offset.Zero))
        return multiParagraph.getRangeForRect(
            localRect,
            pointMode,
            inclusionStrategy
        )
    }
    return TextRange.Zero
}

fun rangeForRects(
    fieldState: LegacyTextFieldState,
    rect: Rect,
    rectEnd: Rect,
    pointMode: TextGranularity,
    inclusionStrategy: TextInclusionStrategy
): TextRange {
    val rangeStart = rangeForRect(fieldState, rect, pointMode, inclusionStrategy)

    // The second lookup is skipped when the first rectangle finds no text.
    if (rangeStart.collapsed) {
        return TextRange.Zero
    }

    val rangeEnd = rangeForRect(fieldState, rectEnd, pointMode, inclusionStrategy)
    if (rangeEnd.collapsed) {
        return TextRange.Zero
    }

    // The result spans both ranges, so (5, 9) and (2, 4) give (2, 9).
    val start = minOf(rangeStart.start, rangeEnd.start)
    val end = maxOf(rangeStart.end, rangeEnd.end)
    return TextRange(start, end)
}


/**
 * Takes a code point despite the parameter name. Only the seven Unicode punctuation categories
 * count, so symbols such as '+' or '$' return false.
 */
fun isBreakCharType(type: Int): Boolean {
    val charType = Character.getType(type)
    return charType == Character.CONNECTOR_PUNCTUATION.toInt() ||
            charType == Character.DASH_PUNCTUATION.toInt() ||
            charType == Character.END_PUNCTUATION.toInt() ||
            charType == Character.INITIAL_QUOTE_PUNCTUATION.toInt() ||
            charType == Character.FINAL_QUOTE_PUNCTUATION.toInt() ||
            charType == Character.START_PUNCTUATION.toInt() ||
            charType == Character.OTHER_PUNCTUATION.toInt()
}

/**
 * Code point 160 is the no-break space, which `Character.isWhitespace` excludes.
 */
fun isWhitespaceOrNbsp(type: Int) = Character.isWhitespace(type) || type == 160

/**
 * '\n' has the CONTROL category, not a separator category, so it needs its own check to be
 * excluded alongside the line and paragraph separators.
 */
fun isSoftSpace(type: Int): Boolean =
    isWhitespaceOrNbsp(type) &&
            Character.getType(type)
                .let { it != Character.LINE_SEPARATOR.toInt() && it != Character.PARAGRAPH_SEPARATOR.toInt() } &&
            type != 0x0A

/**
 * Inside a line, a boundary means the run direction changes from the previous character. At a line
 * start or end, it compares the run direction with the paragraph direction instead.
 */
fun isBidiBoundary(layoutResult: TextLayoutResult, position: Int): Boolean {
    val lineIndex = layoutResult.getLineForOffset(position)
    return if (position != layoutResult.getLineStart(lineIndex) &&
        position != layoutResult.getLineEnd(lineIndex)
    ) {
        layoutResult.getBidiRunDirection(position) != layoutResult.getBidiRunDirection(position - 1)
    } else {
        layoutResult.getParagraphDirection(position) != layoutResult.getBidiRunDirection(position)
    }
}
