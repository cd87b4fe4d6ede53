/*
 * Theme-aware glass-style Compose building blocks: cards, icon buttons, text fields, a tooltip
 * badge, an animated backdrop and primary and secondary buttons. Every composable works out
 * whether the theme is dark through isTgGoDarkTheme, which reads the luminance of the
 * MaterialTheme background, and then picks the matching ColorPalette or alpha values. Nothing is
 * shared between calls except the tooltip's own remembered flag, so each call recolors on its own
 * when the theme changes. The lower-case functions and the GlassComponents object only forward to
 * the core composables under other names, parameter names or defaults.
 */
package unnamed

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.QuestionMark
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * The modifier order matters. clip comes before background so the fill follows the shape. The
 * border is drawn on the same shape. padding comes last, so the content sits inside the 1dp border
 * rather than under it.
 */
@Composable
fun GlassCard(
    modifier: Modifier = Modifier,
    shape: RoundedShape,
    padding: PaddingValues,
    arrangement: Arrangement.Vertical = Arrangement.spacedBy(14.dp),
    content: @Composable ColumnScope.() -> Unit,
) {
    // This is derived again on every composition, so the card recolors whenever the MaterialTheme
    // background crosses the luminance threshold.
    val darkTheme = isTgGoDarkTheme()
    val containerColor = if (darkTheme) ColorPalette.glassSurfaceDark else ColorPalette.glassSurfaceLight
    val borderColor = if (darkTheme) {
        // The vertical gradient runs from the top border color to the bottom one, so the edge
        // shades from top to bottom instead of having one flat color.
        Brush.verticalGradient(listOf(ColorPalette.glassBorderTopDark, ColorPalette.glassBorderBottomDark))
    } else {
        Brush.verticalGradient(listOf(ColorPalette.glassBorderTopLight, ColorPalette.glassBorderBottomLight))
    }
    // Children read the primary text color for the current theme through LocalContentColor, so text
    // inside the card matches the glass surface without each caller passing a color.
    CompositionLocalProvider(
        LocalContentColor provides (
            if (darkTheme) ColorPalette.textPrimaryDark else ColorPalette.textPrimaryLight
            ),
    ) {
        // The caller's modifier comes first in the chain, so any size or offset it sets applies
        // outside the clip, the border and the inner padding.
        Column(
            modifier = modifier
                .clip(shape)
                .background(containerColor)
                .border(1.dp, borderColor, shape)
                .padding(padding),
            verticalArrangement = arrangement,
            content = content,
        )
    }
}

/**
 * A square of the given size with the same glass fill and gradient border as GlassCard. It is
 * clipped to CornerFactory.shape, and the clip also bounds the click ripple.
 */
@Composable
fun GlassIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp,
    content: @Composable BoxScope.() -> Unit,
) {
    val darkTheme = isTgGoDarkTheme()
    val containerColor = if (darkTheme) ColorPalette.glassSurfaceDark else ColorPalette.glassSurfaceLight
    val borderColor = if (darkTheme) {
        Brush.verticalGradient(listOf(ColorPalette.glassBorderTopDark, ColorPalette.glassBorderBottomDark))
    } else {
        Brush.verticalGradient(listOf(ColorPalette.glassBorderTopLight, ColorPalette.glassBorderBottomLight))
    }
    // clickable comes after clip, so the ripple stays inside the shape, and the whole sized box is
    // the touch area.
    Box(
        modifier = modifier
            .size(size)
            .clip(CornerFactory.shape)
            .background(containerColor)
            .border(1.dp, borderColor, CornerFactory.shape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
        content = content,
    )
}

/**
 * Wraps the Material3 TextField. fillMaxWidth is appended after the caller's modifier, so a width
 * the caller sets first limits what it fills. Focused parts take the accent color, and unfocused
 * icons and the label take the secondary text color.
 */
@Composable
fun GlassTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    options: KeyboardOptions,
    singleLine: Boolean = true,
) {
    val darkTheme = isTgGoDarkTheme()
    val textColor = tgGoPrimaryTextColor()
    val secondaryTextColor = tgGoSecondaryTextColor()
    val accent = tgGoAccentColor()
    // Only the white alpha changes with the theme: 0.05 in dark keeps the field almost
    // transparent, and 0.65 in light makes it mostly opaque.
    val containerColor = Color.White.copy(alpha = if (darkTheme) 0.05f else 0.65f)
    val outlineColor = if (darkTheme) {
        Color.White.copy(alpha = 0.14f)
    } else {
        // In light theme the unfocused indicator is a fixed color at 0.28 alpha instead of
        // translucent white, which would hardly show on a light background.
        Color(0xFF7AA7FF).copy(alpha = 0.28f)
    }

    // Focused and unfocused container colors are the same, so focus shows only through the
    // indicator, cursor, icon and label colors.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        label = { Text(label) },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        visualTransformation = visualTransformation,
        keyboardOptions = options,
        singleLine = singleLine,
        shape = CornerFactory.roundedShape(18.dp),
        colors = TextFieldDefaults.colors(
            focusedTextColor = textColor,
            unfocusedTextColor = textColor,
            focusedContainerColor = containerColor,
            unfocusedContainerColor = containerColor,
            cursorColor = accent,
            focusedIndicatorColor = accent,
            unfocusedIndicatorColor = outlineColor,
            focusedLeadingIconColor = accent,
            unfocusedLeadingIconColor = secondaryTextColor,
            focusedTrailingIconColor = accent,
            unfocusedTrailingIconColor = secondaryTextColor,
            focusedLabelColor = accent,
            unfocusedLabelColor = secondaryTextColor,
        ),
    )
}

/**
 * A small help chip. The outer 26dp box takes the tap, and the visible chip inside it is 18dp. A
 * tap opens a dialog with the label as title and the text as body. Tapping the card or outside it
 * closes the dialog.
 */
@Composable
fun InfoTooltipBadge(
    label: String,
    text: String,
    modifier: Modifier = Modifier,
) {
    // Each badge keeps its own flag. remember keeps it across recompositions but not when the
    // composition is recreated.
    var showTooltip by remember { mutableStateOf(false) }
    val darkTheme = isTgGoDarkTheme()
    val surfaceTextColor = tgGoPrimaryTextColor()
    val secondaryTextColor = tgGoSecondaryTextColor()

    // The clickable outer box is larger than the visible 18dp chip, which gives a wider touch
    // area.
    Box(
        modifier = modifier
            .size(26.dp)
            .clip(CornerFactory.shape)
            .clickable { showTooltip = true },
        contentAlignment = Alignment.Center,
    ) {
        // The fill and border are very faint black or white, chosen by theme, so the chip stays
        // subtle on either background.
        Box(
            modifier = Modifier
                .size(18.dp)
                .clip(CornerFactory.shape)
                .background(
                    (if (darkTheme) Color.White else Color.Black).copy(alpha = 0.025f),
                )
                .border(
                    width = 1.dp,
                    color = if (darkTheme) Color.White.copy(alpha = 0.11f) else Color.Black.copy(alpha = 0.10f),
                    shape = CornerFactory.shape,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The label doubles as the content description, so accessibility services read the
            // same words as the dialog title.
            Icon(
                imageVector = Icons.Rounded.QuestionMark,
                contentDescription = label,
                modifier = Modifier.size(11.dp),
                tint = (if (darkTheme) ColorPalette.textPrimaryDark else ColorPalette.textPrimaryLight)
                    .copy(alpha = 0.4f),
            )
        }
    }

    // The Dialog is composed only while the flag is true. Setting it to false from either dismiss
    // path removes it.
    if (showTooltip) {
        // With usePlatformDefaultWidth set to false, the dialog takes the window width, so the
        // column's fillMaxWidth and 24dp margin decide the card's width.
        Dialog(
            onDismissRequest = { showTooltip = false },
            properties = DialogProperties(usePlatformDefaultWidth = false),
        ) {
            // The first padding of 24dp is an outer margin before the clip. The 20dp padding after
            // clickable insets the text, so the whole rounded card, padding included, closes the
            // dialog when tapped.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp)
                    .clip(CornerFactory.roundedShape(20.dp))
                    .background(if (darkTheme) ColorPalette.backdropDark else ColorPalette.backdropLight)
                    .clickable { showTooltip = false }
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The title uses the primary text color and the body below it the secondary one.
                // Both were captured before the Dialog opened.
                Text(
                    text = label,
                    color = surfaceTextColor,
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    text = text,
                    color = secondaryTextColor,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * A full-size theme background with a radial glow from the top center. enabled only fades the glow
 * in or out; the background itself always stays.
 */
@Composable
fun TgGoBackdrop(enabled: Boolean, modifier: Modifier = Modifier) {
    val darkTheme = isTgGoDarkTheme()
    // Toggling enabled animates the intensity over 700ms instead of jumping. On the first
    // composition the value starts at its target, so there is no fade on entry.
    val glowAlpha by animateFloatAsState(
        targetValue = if (enabled) 1f else 0f,
        animationSpec = tween(700),
        label = "glow_intensity",
    )
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(if (darkTheme) ColorPalette.backdropDark else ColorPalette.backdropLight),
    ) {
        // Inside the Canvas, size is the DrawScope size in pixels, not the modifier function.
        Canvas(modifier = Modifier.fillMaxSize()) {
            // In light theme the glow reuses the primary button color.
            val glow = if (darkTheme) ColorPalette.accentGlow else ColorPalette.primaryButtonLight
            // For example, on a 400×800 canvas the center is (200, 0) and the radius is 800. Peak
            // alpha is 0.25 × glowAlpha, so halfway through a fade it is 0.125 and it fades to
            // transparent at the radius.
            drawRect(
                brush = Brush.radialGradient(
                    colors = listOf(glow.copy(alpha = 0.25f * glowAlpha), Color.Transparent),
                    center = Offset(size.width / 2f, 0f),
                    radius = size.maxDimension,
                ),
            )
        }
    }
}

/**
 * A full-width Material3 Button whose height is the size argument. When disabled it uses
 * alpha-reduced container and content colors, a dimmer border, zero elevation and no colored
 * shadow.
 */
@Composable
fun TgGoPrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: Dp,
    shape: RoundedShape,
    content: @Composable RowScope.() -> Unit,
) {
    val darkTheme = isTgGoDarkTheme()
    val container = if (darkTheme) ColorPalette.accentDark else ColorPalette.primaryButtonLight
    val contentColor = if (darkTheme) ColorPalette.onAccentDark else Color.White
    // Disabled colors come from the enabled ones: the container at 0.35 alpha and the content at
    // 0.55 alpha.
    val colors = ButtonDefaults.buttonColors(
        containerColor = container,
        contentColor = contentColor,
        disabledContainerColor = container.copy(alpha = 0.35f),
        disabledContentColor = contentColor.copy(alpha = 0.55f),
    )
    val border = BorderStroke(
        width = 1.dp,
        color = if (enabled) Color.White.copy(alpha = 0.40f) else Color.White.copy(alpha = 0.12f),
    )
    // Elevation drops to 0dp when disabled, so the button looks flat along with the lost glow.
    val elevation = ButtonDefaults.buttonElevation(defaultElevation = if (enabled) 10.dp else 0.dp)

    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(size)
            .then(
                if (enabled) {
                    // The accent-colored shadow is added through then only when enabled. When
                    // disabled, the bare Modifier adds nothing.
                    Modifier.shadow(
                        elevation = 16.dp,
                        shape = shape,
                        ambientColor = ColorPalette.accentGlow.copy(alpha = 0.45f),
                        spotColor = ColorPalette.accentGlow.copy(alpha = 0.45f),
                    )
                } else {
                    Modifier
                },
            ),
        enabled = enabled,
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = border,
        content = content,
    )
}

/**
 * An OutlinedButton with the glass fill and a theme-dependent 1dp border. The default contentColor
 * is read from the theme at the call site. Only the disabled content alpha (0.45) is set, and the
 * disabled container is left to the outlined defaults.
 */
@Composable
fun TgGoSecondaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: Dp,
    shape: RoundedShape,
    contentColor: Color = tgGoPrimaryTextColor(),
    content: @Composable RowScope.() -> Unit,
) {
    // Only the container and border depend on the theme. contentColor is whatever the caller
    // passed or the default.
    val darkTheme = isTgGoDarkTheme()
    val containerColor = if (darkTheme) ColorPalette.glassSurfaceDark else ColorPalette.glassSurfaceLight
    val border = BorderStroke(
        width = 1.dp,
        color = if (darkTheme) Color.White.copy(alpha = 0.14f) else Color(0xFF7AA7FF).copy(alpha = 0.25f),
    )

    OutlinedButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(size),
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContentColor = contentColor.copy(alpha = 0.45f),
        ),
        border = border,
        content = content,
    )
}

// The theme counts as dark when its background is dim.
@Composable
fun isTgGoDarkTheme(): Boolean = MaterialTheme.colorScheme.background.luminance() < 0.25f

/**
 * In light theme the accent is a fixed color literal rather than a ColorPalette entry.
 */
@Composable
fun tgGoAccentColor(): Color = if (isTgGoDarkTheme()) ColorPalette.accentDark else Color(0xFF2F5BFF)

/**
 * The primary text color for the theme. Most components here use it for text and tint, and the
 * default contentColor of the secondary button uses it too.
 */
@Composable
fun tgGoPrimaryTextColor(): Color =
    if (isTgGoDarkTheme()) ColorPalette.textPrimaryDark else ColorPalette.textPrimaryLight

/**
 * The secondary text color, used for unfocused field parts, the tooltip body and the placeholder.
 */
@Composable
fun tgGoSecondaryTextColor(): Color =
    if (isTgGoDarkTheme()) ColorPalette.textSecondaryDark else ColorPalette.textSecondaryLight

/** The glass card under the screens' short name: 26dp corners and 14dp spacing unless given. */
@Composable
fun glassCard(
    modifier: Modifier = Modifier,
    shape: RoundedShape = CornerFactory.create(26.dp),
    padding: PaddingValues,
    arrangement: Arrangement.Vertical = Arrangement.spacedBy(14.dp),
    content: @Composable ColumnScope.() -> Unit,
) = GlassCard(modifier, shape, padding, arrangement, content)

/** A Settings-tab card: the glass card with 24dp corners and 18dp padding. */
@Composable
fun SettingsCard(content: @Composable ColumnScope.() -> Unit) =
    GlassCard(shape = CornerFactory.create(24.dp), padding = PaddingValues(18.dp), content = content)

/** A compact single-line glass field with a placeholder instead of a floating label. */
@Composable
fun glassTextField(
    value: String,
    onChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier = Modifier,
    corner: Dp,
    height: Dp,
) {
    // Built on BasicTextField instead of TextField, so there is no label or indicator. The shape
    // comes from the corner argument, and the text is 15sp in the primary color with an accent
    // cursor.
    val darkTheme = isTgGoDarkTheme()
    val shape = CornerFactory.create(corner)
    BasicTextField(
        value = value,
        onValueChange = onChange,
        modifier = modifier
            .height(height)
            .clip(shape)
            .background(Color.White.copy(alpha = if (darkTheme) 0.05f else 0.65f))
            .border(1.dp, if (darkTheme) Color.White.copy(alpha = 0.14f) else Color(0xFF7AA7FF).copy(alpha = 0.28f), shape)
            .padding(horizontal = 14.dp),
        singleLine = true,
        textStyle = TextStyle(color = tgGoPrimaryTextColor(), fontSize = 15.sp),
        cursorBrush = SolidColor(tgGoAccentColor()),
        decorationBox = { inner ->
            Box(contentAlignment = Alignment.CenterStart) {
                // The placeholder is drawn before inner, so the typed text would sit above it. It
                // is shown only while value is empty, so the first character hides it.
                if (value.isEmpty()) Text(placeholder, color = tgGoSecondaryTextColor(), fontSize = 15.sp)
                inner()
            }
        },
    )
}

/**
 * Chooses which of the two button composables glassButton renders.
 */
enum class GlassButtonStyle { Primary, Secondary }

@Composable
fun glassButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    height: Dp,
    shape: RoundedShape,
    style: GlassButtonStyle = GlassButtonStyle.Primary,
    content: @Composable RowScope.() -> Unit,
) = when (style) {
    // height is passed on as the size argument of TgGoPrimaryButton.
    GlassButtonStyle.Primary -> TgGoPrimaryButton(onClick, modifier, enabled, height, shape, content)
    // content is passed by name, so the contentColor parameter before it keeps its primary-text
    // default.
    GlassButtonStyle.Secondary -> TgGoSecondaryButton(onClick, modifier, enabled, height, shape, content = content)
}

/** A secondary glass button (dialog actions such as close). */
@Composable
fun GlassButton(onClick: () -> Unit, modifier: Modifier = Modifier, height: Dp, shape: RoundedShape, content: @Composable RowScope.() -> Unit) =
    TgGoSecondaryButton(onClick, modifier, size = height, shape = shape, content = content)

/** InfoTooltipBadge under its other name; a null modifier is the default one. */
@Composable
fun InfoHint(title: String, text: String, modifier: Modifier?) = InfoTooltipBadge(title, text, modifier ?: Modifier)

/**
 * A fixed color that does not follow the theme, unlike the tgGo color functions.
 */
val HintTextColor = Color(0xFF8A94AD)

/**
 * Another name for tgGoPrimaryTextColor, with the same result.
 */
@Composable
fun tgGoTextColor(): Color = tgGoPrimaryTextColor()

/** Fill of small glass tiles (icon backgrounds). */
@Composable
fun tgGoFillColor(): Color =
    if (isTgGoDarkTheme()) Color.White.copy(alpha = 0.06f) else ColorPalette.accentLight.copy(alpha = 0.08f)

/**
 * The names the screens call as `GlassComponents.x`: Kotlin callers by name, Java callers in
 * compiled form (the composables' own ABI: composer, changed and default ints appended), and
 * compiled-form Kotlin callers through the `…InComposer` overloads.
 */
object GlassComponents {
    // Unlike the top-level glassCard, this one has no default shape, so callers must pass one. The
    // padding and arrangement are passed under the names contentPadding and verticalArrangement.
    @Composable
    fun glassCard(
        modifier: Modifier = Modifier,
        shape: RoundedShape,
        contentPadding: PaddingValues,
        verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(14.dp),
        content: @Composable ColumnScope.() -> Unit,
    ) = GlassCard(modifier, shape, contentPadding, verticalArrangement, content)

    // @JvmStatic lets Java call this as a static method on GlassComponents, without the INSTANCE
    // field.
    @Composable @JvmStatic @JvmName("glassIconButton")
    fun glassIconButton(onClick: () -> Unit, modifier: Modifier = Modifier, size: Dp, content: @Composable BoxScope.() -> Unit) =
        GlassIconButton(onClick, modifier, size, content)

    // Forwards every argument unchanged, keeping the keyboard options and single-line default of
    // GlassTextField.
    @Composable @JvmStatic
    fun glassTextField(
        value: String,
        onValueChange: (String) -> Unit,
        label: String,
        modifier: Modifier = Modifier,
        leadingIcon: (@Composable () -> Unit)? = null,
        trailingIcon: (@Composable () -> Unit)? = null,
        visualTransformation: VisualTransformation = VisualTransformation.None,
        options: KeyboardOptions,
        singleLine: Boolean = true,
    ) = GlassTextField(value, onValueChange, label, modifier, leadingIcon, trailingIcon, visualTransformation, options, singleLine)

    // Forwards to TgGoBackdrop, with enabled still controlling the glow fade.
    @Composable @JvmStatic
    fun glassBackdrop(enabled: Boolean, modifier: Modifier = Modifier) = TgGoBackdrop(enabled, modifier)

    // Of the button forwarders, only this one has a height default, 54dp. The others need an
    // explicit size.
    @Composable @JvmStatic @JvmName("primaryButton")
    fun primaryButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        height: Dp = 54.dp,
        shape: RoundedShape,
        content: @Composable RowScope.() -> Unit,
    ) = TgGoPrimaryButton(onClick, modifier, enabled, height, shape, content)

    // Same behavior as primaryButton, but takes size instead of height and has no default for it.
    @Composable @JvmStatic @JvmName("glassPrimaryButton")
    fun glassPrimaryButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, size: Dp, shape: RoundedShape, content: @Composable RowScope.() -> Unit) =
        TgGoPrimaryButton(onClick, modifier, enabled, size, shape, content)

    // Always renders the primary button, unlike the top-level glassButton, which picks a style.
    @Composable @JvmStatic @JvmName("glassButton")
    fun glassButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, size: Dp, shape: RoundedShape, content: @Composable RowScope.() -> Unit) =
        TgGoPrimaryButton(onClick, modifier, enabled, size, shape, content)

    // The only forwarder that passes contentColor on to the secondary button.
    @Composable @JvmStatic @JvmName("secondaryButton")
    fun secondaryButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        size: Dp,
        shape: RoundedShape,
        contentColor: Color = tgGoPrimaryTextColor(),
        content: @Composable RowScope.() -> Unit,
    ) = TgGoSecondaryButton(onClick, modifier, enabled, size, shape, contentColor, content)

    /** primaryButton in compiled form for Kotlin callers that hold a composer. */
    @JvmName("primaryButtonInComposer")
    fun primaryButton(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, height: Dp, shape: RoundedShape,
        content: (RowScope, Composer, Int) -> Unit, composer: Composer, changed: Int, default: Int,
    ) = runComposable(composer) {
        // The bits in default decide which arguments are used. If given(default, 1) holds, the
        // caller's modifier is used, with null becoming Modifier; otherwise Modifier is used. If
        // given(default, 2) holds, the caller's enabled is used; otherwise true. The caller's
        // content function receives the RowScope, the current composer and a changed value of 0.
        TgGoPrimaryButton(
            onClick,
            if (given(default, 1)) modifier ?: Modifier else Modifier,
            if (given(default, 2)) enabled else true,
            height,
            shape,
        ) { content(this, currentComposer, 0) }
    }

    // Another name for the top-level dark-theme check.
    @Composable fun isDarkTheme() = unnamed.isTgGoDarkTheme()
    // The unnamed. prefix is needed: without it the call would resolve to this member and call
    // itself forever. The same holds for the forwarders below.
    @Composable fun isTgGoDarkTheme() = unnamed.isTgGoDarkTheme()
    @Composable fun tgGoAccentColor() = unnamed.tgGoAccentColor()
    @Composable fun primaryTextColor() = unnamed.tgGoPrimaryTextColor()
    @Composable fun tgGoPrimaryTextColor() = unnamed.tgGoPrimaryTextColor()
    @Composable fun secondaryTextColor() = unnamed.tgGoSecondaryTextColor()
    @Composable fun tgGoSecondaryTextColor() = unnamed.tgGoSecondaryTextColor()
}
