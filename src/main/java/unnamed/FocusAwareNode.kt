/*
 * Makes a layout node focusable and reacts to each focus change by scrolling into view, refreshing
 * its focused semantics, reporting Focus and Unfocus interactions on an optional event bus,
 * passing coordinates to a pin lookup and pinning an observed container. The class delegates to
 * three helper nodes plus a FocusTargetModifierNode, and onFocusEvent drives all of them from one
 * place, keyed on whether the new state is focused. The last processed FocusState is kept so
 * repeated equal events are ignored and applySemantics can read it. updateRequester swaps the
 * event bus, first closing any interaction still held on the old one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.relocation.scrollIntoView
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusRequesterModifierNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.FocusTargetModifierNode
import androidx.compose.ui.focus.requestFocus
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.PinnableContainer
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.requestFocus
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * One node acts as focus event receiver, semantics provider, position listener and focus
 * requester; each role's mutable state lives in a delegated helper.
 */
class FocusAwareNode(
    eventBus: EventBus?
): DelegatingNode(),
    FocusEventModifierNode,
    SemanticsModifierNode,
    GlobalPositionAwareModifierNode,
    FocusRequesterModifierNode {
    /**
     * Last state handled by onFocusEvent, null until the first event arrives.
     */
    var focusState: FocusState? = null

    /**
     * Holds the current event bus in pendingCallback and, in owner, the Focus interaction still
     * awaiting its Unfocus.
     */
    val focusRequestHelper: AttachedCoroutineNode

    val pinHelper: PinHelper

    val positionHelper: PositionHelper

    /**
     * Returning false means Compose does not invalidate this node on its own when it is updated,
     * so onFocusEvent calls invalidateSemantics itself.
     */
    override val shouldAutoInvalidate: Boolean
        get() = false

    /**
     * Each helper is registered through delegate so it is attached and detached with this node;
     * the focus target is the delegate whose focus changes reach onFocusEvent.
     */
    init {
        val attachedCoroutineNode = AttachedCoroutineNode()
        // The constructor's bus becomes the helper's initial bus; while it is null, no
        // interactions are emitted.
        attachedCoroutineNode.pendingCallback = eventBus
        focusRequestHelper = delegate(attachedCoroutineNode)
        pinHelper = delegate(PinHelper())
        positionHelper = delegate(PositionHelper())
        delegate(FocusTargetModifierNode())
    }

    override fun SemanticsPropertyReceiver.applySemantics() {
        val currentState = focusState
        // A null state, before any focus event, reports not focused.
        focused = currentState != null && currentState.isFocused
        // The accessibility focus action routes back to this node's own focus request.
        requestFocus(
            action = { this@FocusAwareNode.requestFocus() }
        )
    }

    override fun onFocusEvent(focusState: FocusState) {
        // Equal states are ignored, so a repeated event leaves interactions, pins and semantics
        // untouched.
        if (this.focusState != focusState) {
            focusState.isFocused.also { isFocused ->
                if (isFocused) {
                    // scrollIntoView suspends, so it runs in a coroutine on the node's scope; it
                    // is started only when focus is gained.
                    coroutineScope.launch(
                        block = { this@FocusAwareNode.scrollIntoView() }
                    )
                }

                // Guarded by isAttached so semantics are invalidated only on an attached node.
                if (isAttached) {
                    invalidateSemantics()
                }

                // With an event bus, gaining focus first releases any target still held, then
                // emits a new FocusInteraction.Focus and records it in owner, so at most one target is held at
                // a time. Losing focus only releases the held target.
                focusRequestHelper.also { attachedCoroutineNode ->
                    attachedCoroutineNode.pendingCallback.also { eventBus ->
                        if (eventBus != null) {
                            attachedCoroutineNode.owner.also { currentTarget ->
                                if (isFocused) {
                                    // Example: owner holds A and focus is gained, so Unfocus(A) is
                                    // emitted, owner is cleared, then a new Focus B is emitted and
                                    // stored.
                                    if (currentTarget != null) {
                                        attachedCoroutineNode.launchIfAttached(
                                            eventBus,
                                            FocusInteraction.Unfocus(currentTarget)
                                        )

                                        attachedCoroutineNode.owner = null
                                    }

                                    FocusInteraction.Focus().also { newTarget ->
                                        attachedCoroutineNode.launchIfAttached(
                                            eventBus,
                                            newTarget
                                        )

                                        attachedCoroutineNode.owner = newTarget
                                    }
                                } else {
                                    // Losing focus with nothing held emits nothing.
                                    if (currentTarget != null) {
                                        attachedCoroutineNode.launchIfAttached(
                                            eventBus,
                                            FocusInteraction.Unfocus(currentTarget)
                                        )

                                        attachedCoroutineNode.owner = null
                                    }
                                }
                            }
                        }
                    }
                }

                // positions.focused mirrors the last focus value handled here, so the pin lookup
                // is updated only when that value flips.
                positionHelper.also { positions ->
                    if (isFocused != positions.focused) {
                        if (!isFocused) {
                            // Losing focus passes null to the found pin; when findPin returns null
                            // the update is skipped.
                            positions.findPin()?.update(
                                null
                            )
                        } else {
                            // Gaining focus passes the coordinates only if they exist and are
                            // still attached; otherwise nothing is passed, yet focused is still
                            // set below.
                            positions.coordinates?.also { layoutCoordinates ->
                                if (layoutCoordinates.isAttached) {
                                    positions.findPin()?.update(
                                        positions.coordinates
                                    )
                                }
                            }
                        }
                        positions.focused = isFocused
                    }

                }

                pinHelper.also { pins ->
                    if (isFocused) {
                        // holder.element can only be filled inside observeReads; if it stays null,
                        // the cast yields null and pinnedHandle becomes null.
                        Ref.ObjectRef<Any>().also { holder: Ref.ObjectRef<Any> ->
                            pins.observeReads(PinObserver(holder, pins, 3.toByte()))

                            pins.pinnedHandle = (holder.element as PinnableContainer?)?.pin()
                        }
                    } else {
                        // Losing focus releases the held pin, if any, and forgets it.
                        pins.pinnedHandle?.release()

                        pins.pinnedHandle = null
                    }

                    pins.focused = isFocused
                }

                // Stored after all helpers are updated, so the equality check above always
                // compares against the previous event.
                this.focusState = focusState
            }
        }
    }

    /**
     * Hands the coordinates to positionHelper, whose coordinates field onFocusEvent reads when
     * focus is gained.
     */
    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        positionHelper.onGloballyPositioned(coordinates)
    }

    /**
     * Passing the current bus does nothing. Otherwise any held Focus is closed with Unfocus on the
     * old bus through tryEmitEvent, which does not suspend, then owner is cleared and the bus
     * replaced. A node focused during the swap emits no Focus on the new bus until its next focus
     * change.
     */
    fun updateRequester(eventBus: EventBus) {
        focusRequestHelper.also { attachedCoroutineNode ->
            if (attachedCoroutineNode.pendingCallback != eventBus) {
                attachedCoroutineNode.pendingCallback.also { previousBus ->
                    if (previousBus != null) {
                        attachedCoroutineNode.owner.also { currentTarget ->
                            if (currentTarget != null) {
                                previousBus.tryEmitEvent(
                                    FocusInteraction.Unfocus(currentTarget)
                                )
                            }
                        }
                    }
                }

                attachedCoroutineNode.owner = null
                attachedCoroutineNode.pendingCallback = eventBus
            }

        }

    }

}
