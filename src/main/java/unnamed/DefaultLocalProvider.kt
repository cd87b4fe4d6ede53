package unnamed

import androidx.compose.ui.graphics.Color

/** Default of ContentColorLocals.contentColor when no provider sits above the reader. */
object DefaultLocalProvider : () -> Color {
    override fun invoke(): Color = Color.Black
}
