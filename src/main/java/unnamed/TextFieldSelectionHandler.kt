/*
 * Turns long-press-and-drag pointer events on a text field into selection changes on a shared
 * GestureCallback. A long press sets the anchor, either by selecting at the pressed text or by
 * placing a collapsed cursor. onDrag then adds up deltas from that anchor and extends the
 * selection. Stop and cancel both call reset, which rebuilds the handle and toolbar state from the
 * final selection.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.HandleState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.text.TextRange

class TextFieldSelectionHandler(val state: GestureCallback) : PointerEventAwaiter {
    override fun onStart() = Unit

    override fun onStop() {
        reset()
    }

    override fun onCancel() {
        reset()
    }

    override fun onEnd() = Unit

    /**
     * packedCoordinate is a delta here: it is added to dragTotalDistance, and the current position
     * is recomputed from dragBeginPosition each time rather than moved step by step.
     */
    override fun onDrag(packedCoordinate: Offset) {
        val world = state
        // A disabled or empty field ignores the drag entirely, including the toolbar update at the
        // end.
        if (!world.enabled || world.value.text.isEmpty()) return
        world.dragTotalDistance += packedCoordinate
        world.fieldState?.layoutResult?.let { layoutResult ->
            world.currentDragPosition = world.dragBeginPosition + world.dragTotalDistance
            // This branch covers a drag that began off the text, where onLongPress left
            // dragBeginOffset null, and is still off it. Positions are mapped through
            // offsetMapping back to original offsets.
            if (world.dragBeginOffset == null && !layoutResult.isPositionOnText(world.currentDragPosition!!)) {
                val previouslyHit = world.offsetMapping.transformedToOriginal(
                    layoutResult.getOffsetForPosition(world.dragBeginPosition, true)
                )
                val hit = world.offsetMapping.transformedToOriginal(
                    layoutResult.getOffsetForPosition(world.currentDragPosition!!, true)
                )
                // If the pointer still hits the same original offset as where the drag began, for
                // example both mapping to 5, FLICKER is passed; otherwise ORDINARY is passed.
                val flicker = if (previouslyHit == hit) FlickerBehaviors.FLICKER else FlickerBehaviors.ORDINARY

                world.updateSelection(world.value, world.currentDragPosition!!, false, false, flicker, true)
            } else {
                // A long press on text supplies dragBeginOffset as the anchor; otherwise the
                // anchor is derived from dragBeginPosition.
                val selectionStart = world.dragBeginOffset
                    ?: layoutResult.getOffsetForPosition(world.dragBeginPosition, false)
                val selectionEnd = layoutResult.getOffsetForPosition(world.currentDragPosition!!, false)

                // Nothing to update while a fresh drag stays on the same offset
                if (world.dragBeginOffset == null && selectionStart == selectionEnd) return

                world.updateSelection(
                    world.value,
                    world.currentDragPosition!!,
                    false,
                    false,
                    FlickerBehaviors.ORDINARY,
                    true
                )
            }
        }
        // The toolbar is updated with false after every drag step that passes the guard, even when
        // there is no layout result.
        world.updateToolbar(false)
    }

    override fun onLongPress(packedCoordinate: Offset) {
        val world = state
        // A second long press while a handle is already being dragged is ignored.
        if (!world.enabled || world.draggingHandle != null) return
        // Setting a dragged handle is what makes later long presses return early until reset
        // clears it.
        world.draggingHandle = Handle.SelectionEnd
        world.previousRawDragOffset = -1
        world.hideToolbar()

        val layoutResult = world.fieldState?.layoutResult
        if (layoutResult != null && layoutResult.isPositionOnText(packedCoordinate)) {
            if (world.value.text.isEmpty()) return

            world.enterSelectionMode(false)
            // The selection is computed from a copy whose selection is TextRange.Zero rather than
            // the current one. Its start becomes the anchor that onDrag uses.
            val newCursorPos = world.updateSelection(
                world.value.copy(selection = TextRange.Zero),
                packedCoordinate,
                true,
                false,
                FlickerBehaviors.ORDINARY,
                true
            )

            world.dragBeginOffset = newCursorPos.start
        } else {
            // Off the text, the press places a collapsed cursor at the mapped offset, so an
            // original offset of 7 gives TextRange(7, 7). It also plays haptic feedback, and
            // dragBeginOffset stays null.
            world.fieldState?.layoutResult?.let { result ->
                val hit = result.getOffsetForPosition(packedCoordinate, true)
                val offset = world.offsetMapping.transformedToOriginal(hit)
                val newSelection = GestureCallback.createTextFieldValue(
                    world.value.annotatedString,
                    TextRange(offset, offset)
                )
                world.enterSelectionMode(false)
                world.hapticFeedback?.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                world.onValueChange(newSelection)
            }
        }

        // Every path that gets this far resets these fields, so onDrag measures from the press
        // point with zero accumulated distance.
        world.setMode(HandleState.None)
        world.dragBeginPosition = packedCoordinate
        world.currentDragPosition = packedCoordinate
        world.dragTotalDistance = Offset.Zero
    }

    /**
     * Shared by onStop and onCancel, so a finished gesture and an aborted one leave the same
     * state.
     */
    fun reset() {
        val st = state
        st.draggingHandle = null
        st.currentDragPosition = null
        st.updateToolbar(true)
        st.dragBeginOffset = null

        // A collapsed selection means a plain cursor, so only the cursor handle may show.
        // Otherwise the start and end handles may show, each also subject to
        // TextSelectionHelper.isHandleVisible.
        val isCursor = st.value.selection.collapsed
        st.setMode(if (isCursor) HandleState.Cursor else HandleState.Selection)

        st.fieldState?.also {
            it.showSelectionHandleStart = !isCursor && TextSelectionHelper.isHandleVisible(st, true)
        }
        st.fieldState?.also {
            it.showSelectionHandleEnd = !isCursor && TextSelectionHelper.isHandleVisible(st, false)
        }
        st.fieldState?.also {
            it.showCursorHandle = isCursor && TextSelectionHelper.isHandleVisible(st, true)
        }
    }
}
