package unnamed

class AnimationLoop(private val step: Int, private val owner: CursorDragState) {
    suspend operator fun invoke() {
        // Steps 0 to 2 drive fade, scale and move to 1. Any other step fades back to 0.
        when (step) {
            0 -> AnchoredDragState.animateToTarget(owner.fadeAnimator, 1f, AnimationSpecs.timedSpec(75, 2, EasingCurves.defaultEasing))
            1 -> AnchoredDragState.animateToTarget(owner.scaleAnimator, 1f, AnimationSpecs.timedSpec(225, 2, EasingCurves.scaleEasing))
            2 -> AnchoredDragState.animateToTarget(owner.moveAnimator, 1f, AnimationSpecs.timedSpec(225, 2, EasingCurves.defaultEasing))
            else -> AnchoredDragState.animateToTarget(owner.fadeAnimator, 0f, AnimationSpecs.timedSpec(150, 2, EasingCurves.defaultEasing))
        }
    }
}
