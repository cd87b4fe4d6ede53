package unnamed

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.material3.ripple
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** Fallback ripple of RippleDefaults: a material3 ripple that reads its color from [color] at draw time. */
fun tb0(bounded: Boolean, radius: Dp, color: State<Color>): IndicationNodeFactory =
    ripple({ color.value }, bounded, radius)
