/*
 * Performs scrolling work chosen by `kind` on a `ScrollState`'s nested-scroll logic, or on an
 * animatable offset. Kind 0 flings, 1 scrolls by a fixed amount at once, 2 animates by that
 * amount, 3 runs a semantics scroll by an offset, and any other kind springs an animatable to a
 * target offset. Only kind 3 returns a real result; the rest return `Unit`.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalFoundationApi::class)

package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.text.selection.MagnifierSpringSpec
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity

    class FlingCoroutine(
        private val kind: Int,
        private val owner: Any,
        private val flingVelocity: Any?
    ) {
        /**
         * Kind 3 has no velocity, so callers of this constructor must pass `offset` to `run`, or
         * the `offset as Offset` cast fails on null.
         */
        constructor(owner: ScrollState) : this(3, owner, null)

        suspend fun run(
            offset: Offset? = null
        ): Any? {
            when (kind) {
                0 -> {
                    val logic = (owner as ScrollState).nestedScroll
                    val velocity = flingVelocity as Velocity
                    // Keep only the component along the scroll orientation.
                    val available = if (logic.orientation == Orientation.Horizontal) {
                        velocity.copy(y = 0f)
                    } else {
                        velocity.copy(x = 0f)
                    }
                    val performFling: suspend (Velocity) -> Velocity = { logic.fling(it) }
                    val overscroll = logic.overscroll
                    // Overscroll only wraps the fling when the content can move in some direction;
                    // otherwise the velocity goes straight to `fling`.
                    if (overscroll != null &&
                        (logic.scrollableState.canScrollForward || logic.scrollableState.canScrollBackward)
                    ) {
                        overscroll.applyToFling(available, performFling)
                    } else {
                        performFling(available)
                    }
                    return Unit
                }
                1 -> {
                    (owner as ScrollState).nestedScroll.scroll(MutatePriority.UserInput) {
                        scrollBy(flingVelocity as Float)
                    }
                    return Unit
                }
                2 -> {
                    (owner as ScrollState).nestedScroll.scroll(MutatePriority.UserInput) {
                        animateScrollBy(flingVelocity as Float)
                    }
                    return Unit
                }
                3 -> return semanticsScrollBy(
                    (owner as ScrollState).nestedScroll,
                    offset as Offset
                )
                else -> {
                    val animatable = owner as AnimatableValue<Offset>
                    animatable.animateToTarget(
                        flingVelocity as Offset,
                        MagnifierSpringSpec
                    )
                    return Unit
                }
            }
        }
    }
