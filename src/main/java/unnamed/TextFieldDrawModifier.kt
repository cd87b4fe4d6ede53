/*
 * One function object does one of two jobs, chosen by kind. Kind 0, built by the first secondary
 * constructor, copies a text value, an InputConnectionHolder's node, ImeOptions and two callbacks
 * into a TextInputRequest. Kind 1, built by the second, draws the content and then a cursor line.
 * The four untyped fields hold different objects for each kind and are cast back in invoke, so
 * each instance must be invoked with its own receiver type: TextInputRequest for kind 0 and
 * ContentDrawScope for kind 1. The file-level suppressions let it reach Compose internals such as
 * LegacyTextFieldState and DefaultCursorThickness.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.foundation.text.DefaultCursorThickness
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

class TextFieldDrawModifier private constructor(
    val kind: Byte,
    val value: TextFieldValue,
    val stateSource: Any?,
    val transform: Any?,
    val callbackOrState: Any?,
    val callbackOrBrush: Any?
) : (Any?) -> Unit {

    constructor(
        value: TextFieldValue,
        connectionHolder: InputConnectionHolder,
        options: ImeOptions,
        onEditCommand: (Any?) -> Unit,
        onImeAction: (Any?) -> Unit
    ) : this(0, value, connectionHolder, options, onEditCommand, onImeAction)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?) {
        // Only 0 selects the request branch; any other kind falls through to drawing.
        when (kind.toInt()) {
            0 -> {
                // Copies the current field configuration into the input request
                val request = receiver as TextInputRequest
                val node = (stateSource as InputConnectionHolder).node
                val options = transform as ImeOptions
                val onEditCommand = callbackOrState as (Any?) -> Unit
                val onImeAction = callbackOrBrush as (Any?) -> Unit
                request.value = value
                request.imeOptions = options
                request.onEditCommand = onEditCommand
                request.onImeActionPerformed = onImeAction
                // When the holder has no node, the field state, selection manager and view
                // configuration are all set to null.
                request.fieldState = node?.legacyTextFieldState
                request.selectionManager = node?.textFieldSelectionManager
                request.viewConfiguration = node?.viewConfiguration
            }
            else -> {
                val scope = receiver as ContentDrawScope
                // The content is drawn first, so the cursor line sits on top of the text.
                scope.drawContent()
                val shouldDraw = (stateSource as ProgressAnimator).cursorAlpha.floatValue
                // A cursor alpha of 0 skips the line. Any other value becomes the line's alpha, so
                // an animated alpha fades the cursor in and out.
                if (shouldDraw != 0f) {
                    val offsetMapping = transform as OffsetMapping
                    // The selection start is an offset in the original text. Mapping it gives the
                    // offset in the transformed text, which is what the layout result measures.
                    val transformedOffset = offsetMapping.originalToTransformed(value.selection.start)
                    val cursorGroup = (callbackOrState as LegacyTextFieldState).layoutResult
                    // With no layout result yet, the cursor rect is empty at the origin, so a
                    // zero-height line is drawn at the left edge.
                    val cursorRect =
                        cursorGroup?.let { cursorUtil ->
                            cursorUtil.value.getCursorRect(transformedOffset)
                        } ?: Rect(0f, 0f, 0f, 0f)

                    val strokePxValue = with(scope) { DefaultCursorThickness.toPx() }
                    // The stroke is centred on drawX, so adding half the thickness keeps the
                    // line's left edge on the cursor rect's left.
                    var drawX = cursorRect.left + strokePxValue / 2f
                    // Clamp to container edges
                    val containerWidthPx = scope.size.width
                    // For example, with a 2 px stroke and a width of 100, drawX is held within 1
                    // to 99, so the whole stroke stays inside the field. If the width is less than
                    // the stroke, the lower bound applied next wins.
                    if (drawX > containerWidthPx - strokePxValue / 2f) drawX = containerWidthPx - strokePxValue / 2f
                    if (drawX < strokePxValue / 2f) drawX = strokePxValue / 2f
                    val topLeft = Offset(drawX, cursorRect.top)
                    val bottomRight = Offset(drawX, cursorRect.bottom)
                    scope.drawLine(
                        brush = callbackOrBrush as Brush,
                        start = topLeft,
                        end = bottomRight,
                        strokeWidth = strokePxValue,
                        alpha = shouldDraw
                    )
                }
            }
        }
    }

    constructor(
        cursorAnimator: ProgressAnimator,
        mapping: OffsetMapping,
        value: TextFieldValue,
        fieldState: LegacyTextFieldState,
        brush: Brush
    ) : this(1, value, cursorAnimator, mapping, fieldState, brush)
}
