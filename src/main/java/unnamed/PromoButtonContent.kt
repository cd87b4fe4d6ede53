/*
 * Renders the inside of a button for one of three screens, chosen by mode: while loading is true,
 * an 18 dp progress indicator in indicatorColor; otherwise a label whose wording comes from
 * promoState. In mode 0 the label is preceded by an icon cached in ConfirmationNumberIcon and an 8
 * dp spacer. The composer calls invoke with a scope, the Composer and a changed bit mask. Each
 * branch either skips to its group end or opens a replace group for the current loading state,
 * draws, and closes it. promoState is cast differently per mode, so the type it holds must match
 * the mode.
 */
package unnamed

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellerio.proxy.api.PromoMyResponseDto

/**
 * Button row content shared by several screens: a progress indicator while [loading] is set,
 * otherwise the label picked by [mode].
 */
class PromoButtonContent(
    @JvmField val indicatorColor: Long,
    @JvmField val loading: MutableState<Boolean>,
    @JvmField val promoState: MutableState<*>,
    @JvmField val mode: Byte,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Arguments arrive untyped: composerArg must be a Composer and changedArg an Int, or the casts
     * throw. scopeArg is never read, and every branch returns Unit.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Mode 0 expects a PromoMyResponseDto? in promoState, mode 1 a String?, and any other mode
        // a MutableIntState; a mismatched state makes that branch's cast throw ClassCastException.
        when (mode) {
            0.toByte() -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // Nothing relevant changed and composition may skip: keep the previous content
                if ((changed and 0x11) == 16 && composer.skipping) {
                    // Worked example: changed = 16 gives 16 and 0x11 = 16, so with
                    // composer.skipping the body is skipped; changed = 17 gives 17 and changed = 0
                    // gives 0, so the body runs.
                    composer.skipToGroupEnd()
                } else {
                    // The trace section opened here is closed by traceEventEnd at the end of this
                    // branch, and both run only while isTraceInProgress() is true.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            785456206, changed, -1,
                            "com.pellerio.proxy.ui.AccountTab.<anonymous>.<anonymous>.<anonymous> (AccountTab.kt:409)"
                        )
                    }
                    if (loading.value) {
                        // Each branch has its own replace-group key, so the composer treats
                        // indicator and label as different groups and swaps one for the other
                        // instead of reusing slots across them.
                        composer.startReplaceGroup(544049166)
                        // In mode 0 the indicator and the icon both use Modifier.size(18.dp), so the
                        // button keeps the same footprint while it loads.
                        ProgressIndicators.progressIndicator(
                            Modifier.size(18.dp), indicatorColor, 2.dp, 0L, 0, composer, 390
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(544197966)
                        // Build the icon once and keep it in the shared cache
                        var icon = ConfirmationNumberIcon.icon
                        // The cache is filled on the first non-loading composition in mode 0;
                        // later compositions reuse that ImageVector without rebuilding it.
                        if (icon == null) {
                            // The vector is 24 by 24 dp over a 24 by 24 viewport, so one path unit
                            // is one dp before the 18 dp size modifier scales it down.
                            icon = ImageVector.Builder(
                                name = "Filled.ConfirmationNumber",
                                defaultWidth = 24.dp,
                                defaultHeight = 24.dp,
                                viewportWidth = 24f,
                                viewportHeight = 24f,
                                autoMirror = false
                            ).apply {
                                // A single solid black filled path with no stroke, made of four
                                // closed subpaths: an outer outline, then three 2 by 2 squares
                                // between x 11 and x 13.
                                path(
                                    fill = SolidColor(Color.Black),
                                    fillAlpha = 1f,
                                    stroke = null,
                                    strokeAlpha = 1f,
                                    strokeLineWidth = 1f,
                                    strokeLineCap = StrokeCap.Butt,
                                    strokeLineJoin = StrokeJoin.Bevel,
                                    strokeLineMiter = 1f,
                                    pathFillType = DefaultFillType
                                ) {
                                    // The outline starts at (22, 10); each reflective curve reuses
                                    // the previous control point mirrored, so the inward curves on
                                    // the left and right sides need no extra coordinates.
                                    moveTo(22f, 10f)
                                    verticalLineTo(6f)
                                    curveToRelative(0f, -1.11f, -0.9f, -2f, -2f, -2f)
                                    horizontalLineTo(4f)
                                    curveTo(2.9f, 4f, 2.01f, 4.89f, 2.01f, 6f)
                                    verticalLineToRelative(4f)
                                    curveTo(3.11f, 10f, 4f, 10.9f, 4f, 12f)
                                    reflectiveCurveToRelative(-0.89f, 2f, -2f, 2f)
                                    verticalLineToRelative(4f)
                                    curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                                    horizontalLineToRelative(16f)
                                    curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                                    verticalLineToRelative(-4f)
                                    curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                                    reflectiveCurveTo(20.9f, 10f, 22f, 10f)
                                    close()
                                    // Each square starts at its right edge, goes 2 units left, 2
                                    // up and 2 right, then returns down to its start and closes
                                    // before the next moveTo.
                                    moveTo(13f, 17.5f)
                                    horizontalLineToRelative(-2f)
                                    verticalLineToRelative(-2f)
                                    horizontalLineToRelative(2f)
                                    verticalLineTo(17.5f)
                                    close()
                                    moveTo(13f, 13f)
                                    horizontalLineToRelative(-2f)
                                    verticalLineToRelative(-2f)
                                    horizontalLineToRelative(2f)
                                    verticalLineTo(13f)
                                    close()
                                    moveTo(13f, 8.5f)
                                    horizontalLineToRelative(-2f)
                                    verticalLineToRelative(-2f)
                                    horizontalLineToRelative(2f)
                                    verticalLineTo(8.5f)
                                    close()
                                }
                            }.build()
                            // The icon is stored only after build() returns, so the cache never
                            // holds a partly built vector.
                            ConfirmationNumberIcon.icon = icon
                        }
                        IconComposables.Icon(icon, null, Modifier.size(18.dp), 0L, composer, 432, 8)
                        // The 8 dp spacer separates icon and label, and only mode 0 has it; the
                        // other modes show the label alone.
                        AnimationSpecs.Spacer(Modifier.width(8.dp), composer, 6)
                        // promoState is read only in the non-loading branch; a null response and a
                        // response with a null activeCode both select the second label.
                        val promo = promoState.value as PromoMyResponseDto?
                        TextComposables.Text(
                            if (promo?.activeCode != null) "Создать ещё промокод" else "Сгенерировать промокод",
                            null, 0L, 14.sp, FontWeight.SemiBold, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131030
                        )
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            // Mode 1 uses the same skip check, trace pairing and 18 dp indicator as mode 0, but
            // shows no icon and sets its label in 13 sp Bold instead of 14 sp SemiBold.
            1.toByte() -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -794275322, changed, -1,
                            "com.pellerio.proxy.ui.payment.PaymentScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PaymentScreen.kt:391)"
                        )
                    }
                    if (loading.value) {
                        composer.startReplaceGroup(-1281228546)
                        ProgressIndicators.progressIndicator(
                            Modifier.size(18.dp), indicatorColor, 2.dp, 0L, 0, composer, 390
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1281060712)
                        // promoState must hold a String? here: any non-null value picks the first
                        // label, and null picks the second.
                        TextComposables.Text(
                            if ((promoState.value as String?) != null) "Сбросить" else "Применить",
                            null, 0L, 13.sp, FontWeight.Bold, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 199680, 0, 131030
                        )
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            else -> {
                // The cast runs before the skip check, so a promoState that is not a
                // MutableIntState throws even on a composition that would have been skipped.
                val sc = promoState as MutableIntState
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            98002964, changed, -1,
                            "com.pellerio.proxy.ui.auth.VerifyEmailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AuthScreens.kt:597)"
                        )
                    }
                    if (loading.value) {
                        composer.startReplaceGroup(-971417664)
                        ProgressIndicators.progressIndicator(
                            Modifier.size(18.dp), indicatorColor, 2.dp, 0L, 0, composer, 390
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-971265578)
                        // Worked example: intValue = 5 gives the first form ending in (5с); 0 or
                        // any negative value gives the plain second label.
                        TextComposables.Text(
                            if (sc.intValue > 0) "Отправить повторно (${sc.intValue}с)"
                            else "Отправить код повторно",
                            null, 0L, 14.sp, FontWeight.SemiBold, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131030
                        )
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
        }
    }
}
