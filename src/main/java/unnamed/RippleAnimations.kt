package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Press phase of a ripple: fade, scale and move run side by side (AnimationLoop steps 0-2).
fun CoroutineScope.animatePress(state: RippleAnimationState) {
    for (step in 0..2) launch { AnimationLoop(step, state)() }
}

// Release phase: fades back out (AnimationLoop step 3).
fun CoroutineScope.animateRelease(state: RippleAnimationState) {
    launch { AnimationLoop(3, state)() }
}
