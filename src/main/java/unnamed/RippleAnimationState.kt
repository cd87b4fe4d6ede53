/*
 * Holds the state of one press ripple: three animated floats that start at 0, the press and drag
 * offsets, and Compose flags. awaitGesture suspends between its press and release phases until
 * finished is completed elsewhere.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope

class RippleAnimationState(
    initialPress: Offset?,
    val radius: Float,
    val flipped: Boolean
) {
    val fadeAnimator = Animatable(0f)

    val scaleAnimator = Animatable(0f)

    val moveAnimator = Animatable(0f)

    var startOffset: Offset? = initialPress
    var dragAmount: Float? = null
    var lastOffset: Offset? = null

    /**
     * Until this is completed, awaitGesture never reaches the release animation.
     */
    val finished: CompletableDeferred<Unit> = CompletableDeferred()

    val isDragging = mutableStateOf(false)
    val isAnimating = mutableStateOf(false)

    /** Runs the press animations, waits until the gesture is finished, then runs the release animations. */
    suspend fun awaitGesture() {
        // coroutineScope returns only after animatePress and any coroutines it starts in this
        // scope have finished, so isDragging turns true only once the press phase is done.
        coroutineScope { animatePress(this@RippleAnimationState) }

        isDragging.value = true
        finished.await()

        coroutineScope { animateRelease(this@RippleAnimationState) }
    }
}
