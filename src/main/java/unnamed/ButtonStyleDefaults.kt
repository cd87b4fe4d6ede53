@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.fromToken
import androidx.compose.material3.tokens.FilledButtonTokens
import androidx.compose.material3.tokens.OutlinedButtonTokens
import androidx.compose.ui.internal.throwIllegalArgumentException

/**
 * Объект, содержащий стили и размеры по умолчанию для кнопок.
 *
 * @property contentPadding Отступы содержимого кнопки по умолчанию.
 * @property textButtonPadding Отступы для текстовой кнопки.
 * @property minWidth Минимальная ширина кнопки.
 * @property minHeight Минимальная высота кнопки.
 */
object ButtonStyleDefaults {
    /**
     * All four values are set once in init, on first access to the object, and every later read
     * returns those same values.
     */
    val contentPadding: PaddingValues
    val textButtonPadding: PaddingValues
    val minWidth: Dp
    val minHeight: Dp
    init {
        // PaddingValues(horizontal, vertical) gives 24dp start and end and 8dp top and bottom.
        val buttonHorizontalPadding = (24 as Number).toFloat().dp
        val verticalPadding = (8 as Number).toFloat().dp
        val contentPadding2 = PaddingValues(buttonHorizontalPadding, verticalPadding)
        this.contentPadding = contentPadding2
        val minTextButtonHorizontalPadding = (16 as Number).toFloat().dp
        // Проверка неотрицательности отступов
        if (minTextButtonHorizontalPadding.value < 0f) throwIllegalArgumentException("Start padding must be non-negative")
        // Every padding here is a positive literal, so these checks never throw; if one did, first
        // access to the object would fail with ExceptionInInitializerError.
        if (verticalPadding.value < 0f) throwIllegalArgumentException("Top padding must be non-negative")
        if (buttonHorizontalPadding.value < 0f) throwIllegalArgumentException("End padding must be non-negative")
        if (verticalPadding.value < 0f) throwIllegalArgumentException("Bottom padding must be non-negative")
        val textButtonHorizontalPadding = (12 as Number).toFloat().dp
        // Text buttons get 12dp start and end with the shared 8dp top and bottom.
        this.textButtonPadding = PaddingValues(textButtonHorizontalPadding, verticalPadding, textButtonHorizontalPadding, verticalPadding)
        if (textButtonHorizontalPadding.value < 0f) throwIllegalArgumentException("Start padding must be non-negative")
        if (verticalPadding.value < 0f) throwIllegalArgumentException("Top padding must be non-negative")
        if (minTextButtonHorizontalPadding.value < 0f) throwIllegalArgumentException("End padding must be non-negative")
        if (verticalPadding.value < 0f) throwIllegalArgumentException("Bottom padding must be non-negative")
        this.minWidth = 58.dp
        this.minHeight = 40.dp
    }

    /**
     * Возвращает цвета заполнения (Заполненная кнопка) по умолчанию.
     *
     * @param containerColor Цвет фона контейнера.
     * @param contentColor Цвет контента.
     * @param disabledContainerColor Цвет фона отключенной кнопки.
     * @param disabledContentColor Цвет контента отключенной кнопки.
     * @return Сконфигурированный объект [ButtonColors].
     */
    @Composable
    fun buttonColors(
        containerColor: Color,
        contentColor: Color,
        disabledContainerColor: Color = Color.Unspecified,
        disabledContentColor: Color = Color.Unspecified
    ): ButtonColors {
        // Defaults are built once per color scheme instance and stored on it, so later calls under
        // the same LocalColorScheme skip the token lookups.
        val lightColorTheme = LocalColorScheme.current
        var cachedButtonColors = lightColorTheme.defaultButtonColorsCached
        if (cachedButtonColors == null) {
            cachedButtonColors = ButtonColors(
                // ключ цвета контейнера
                lightColorTheme.fromToken(FilledButtonTokens.ContainerColor),
                lightColorTheme.fromToken(FilledButtonTokens.LabelTextColor),
                lightColorTheme.fromToken(FilledButtonTokens.DisabledContainerColor).copy(alpha = 0.12f),
                lightColorTheme.fromToken(FilledButtonTokens.DisabledLabelTextColor).copy(alpha = 0.38f)
            )
            lightColorTheme.defaultButtonColorsCached = cachedButtonColors
        }
        // The returned colors come from copy on the cached defaults with the caller's four colors.
        return cachedButtonColors.copy(containerColor, contentColor, disabledContainerColor, disabledContentColor)
    }

    /**
     * Возвращает стандартную конфигурацию [ButtonElevation] для кнопки.
     *
     * @param defaultElevation Высота (тень) по умолчанию.
     * @return Сконфигурированный объект [ButtonElevation].
     */
    @Composable
    fun buttonElevation(defaultElevation: Dp = FilledButtonTokens.ContainerElevation): ButtonElevation {
        // Only the resting elevation is configurable; pressed, focus, hover and disabled
        // elevations always come from FilledButtonTokens.
        return ButtonElevation(
            defaultElevation,
            FilledButtonTokens.PressedContainerElevation,
            FilledButtonTokens.FocusContainerElevation,
            FilledButtonTokens.HoverContainerElevation,
            FilledButtonTokens.DisabledContainerElevation
        )
    }

    /**
     * Возвращает цвета для контурной кнопки ([OutlinedButton]) по умолчанию.
     *
     * @param containerColor Цвет фона контейнера.
     * @param contentColor Цвет контента.
     * @param disabledContainerColor Цвет фона отключенной кнопки.
     * @param disabledContentColor Цвет контента отключенной кнопки.
     * @return Сконфигурированный объект [ButtonColors].
     */
    @Composable
    fun outlinedButtonColors(
        containerColor: Color,
        contentColor: Color,
        disabledContainerColor: Color = Color.Unspecified,
        disabledContentColor: Color
    ): ButtonColors {
        val lightColorTheme = LocalColorScheme.current
        // Outlined defaults use their own cache slot on the scheme, so they never replace the
        // filled-button defaults.
        var cachedOutlinedButtonColors = lightColorTheme.defaultOutlinedButtonColorsCached
        if (cachedOutlinedButtonColors == null) {
            // Containers are transparent in both enabled and disabled states, and the disabled
            // label uses its token color at 38% alpha.
            cachedOutlinedButtonColors = ButtonColors(
                Color.Transparent,
                lightColorTheme.fromToken(OutlinedButtonTokens.LabelTextColor),
                Color.Transparent,
                lightColorTheme.fromToken(OutlinedButtonTokens.DisabledLabelTextColor).copy(alpha = 0.38f)
            )
            lightColorTheme.defaultOutlinedButtonColorsCached = cachedOutlinedButtonColors
        }
        return cachedOutlinedButtonColors.copy(containerColor, contentColor, disabledContainerColor, disabledContentColor)
    }
}
