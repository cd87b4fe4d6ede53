/*
 * Implements several untyped callbacks selected by handler. Handler 0 clamps a running animation
 * to its bounds, 1 returns a ListEntryDisposer, 2 and the default branch pass edited text-field
 * values on, and 3 draws highlights and then the text. Each branch casts source, target, holder
 * and its argument to its own types, so the constructor must receive objects that match the chosen
 * handler or the casts throw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")
package unnamed

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.updateState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextPainter
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputSession
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Single-argument callback whose behaviour is picked by [handler]; the captured objects
 * mean different things for each handler.
 */
class TextFieldEffectHandler(
    @JvmField val source: Any?,
    @JvmField val target: Any?,
    @JvmField val holder: Any?,
    @JvmField val handler: Byte,
) : Lambda<Any?>(1), (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (handler) {
            0.toByte() -> {
                // This is a per-frame animation callback: it first copies the scope's current
                // frame into bounded.animationState, then clamps that value with coerceToBounds.
                val sc = arg as AnimationScope<Any?, AnimationVector>
                val bounded = source as AnimatableValue<Any?>
                sc.updateState(bounded.animationState)
                val state = sc
                val nv = bounded.coerceToBounds(state.value)
                // If clamping changed the value, both states get the bound, the animation is
                // stopped and its onCancel runs, and holder's BooleanRef is set to true; in-range
                // frames change nothing beyond the state copy.
                if (nv != state.value) {
                    bounded.animationState.value = nv
                    (target as AnimationState<Any?, AnimationVector>).value = nv
                    sc.isRunning = false
                    sc.onCancel.invoke()
                    (holder as Ref.BooleanRef).element = true
                }
                return Unit
            }

            1.toByte() -> {
                // arg is not read; each call builds a new ListEntryDisposer from the captured
                // list, target and DelegatingContentProvider.
                return ListEntryDisposer(
                    source as SnapshotStateList<Any?>,
                    target,
                    holder as DelegatingContentProvider
                )
            }

            2.toByte() -> {
                val tv = arg as TextFieldValue
                (target as MutableState<TextFieldValue>).value = tv
                val textState = holder as MutableState<String?>
                val prev = textState.value
                textState.value = tv.text
                // Only report text edits, not selection-only changes
                if (prev != tv.text) (source as (Any?) -> Any?).invoke(tv.text)
                return Unit
            }

            3.toByte() -> {
                val scope = arg as DrawScope
                val editor = source as LegacyTextFieldState
                val layoutResult = editor.layoutResult
                // Nothing, not even the text, is drawn until the field has a layout result.
                if (layoutResult != null) {
                    val value = target as TextFieldValue
                    val offsetMapping = holder as OffsetMapping
                    val canvas = scope.drawContext.canvas
                    val selRange = editor.selectionPreviewHighlightRange
                    val compRange = editor.deletionPreviewHighlightRange
                    val result = layoutResult.value
                    val selPaint = editor.highlightPaint
                    val selectionColor = editor.selectionBackgroundColor
                    // Only the first non-collapsed range is highlighted, in this order: selection
                    // preview, deletion preview, then the field's own selection. Offsets go
                    // through offsetMapping because the layout holds the transformed text.
                    when {
                        !selRange.collapsed -> {
                            selPaint.color = selectionColor
                            val s = offsetMapping.originalToTransformed(selRange.min)
                            val e = offsetMapping.originalToTransformed(selRange.max)
                            // Distinct original offsets can map to the same transformed offset, so
                            // a range that becomes empty is not drawn.
                            if (s != e) canvas.drawPath(result.getPathForRange(s, e), selPaint)
                        }
                        !compRange.collapsed -> {
                            // Highlight with the text colour (black if unspecified) at 20% of its alpha
                            val c = result.layoutInput.style.color.takeOrElse { Color.Black }
                            // Worked example: a text colour with alpha 0.5 gives a highlight alpha
                            // of 0.1.
                            selPaint.color = c.copy(alpha = c.alpha * 0.2f)
                            val s = offsetMapping.originalToTransformed(compRange.min)
                            val e = offsetMapping.originalToTransformed(compRange.max)
                            if (s != e) canvas.drawPath(result.getPathForRange(s, e), selPaint)
                        }
                        !value.selection.collapsed -> {
                            selPaint.color = selectionColor
                            val selection = value.selection
                            val s = offsetMapping.originalToTransformed(selection.min)
                            val e = offsetMapping.originalToTransformed(selection.max)
                            if (s != e) canvas.drawPath(result.getPathForRange(s, e), selPaint)
                        }
                    }
                    // The text is painted after the highlight, so the highlight stays behind the
                    // glyphs.
                    TextPainter.paint(canvas, result)
                }
                return Unit
            }

            else -> {
                // Default branch for any other handler: it applies the batch of edit commands,
                // passes the result to the input session if there is one, then reports it through
                // onValueChange.
                val ops = arg as List<EditCommand>
                val processor = source as EditProcessor
                val onValueChange = target as (Any?) -> Any?
                val session = (holder as LegacyTextFieldState).inputSession as TextInputSession?
                val pre = processor.apply(ops)
                // A null old value is passed with the new one; when there is no session, the value
                // is still reported.
                session?.updateState(null, pre)
                onValueChange.invoke(pre)
                return Unit
            }
        }
    }
}
