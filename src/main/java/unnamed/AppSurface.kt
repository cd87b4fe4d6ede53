/*
 * Chooses the app's Material colour scheme and wraps the given content in it. The stored theme
 * mode decides dark or light, and the dynamicColor flag then picks between the system's
 * wallpaper-based schemes and the fixed ColorPalette ones.
 */
package unnamed

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/** The app theme: dark or light from the stored theme mode ("dark", "light", else the system's). */
@Composable
fun AppSurface(themeMode: String, dynamicColor: Boolean, content: @Composable () -> Unit) {
    // Any value other than exactly "dark" or "light", including an empty string or a different
    // case such as "Dark", follows the system setting.
    val dark = when (themeMode) {
        "dark" -> true
        "light" -> false
        else -> isSystemInDarkTheme()
    }
    val context = LocalContext.current
    val colorScheme = when {
        // Dynamic schemes need API 31 or higher, so on older devices the flag is ignored and the
        // fixed palette below is used.
        dynamicColor && Build.VERSION.SDK_INT >= 31 ->
            if (dark) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        // Only six colour roles are set here; every other role keeps the Material default for that
        // scheme.
        dark -> darkColorScheme(
            primary = ColorPalette.accentDark,
            onPrimary = ColorPalette.onAccentDark,
            background = ColorPalette.backdropDark,
            surface = ColorPalette.backdropDark,
            onBackground = ColorPalette.textPrimaryDark,
            onSurface = ColorPalette.textPrimaryDark,
        )
        else -> lightColorScheme(
            primary = ColorPalette.accentLight,
            onPrimary = ColorPalette.containerLight,
            background = ColorPalette.backdropLight,
            surface = ColorPalette.backdropLight,
            onBackground = ColorPalette.textPrimaryLight,
            onSurface = ColorPalette.textPrimaryLight,
        )
    }
    MaterialTheme(colorScheme = colorScheme, content = content)
}
