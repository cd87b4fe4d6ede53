package unnamed

import androidx.compose.animation.core.DecayAnimationSpec

// Fling settings of a scrollable: the decay that a fling's velocity runs down with.
class AnimationSource(val lambda: DecayAnimationSpec<Float>)
