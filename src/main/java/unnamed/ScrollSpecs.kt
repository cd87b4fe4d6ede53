package unnamed

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.ui.unit.Dp

// Elevation animation specs: toward an interaction's level, and back from it (hover leaves faster).
object ScrollSpecs {
    private val OutgoingEasing = CubicBezierEasing(0.40f, 0.00f, 0.60f, 1.00f)

    val enterSpec = TweenSpec<Dp>(durationMillis = 120, easing = FastOutSlowInEasing)

    val exitSpec = TweenSpec<Dp>(durationMillis = 150, easing = OutgoingEasing)

    val midExitSpec = TweenSpec<Dp>(durationMillis = 120, easing = OutgoingEasing)
}
