/*
 * Fixed ARGB colours of the app, mostly in dark/light pairs, read by the theme and the screens.
 * The packed Long fields are computed from those Colors when the object initialises, so each
 * equals its source's Color.value. The three top-level glow colours sit outside the object.
 */
package unnamed

import androidx.compose.ui.graphics.Color

/**
 * The app's colours. Most callers read a [Color]; the few that take a packed colour (Java callers,
 * `Color(x.toULong())`, compiled-form tints) read a `Long` holding [Color.value].
 */
object ColorPalette {
    val accentDark = Color(0xFF5B8CFF)
    val accentLight = Color(0xFF2F5BFF)
    val accentGlow = Color(0xFF4F7BFF)
    val primaryButtonLight = Color(0xFF2F5BFF)
    val onAccentDark = Color.White
    val onAccent = Color.White
    val backdropDark = Color(0xFF0A0E1A)
    val backdropLight = Color(0xFFEEF3FF)
    /**
     * An alpha byte of 0x1A gives white at about 10% opacity; the light variant's 0xB3 is about
     * 70%, so light glass is far more opaque.
     */
    val glassSurfaceDark = Color(0x1AFFFFFF)
    val glassSurfaceLight = Color(0xB3FFFFFF)
    val glassBorderTopDark = Color(0x40FFFFFF)
    val glassBorderBottomDark = Color(0x14FFFFFF)
    val glassBorderTopLight = Color(0xE6FFFFFF)
    val glassBorderBottomLight = Color(0x337AA7FF)
    val textPrimaryDark = Color(0xFFF2F5FF)
    val textPrimaryLight = Color(0xFF0F1730)
    val textSecondaryDark = Color(0xFFA9B4CC)
    val textSecondaryLight = Color(0xFF5A6480)
    val textColor = Color(0xFF8A94AD)
    val outline = Color(0xFF8A94AD)
    val containerLight = Color(0xFFFFFFFF)
    val iconDark = Color(0xFF0F1730)
    val iconActiveDark = Color(0xFF2F5BFF)
    val iconInactiveLight = Color(0xFF8A94AD)
    val sheenDark = Color(0x33FFFFFF)
    val paidColor = Color(0xFF34C77B)
    val trialColor = Color(0xFFFFB020)
    val expiredColor = Color(0xFFFF5A5F)
    val bulletColor = Color(0xFF5B8CFF)
    val success = Color(0xFF34C77B)
    val error = Color(0xFFFF5A5F)
    val runningColor = Color(0xFF34C77B)
    val warnLevelColor = Color(0xFFFFB020)

    // Packed colours (Color.value as Long).
    @JvmField val accent = accentDark.value.toLong()
    @JvmField val errorColor = error.value.toLong()
    @JvmField val warningColor = trialColor.value.toLong()
    @JvmField val logoutTint = expiredColor.value.toLong()
    @JvmField val paidStatus = paidColor.value.toLong()
    @JvmField val trialStatus = trialColor.value.toLong()
    @JvmField val expiredStatus = expiredColor.value.toLong()
}

// The three backdrop glows of BackgroundGlowDrawer.
val GlowColorPrimary = Color(0xFF4F7BFF)
/**
 * These are plain top-level values, not ColorPalette members, so callers reference them directly.
 */
val GlowColorSecondary = Color(0xFF8A5BFF)
val GlowColorTertiary = Color(0xFF21C7D9)
