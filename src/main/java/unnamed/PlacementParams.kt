package unnamed

import androidx.compose.ui.unit.Dp

/** Offset of an offset layout node: x and y in Dp, mirrored in right-to-left layouts when [rtlAware]. */
class PlacementParams(val x: Dp, val y: Dp, val rtlAware: Boolean)

/** The same offset as PlaceContent reads it. */
class OffsetData(val x: Dp, val y: Dp, val isRtl: Boolean)

/** Padding of a padding layout node. */
class PaddingLayoutInfo(val padding: androidx.compose.foundation.layout.PaddingValues)
