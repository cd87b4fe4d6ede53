package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

object ConnectionLocals {
    /**
     * When no provider sits above the reader, the value comes from DefaultLocalProvider.
     */
    val connectionLocal: ProvidableCompositionLocal<ConnectionLocal> =
        compositionLocalOf(defaultFactory = DefaultLocalProvider)
}
