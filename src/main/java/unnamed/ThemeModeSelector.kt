/*
 * Renders the theme-mode section of a settings screen. It shows a header row with a palette icon,
 * a title and an info hint, then a caption, then a row of three equal-width buttons for the
 * system, light and dark modes. The selected button is the one whose mode string equals the
 * current value of selectedTheme. Reading that State during composition makes the buttons recolour
 * when the value changes. Each button's click handler is built by DispatchAction from the shared
 * coroutine scope, the DataStoreHolder and that button's own mode.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.pellerio.proxy.R
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the colours and the state the selector needs; isDarkTheme is used only to pick the content
 * colour of the selected button.
 */
class ThemeModeSelector(
    val scope: CoroutineScope,
    val viewModel: DataStoreHolder,
    val selectedContainerColor: Color,
    val unselectedContainerColor: Color,
    val isDarkTheme: Boolean,
    val unselectedContentColor: Color,
    val unselectedBorderColor: Color,
    val selectedTheme: State<String>
) {
    /**
     * Takes the caller's ColumnScope but lays out its own full-width Column, with 14 dp between
     * the header row, the caption and the button row.
     */
    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        val scope: CoroutineScope = scope
        val dataStoreHolder: DataStoreHolder = viewModel
        Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(14.dp),
                horizontalAlignment = Alignment.Start
        ) {
            Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                        painter = painterResource(R.drawable.ic_palette),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = MaterialTheme.colorScheme.primary
                )
                Text(
                        "Тема и оформление",
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleSmall
                )
                // The hint's title repeats the header text, its body describes the three modes,
                // and the last argument is passed as null.
                InfoHint(
                        "Тема и оформление",
                        "Выбор оформления приложения: «Авто» (подстраивается под тему телефона), «Светлая» или «Тёмная».",
                        null
                )
            }
            Text(
                    "Режим темы",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
            )
            Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
            ) {
                // Each entry holds a mode key, a visible label and an icon. The key is compared
                // with selectedTheme and handed to the click handler, so a stored value outside
                // these three leaves every button unselected.
                listOf(
                        Triple("system", "Авто", R.drawable.ic_auto),
                        Triple("light", "Светлая", R.drawable.ic_light_mode),
                        Triple("dark", "Тёмная", R.drawable.ic_dark_mode)
                )
                    .forEach { (mode, label, icon) ->
                        val selected: Boolean = selectedTheme.value == mode
                        // remember is keyed on scope, holder and mode, so each button keeps the
                        // same handler across recompositions and gets a new one only when one of
                        // these changes.
                        val onClick: () -> Unit =
                            remember(scope, dataStoreHolder, mode) { DispatchAction(scope, dataStoreHolder, mode, 1) }
                        // weight(1f) splits the row width evenly among the three buttons, and the
                        // 4 dp horizontal padding leaves most of that width to the label.
                        Button(
                                onClick = onClick,
                                modifier = Modifier
                                    .weight(1f)
                                    .height(44.dp),
                                shape = RoundedCornerShape(18.dp),
                                colors = ButtonDefaults.buttonColors(
                                        containerColor = if (selected) selectedContainerColor else unselectedContainerColor,
                                        contentColor = if (selected) {
                                            // A selected button uses ColorPalette.onAccent on a
                                            // dark theme and white otherwise, and its border is
                                            // white at 35% alpha rather than a constructor colour.
                                            if (isDarkTheme) ColorPalette.onAccent else Color.White
                                        } else {
                                            unselectedContentColor
                                        }
                                ),
                                border = BorderStroke(
                                        1.dp,
                                        if (selected) Color.White.copy(alpha = 0.35f) else unselectedBorderColor
                                ),
                                contentPadding = PaddingValues(horizontal = 4.dp)
                        ) {
                            // Label text, icon resource and selected flag are passed through
                            // unchanged.
                            ThemeOptionLabel(
                                label,
                                icon,
                                selected
                            )
                        }
                    }
            }
        }
    }
}

/** A theme button's content: the mode's icon above its label, bold when [selected]. */
@Composable
fun ThemeOptionLabel(label: String, icon: Int, selected: Boolean) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(16.dp))
        Text(label, fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium, style = MaterialTheme.typography.labelMedium)
    }
}
