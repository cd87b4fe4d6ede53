/*
 * Declares a composition local for content color; reading it with no provider above falls back to
 * DefaultLocalProvider.
 */
package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

object ContentColorLocals {
    val contentColor: ProvidableCompositionLocal<Color> =
        compositionLocalOf(defaultFactory = DefaultLocalProvider)
}
