/*
 * Draws the body of a payment option inside the caller's Column: a header row with a round icon
 * badge and two text lines, then a divider, then four feature lines passed to FeatureBullet.
 * Because it extends ColumnScope, the header, divider and bullets stack vertically in call order.
 * All colors come from the parameters, and isDark only chooses the divider tint.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Композабл, представляющий содержимое строки выбора оплаты/доступа.
 * Используется для отображения информации о типе доступа с иконкой и списком возможностей.
 *
 * @param isDark Флаг темной темы.
 * @param titleColor Цвет основного заголовка.
 * @param accentColor Цвет акцентных элементов (иконки, выделение).
 * @param subtitleColor Цвет вспомогательного текста.
 */
@Composable
fun ColumnScope.PaymentRowContent(
    isDark: Boolean,
    titleColor: Color,
    accentColor: Color,
    subtitleColor: Color
) {
    // Spacing of 14dp separates the badge from the text. The 48dp badge is clipped to a circle
    // before its background is drawn, so the 18% alpha accent fill stays round, and the 42% alpha
    // ring uses the same shape.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        // ── Иконка ───────────────────────────────────────────
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(accentColor.copy(alpha = 0.18f))
                .border(1.dp, accentColor.copy(alpha = 0.42f), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // The 26dp bolt is centered in the 48dp badge by the Box alignment. A null description
            // marks it as decorative, so screen readers rely on the title text.
            Icon(
                Icons.Filled.Bolt,
                contentDescription = null,
                modifier = Modifier.size(26.dp),
                tint = accentColor
            )
        }
        // ── Тексты ───────────────────────────────────────────
        Column {
            // The title is 20sp bold, which makes it the largest text here.
            Text(
                "Доступ Most Free Навсегда",
                color = titleColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            // The 13sp subtitle sits directly under the title with no gap.
            Text(
                "Единоразовый платёж без подписок",
                color = subtitleColor,
                fontSize = 13.sp
            )
        }
    }
    // ── Разделитель ──────────────────────────────────────
    val dividerColor = if (isDark) Color.White.copy(alpha = 0.1f) else Color.Black.copy(alpha = 0.08f)
    // The divider is white at 10% alpha when dark and black at 8% alpha when light, so it stays
    // faint on either background.
    HorizontalDivider(color = dividerColor)
    // ── Возможности ──────────────────────────────────────
    FeatureBullet("Быстрая загрузка фото, видео и голосовых", titleColor)
    // Each bullet gets titleColor, not subtitleColor, and bullets appear in call order.
    FeatureBullet("Защищённый маршрут через WebSocket и Cloudflare", titleColor)
    FeatureBullet("Бессрочная лицензия навсегда на ваш аккаунт", titleColor)
    FeatureBullet("Мгновенное подключение к Telegram в 1 клик", titleColor)
}
