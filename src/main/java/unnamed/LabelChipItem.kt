package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

    class LabelChipItem(private val items: List<ListEntry>) {
        @Composable
        operator fun invoke(
            scope: LazyItemScope,
            index: Int
        ) {
            val item = items[index]
            // The first matching branch wins: running beats level 5, which beats warning;
            // everything else uses the text color at 85% alpha.
            val color = when {
                item.isRunning -> ColorPalette.runningColor
                item.level == 5 -> ColorPalette.warnLevelColor
                item.isWarning -> Color(ColorPalette.warningColor.toULong())
                else -> ColorPalette.textColor.copy(alpha = 0.85f)
            }
            // A count of 3 shows as "label (×3)"; a count of 0 or 1 shows the bare label.
            Text(
                text = if (item.count > 1) "${item.label} (×${item.count})" else item.label,
                color = color,
                fontSize = 11.sp,
                fontFamily = FontFamily.Monospace,
                lineHeight = 15.sp
            )
        }
    }
