/*
 * Defines a composition local for text selection colors, with a blue fallback.
 */
package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.text.selection.TextSelectionColors

/**
 * The default lambda reads `fallbackColors` only when no provider exists at read time, so the
 * declaration order here is harmless.
 */
val LocalAppColors: ProvidableCompositionLocal<TextSelectionColors> = compositionLocalOf { fallbackColors }

val fallbackColors = TextSelectionColors(Color(0xFF4286F4), Color(0xFF4286F4).copy(alpha = 0.4f))
