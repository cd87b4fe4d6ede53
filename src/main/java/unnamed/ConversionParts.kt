package unnamed

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.spring

/*
 * Names ConversionFunction.java uses that the Compose libraries keep private: the vector that stands
 * for an unspecified Offset, and the spec a transition segment gets by default.
 */

/** An unspecified Offset as an animation vector: both components NaN. */
object OffsetVectors {
    @JvmField val unspecified = AnimationVector2D(Float.NaN, Float.NaN)
}

/** The spec every transition segment gets: a default spring. */
object ColorFactory {
    @JvmField val defaultValue: FiniteAnimationSpec<Any?> = spring()
}

/** The event ConversionFunction's kind 22 takes and ignores. */
class StateEvent
