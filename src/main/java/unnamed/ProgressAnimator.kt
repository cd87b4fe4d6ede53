package unnamed

import androidx.compose.runtime.mutableFloatStateOf

/** The text cursor's blink state: alpha 1 shown, 0 hidden (ProgressAnimationCoroutine toggles it). */
class ProgressAnimator {
    val cursorAlpha = mutableFloatStateOf(0f)
}
