/*
 * Builds each bound vector once, as a shared val; every component is an infinity, so any finite
 * value already lies between the matching lower and upper vector, and clamping to them leaves it
 * unchanged.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector3D
import androidx.compose.animation.core.AnimationVector4D

// Unbounded lower and upper bounds of animation vectors of one to four dimensions.
object VectorBounds {
    /**
     * These aliases only shorten the eight constructor calls below.
     */
    private const val NEG = Float.NEGATIVE_INFINITY
    private const val POS = Float.POSITIVE_INFINITY

    val lower1D = AnimationVector1D(NEG)
    val lower2D = AnimationVector2D(NEG, NEG)
    val lower3D = AnimationVector3D(NEG, NEG, NEG)
    val lower4D = AnimationVector4D(NEG, NEG, NEG, NEG)

    val upper1D = AnimationVector1D(POS)
    val upper2D = AnimationVector2D(POS, POS)
    val upper3D = AnimationVector3D(POS, POS, POS)
    val upper4D = AnimationVector4D(POS, POS, POS, POS)
}
