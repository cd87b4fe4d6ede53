package unnamed

import androidx.compose.foundation.layout.IntrinsicSize

/** Width-from-intrinsics node: [size] picks min or max intrinsic width; [matchParentSize] clamps it to the incoming constraints. */
class IntrinsicWidthNode(var size: IntrinsicSize, var matchParentSize: Boolean) : IntrinsicWidthModifier()
