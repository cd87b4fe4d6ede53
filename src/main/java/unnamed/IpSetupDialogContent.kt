/*
 * Draws the setup dialog as a glass card and fills it with `IpSetupContent`. It reads the
 * dark-theme flag and the primary and secondary text colors from `GlassComponents`. It then builds
 * a 28dp rounded, nearly opaque card that takes 94% of the width and is capped at 560dp. Every
 * text and callback given at construction, plus the colors and the theme flag, is forwarded
 * unchanged. The class holds no state of its own, so new values require a new instance.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement

/**
 * Many fields share the types `String` and `(String) -> Unit`, and they are passed on by position.
 * Reordering them here or in the `IpSetupContent` call still compiles but wires the wrong text to
 * the wrong slot.
 */
class IpSetupDialogContent(
    private val titleSlot: () -> Unit,
    private val isEditable: Boolean,
    private val hostText: String,
    private val hostSlot: (String) -> Unit,
    private val portText: String,
    private val portSlot: (String) -> Unit,
    private val userText: String,
    private val userSlot: (String) -> Unit,
    private val passText: String,
    private val passSlot: (String) -> Unit,
    private val saveText: String,
    private val saveSlot: (String) -> Unit,
    private val cancelText: String,
    private val cancelSlot: (String) -> Unit,
    private val errorText: String,
    private val errorSlot: (String) -> Unit,
    private val helperText: String,
    private val helperSlot: (String) -> Unit,
    private val hintText: String,
    private val hintSlot: (String) -> Unit,
    private val labelText: String,
    private val labelSlot: (String) -> Unit,
    private val valueText: String,
    private val valueSlot: (String) -> Unit,
    private val suffixText: String,
    private val suffixSlot: (String) -> Unit,
    private val onDismiss: (String, (String) -> Unit) -> Unit,
    private val content: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke() {
        val isDark = GlassComponents.isDarkTheme()
        val primaryText = GlassComponents.primaryTextColor()
        val secondaryText = GlassComponents.secondaryTextColor()
        // The width is worked out in order: 94% of the parent, then capped. A 400dp parent gives
        // 376dp, while an 800dp parent gives 752dp, capped to 560dp. The background is dark or
        // white at 96% alpha.
        val modifier = Modifier
            .fillMaxWidth(0.94f)
            .wrapContentHeight()
            .widthIn(max = 560.dp)
            .background(
                (if (isDark) Color(0xFF0D111C) else Color.White).copy(alpha = 0.96f),
                shape = CornerFactory.create(28.dp)
            )
        // This is the same 28dp radius as the background's, so the card outline and its fill
        // follow the same corners.
        val shape = CornerFactory.create(28.dp)
        // The card has uniform 22dp inner padding, and `spacedBy` puts 12dp between stacked
        // children.
        val padding =
            PaddingValues(22.dp, 22.dp, 22.dp, 22.dp)
        val spacedByArrangement = Arrangement.spacedBy(12.dp)
        GlassComponents.glassCard(
            modifier,
            shape,
            padding,
            spacedByArrangement
        ) {
            // The arguments follow `IpSetupContent`'s positional order. `primaryText` comes first,
            // `isDark` sits between the cancel pair and the error pair, and `secondaryText` comes
            // just before `onDismiss`.
            IpSetupContent(
                primaryText,
                titleSlot,
                isEditable,
                hostText,
                hostSlot,
                portText,
                portSlot,
                userText,
                userSlot,
                passText,
                passSlot,
                saveText,
                saveSlot,
                cancelText,
                cancelSlot,
                isDark,
                errorText,
                errorSlot,
                helperText,
                helperSlot,
                hintText,
                hintSlot,
                labelText,
                labelSlot,
                valueText,
                valueSlot,
                suffixText,
                suffixSlot,
                secondaryText,
                onDismiss,
                content
            )
        }
    }
}
