package unnamed

import androidx.compose.ui.unit.Dp

// The elevations a button rests at while pressed, hovered and focused (material3 ButtonElevation
// keeps them private; TargetSizeAnimation reads them here).
class ElevationLevels(val zeroOffsetLevel: Dp, val midLevel: Dp, val highLevel: Dp)
