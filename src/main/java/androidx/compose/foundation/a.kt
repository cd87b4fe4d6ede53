/*
 * The R8 name of foundation's BackgroundKt that compiled-form screens call, as a Java-callable
 * static over the real modifier: b = background(color) with the default rectangle shape.
 */
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Suppress("ClassName")
object a {
    @JvmStatic fun b(color: Color, modifier: Modifier) = modifier.background(color)
}
