/*
 * Holds a dialog's settings and, when invoked in composition, draws a rounded glass card whose
 * body is ConnectionDetailsContent, given every stored value unchanged and in constructor order.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.Arrangement

class ConnectionDetailsDialog(
    val dark: Boolean,
    val onDismiss: ComposeNodeFactory,
    val backgroundColor: Color,
    val borderColor: Color,
    val enabled: Boolean,
    val sizeIndex: Int,
    val title: String,
    val subtitle: String,
    val accentColor: Color,
    val content: (String) -> Unit,
    val animatedAlpha: State<List<Any>>,
) {
    @Composable
    operator fun invoke() {
        // The card takes 94% of the available width and stops growing at 580dp tall.
        val modifier = Modifier.fillMaxWidth(0.94f).heightIn(max = 580.dp)
        // The fill is near-opaque at 0.96 alpha, dark navy in dark mode and white otherwise, with
        // the same 28dp corners as the card shape below, so fill and outline line up.
        val cardModifier = modifier.background(
            (if (dark) Color(0xFF0D111C) else Color.White).copy(alpha = 0.96f),
            CornerFactory.roundedShape(28.dp)
        )
        val shape = CornerFactory.roundedShape(28.dp)
        // One 20dp value pads all four sides, and children are spaced 14dp apart.
        val padding = 20.dp
        GlassCard(
            cardModifier,
            shape,
            PaddingValues(padding, padding, padding, padding),
            Arrangement.spacedBy(14.dp)
        ) {
            ConnectionDetailsContent(
                dark, onDismiss, backgroundColor, borderColor, enabled, sizeIndex,
                title, subtitle, accentColor, content, animatedAlpha
            )
        }
    }
}
