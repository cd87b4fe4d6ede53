package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.material3.ripple

/**
 * Contains the default values for ripples and the configuration for components that use a ripple.
 */
object RippleDefaults {
    /**
     * When true, ripples are created with the remembered fallback implementation.
     */
    val LocalUseRipple: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { false }

    val LocalRippleConfig: ProvidableCompositionLocal<Any?> = compositionLocalOf { null }

    val EnabledRippleConfig = ripple(true, Dp.Unspecified, Color.Unspecified)
    val DisabledRippleConfig = ripple(false, Dp.Unspecified, Color.Unspecified)

    /**
     * Returns the fallback ripple when [LocalUseRipple] is set, otherwise a shared or new [ripple].
     */
    @Composable
    fun rippleOrFallbackImplementation(bounded : Boolean = true, radius : Dp = Dp.Unspecified): IndicationNodeFactory {
        // Color is always Unspecified here, so the shared branch runs whenever radius is
        // Unspecified.
        val color = Color.Unspecified
        return if (LocalUseRipple.current)
        {
            val colorState = rememberUpdatedState(color)
            // Rebuilt only when bounded or radius changes; colorState lets it read the latest
            // color.
            remember(bounded, radius) { ripple({ colorState.value }, bounded, radius) }
        }
        else if(radius == Dp.Unspecified && color == Color.Unspecified)
        {
            // Reuses one of two shared instances instead of allocating per call.
            if(bounded) EnabledRippleConfig else DisabledRippleConfig
        }
        else
        {
            // An explicit radius makes a new ripple on every call.
            ripple(bounded, radius, color)
        }
    }
}
