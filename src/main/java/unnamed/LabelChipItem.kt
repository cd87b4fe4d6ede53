package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

    class LabelChipItem(private val items: List<RecentEntry>) {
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
                text = if (item.count > 1) "${item.text} (×${item.count})" else item.text,
                color = color,
                fontSize = 11.sp,
                fontFamily = FontFamily.Monospace,
                lineHeight = 15.sp
            )
        }
    }

// The engine's log lines (ProxyCoordinator) carry only their text: a line that reports the proxy
// listening or traffic flowing counts as running, a failed DC link is at Log.WARN (5) and a
// refused client is a warning.
private val RecentEntry.isRunning get() = text.startsWith("Listening") || text.startsWith("Connected")
private val RecentEntry.level get() = if (text.startsWith("DC") && text.endsWith("Exception")) 5 else 4
private val RecentEntry.isWarning get() = text.startsWith("Wrong secret")
