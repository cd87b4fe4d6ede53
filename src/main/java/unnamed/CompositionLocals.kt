/*
 * Holds one composition local whose value is null unless a caller provides one.
 */
package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

object CompositionLocals {

    val localValue: ProvidableCompositionLocal<Any?> = compositionLocalOf {
        null
    }
}
