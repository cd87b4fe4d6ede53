package unnamed

import android.content.Context

import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt

import com.pellerio.proxy.api.PaymentCreateResponseDto

import kotlinx.coroutines.CoroutineScope

/**
 * Content of the payment card: price header, optional promo code block or the created invoice
 * together with its pay button.
 */
class PaymentScreenContent(
    val scope: CoroutineScope,
    val context: Context,
    val isDark: Boolean,
    val contentColor: Long,
    val onPay: ActionCallback,
    val primaryColor: Long,
    val secondaryColor: Long,
    val promoCode: MutableState<String?>,
    val price: MutableIntState,
    val errorMessage: MutableState<String?>,
    val paymentResponse: MutableState<PaymentCreateResponseDto?>,
    val isLoading: MutableState<Boolean>,
    val promoInput: MutableState<String?>,
    val infoMessage: MutableState<StatusLabel?>,
    val isBusy: MutableState<Boolean>,
    val isPaying: MutableState<Boolean>,
) : TriFunction {
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        // The body is skipped only when the flags report the receiver unchanged and the composer
        // is skipping. In that case none of the states below are read and nothing is emitted.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    878334433,
                    changed,
                    -1,
                    "com.pellerio.proxy.ui.payment.PaymentScreen.<anonymous>.<anonymous> (PaymentScreen.kt:225)"
                )
            }
            val companion = Modifier.Companion_2
            val modifier = androidx.compose.foundation.layout.c.c(companion, 1.0f)
            val alignment = Alignment.Companion_2
            // Header row: labels on one side, price on the other
            val rowPolicy = RowHelper.rowMeasurePolicy(
                Arrangements.rowArrangement,
                alignment.centerVertically,
                composer,
                54
            )
            val keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap = composer.currentCompositionLocalMap
            val modifier1 = ComposedModifierKt.materializeModifier(composer, modifier)
            val nodeCompanion = ComposeUiNode.Companion_2
            val constructor = nodeCompanion.constructor
            // invalidApplier throws when there is no applier, so a node is never created or reused
            // without one.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // On first insertion a new layout node is created. On later compositions the existing
            // node at this position is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val composer1 = Updater.constructor_impl(composer)
            val setter1 = ComposeNodeHelper.applyRowPolicy(nodeCompanion, composer1, rowPolicy, composer1, localMap)
            // The composite key hash is written on insertion, or when it differs from the
            // remembered one. An unchanged hash costs no update.
            if (composer1.inserting || !ObjectUtils.areEqual(composer1.rememberedValue(), keyHash)) {
                ComposeNodeHelper.setCompositeKeyHash(keyHash, composer1, keyHash, setter1)
            }
            Updater.set_impl_2(composer1, modifier1, nodeCompanion.setModifier)
            val columnPolicy = ColumnHelper.columnMeasurePolicy(
                Arrangements.columnArrangement,
                alignment.start,
                composer,
                0
            )
            val keyHash1 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap1 = composer.currentCompositionLocalMap
            val modifier2 = ComposedModifierKt.materializeModifier(composer, companion)
            val constructor1 = nodeCompanion.constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor1)
            } else {
                composer.useNode()
            }
            val composer2 = Updater.constructor_impl(composer)
            val setter2 = ComposeNodeHelper.applyColumnPolicy(nodeCompanion, composer2, columnPolicy, composer2, localMap1)
            if (composer2.inserting || !ObjectUtils.areEqual(composer2.rememberedValue(), keyHash1)) {
                ComposeNodeHelper.setCompositeKeyHash(keyHash1, composer2, keyHash1, setter2)
            }
            val labelSize = ComposeNodeHelper.applyModifierSp(nodeCompanion, composer2, modifier2, 13)
            val primary = primaryColor
            TextComposables.Text(
                "К оплате", null, primary, labelSize, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, composer, 3078, 0, 131058
            )
            val sp = TextUnitKt.getSp(14)
            val fontWeights = FontWeight.Companion
            val semiBold = fontWeights.semiBold
            val secondary = secondaryColor
            TextComposables.Text(
                "Вечный доступ", null, secondary, sp, semiBold,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026
            )
            val promo = promoCode
            if (promo.value != null) {
                // Each branch opens a replace group with its own key, so toggling the promo code
                // replaces the group instead of reusing the other branch's slots. The single
                // endReplaceGroup below closes whichever one was opened.
                composer.startReplaceGroup(1919810418)
                AnimationSpecs.Spacer(
                    androidx.compose.foundation.layout.c.e(companion, Dp.constructor_impl(4.0f)),
                    composer,
                    6
                )
                // For example, promo "FRIEND" gives "Промокод FRIEND · −50%". The discount label
                // is fixed text and is not taken from the price state.
                val promoText = ComposeNodeHelper.concat("Промокод ", promo.value, " · −50%")
                TextComposables.Text(
                    promoText, null, ColorPalette.success, TextUnitKt.getSp(11), fontWeights.semiBold, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026
                )
            } else {
                composer.startReplaceGroup(1910191335)
            }
            composer.endReplaceGroup()
            // Node ends must mirror the starts in reverse. This one closes the label column, 193
            // closes the price row, and 194 closes the header row. Moving one regroups the
            // children under a different parent.
            composer.endNode()
            val centerVertically = alignment.centerVertically
            val spacing = Dp.constructor_impl(8.0f)
            val priceRowPolicy = RowHelper.rowMeasurePolicy(SpacedByArrangement(spacing), centerVertically, composer, 54)
            val keyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap2 = composer.currentCompositionLocalMap
            val modifier3 = ComposedModifierKt.materializeModifier(composer, companion)
            val constructor2 = nodeCompanion.constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor2)
            } else {
                composer.useNode()
            }
            val composer3 = Updater.constructor_impl(composer)
            val setter3 = ComposeNodeHelper.applyRowPolicy(nodeCompanion, composer3, priceRowPolicy, composer3, localMap2)
            if (composer3.inserting || !ObjectUtils.areEqual(composer3.rememberedValue(), keyHash2)) {
                ComposeNodeHelper.setCompositeKeyHash(keyHash2, composer3, keyHash2, setter3)
            }
            Updater.set_impl_2(composer3, modifier3, nodeCompanion.setModifier)
            // With a promo code the full price is shown struck through
            if (promo.value != null) {
                composer.startReplaceGroup(-254835751)
                TextComposables.Text(
                    "999 ₽", null, primary, TextUnitKt.getSp(18), fontWeights.medium, null, 0L,
                    TextDecoration.Companion.lineThrough, null, 0L, 0, false, 0, 0, null, composer, 100862982,
                    0, 130770
                )
            } else {
                composer.startReplaceGroup(-265071207)
            }
            composer.endReplaceGroup()
            val priceState = price
            // For example, a price state of 499 renders "499 ₽". The amount turns the success
            // color when a promo code is set, and uses the content color otherwise.
            val priceText = priceState.intValue.toString() + " ₽"
            val accent = contentColor
            TextComposables.Text(
                priceText, null, if (promo.value != null) ColorPalette.success else accent, TextUnitKt.getSp(32),
                fontWeights.bold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                composer, 199680, 0, 131026
            )
            composer.endNode()
            composer.endNode()
            val error = errorMessage
            val errorText = error.value
            // With no error text, an empty group is still opened and closed so later slots keep
            // their positions.
            if (errorText == null) {
                composer.startReplaceGroup(1522127651)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1522127652)
                TextComposables.Text(
                    errorText, null, ColorPalette.error, TextUnitKt.getSp(13), null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, composer, 3456, 0, 131058
                )
                composer.endReplaceGroup()
            }
            val response = paymentResponse
            val responseValue = response.value
            // Before an invoice exists, the card shows the create button and the promo block.
            // After one is created, it shows the invoice summary and the pay button instead.
            if (responseValue == null) {
                composer.startReplaceGroup(1522495405)
                // Non-short-circuit `or` makes both changedInstance calls run on every
                // composition. The composer records a slot for each call, so `||` would skip the
                // second call and shift the slots read later in this group.
                val changedAny = composer.changedInstance(scope) or composer.changedInstance(context)
                var createHandler = composer.rememberedValue()
                val loading = isLoading
                // The handler is keyed only on scope and context. It captures the loading, error,
                // promo and response holders as they were when it was built, so swapping those
                // holders alone keeps the stale handler.
                if (changedAny || createHandler == Composer.Companion_2.empty) {
                    val handler = ResendHandler(scope, loading, error, promo, response, context, 4.toByte())
                    composer.updateRememberedValue(handler)
                    createHandler = handler
                }
                // The create button is disabled while loading is true, so another request cannot
                // start until loading clears.
                PaymentWidgets.PrimaryButton(
                    createHandler as ActionCallback,
                    null,
                    !loading.value,
                    Dp.constructor_impl(56.0f),
                    CornerFactory.rounded(Dp.constructor_impl(20.0f)),
                    ComposableLambdaKt.rememberComposableLambda(
                        -1909959011, true, ThemedContentLambda(isDark, loading, priceState), composer, 54
                    ),
                    composer,
                    199680,
                    2
                )
                // The divider is white in dark mode and black otherwise, both at 8% alpha.
                val colors = Color.Companion
                DividerHelper.divider(
                    null,
                    0.0f,
                    Color.`copy_wmQWz5c$default`(
                        if (isDark) colors.getWhite_0d7_KjU() else colors.getBlack_0d7_KjU(),
                        0.08f, 0.0f, 0.0f, 0.0f, 14, null
                    ),
                    composer,
                    0,
                    3
                )
                val promoColumnPolicy = ColumnHelper.columnMeasurePolicy(
                    SpacedByArrangement(Dp.constructor_impl(8.0f)),
                    alignment.start,
                    composer,
                    6
                )
                val keyHash3 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val localMap3 = composer.currentCompositionLocalMap
                val modifier4 = ComposedModifierKt.materializeModifier(composer, companion)
                val constructor3 = nodeCompanion.constructor
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor3)
                } else {
                    composer.useNode()
                }
                val composer4 = Updater.constructor_impl(composer)
                val setter4 = ComposeNodeHelper.applyColumnPolicy(nodeCompanion, composer4, promoColumnPolicy, composer4, localMap3)
                if (composer4.inserting || !ObjectUtils.areEqual(composer4.rememberedValue(), keyHash3)) {
                    ComposeNodeHelper.setCompositeKeyHash(keyHash3, composer4, keyHash3, setter4)
                }
                TextComposables.Text(
                    "Есть промокод от друга?", null, primary,
                    ComposeNodeHelper.applyModifierSp(nodeCompanion, composer4, modifier4, 13), fontWeights.medium,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026
                )
                val modifier5 = androidx.compose.foundation.layout.c.c(companion, 1.0f)
                val inputRowPolicy = RowHelper.rowMeasurePolicy(
                    SpacedByArrangement(Dp.constructor_impl(8.0f)),
                    alignment.centerVertically,
                    composer,
                    54
                )
                val keyHash4 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val localMap4 = composer.currentCompositionLocalMap
                val modifier6 = ComposedModifierKt.materializeModifier(composer, modifier5)
                val constructor4 = nodeCompanion.constructor
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor4)
                } else {
                    composer.useNode()
                }
                val composer5 = Updater.constructor_impl(composer)
                val setter5 = ComposeNodeHelper.applyRowPolicy(nodeCompanion, composer5, inputRowPolicy, composer5, localMap4)
                if (composer5.inserting || !ObjectUtils.areEqual(composer5.rememberedValue(), keyHash4)) {
                    ComposeNodeHelper.setCompositeKeyHash(keyHash4, composer5, keyHash4, setter5)
                }
                Updater.set_impl_2(composer5, modifier6, nodeCompanion.setModifier)
                val input = promoInput
                val inputValue = input.value
                val keyboard = KeyboardConfig(KeyboardCapitalization.Companion.getCharacters_IUNYP9k(), 0, 126)
                val inputModifier = LayoutModifiers.weighted(companion)
                var onInputChange = composer.rememberedValue()
                val composerCompanion = Composer.Companion_2
                val info = infoMessage
                // This remember has no keys. The callback is built once per slot and keeps the
                // first input, info, promo and price holders for as long as this group lives.
                if (onInputChange == composerCompanion.empty) {
                    onInputChange = PromoInputChangeHandler(input, info, promo, priceState)
                    composer.updateRememberedValue(onInputChange)
                }
                PaymentWidgets.InputField(
                    inputValue, onInputChange as InputCallback, "Промокод", inputModifier, null, null, null,
                    keyboard, false, composer, 12583344, 368
                )
                val busy = isBusy
                // The apply button is disabled while busy is true. The input field itself stays
                // editable.
                val enabled = !busy.value
                val buttonModifier = androidx.compose.foundation.layout.c.e(companion, Dp.constructor_impl(54.0f))
                val shape = CornerFactory.rounded(Dp.constructor_impl(18.0f))
                val defaultPadding = ButtonColorDefaults.contentPadding
                // Applied promo code switches the button to the error tint
                val buttonColors = ButtonColorDefaults.colors(
                    if (promo.value != null)
                        Color.`copy_wmQWz5c$default`(ColorPalette.error, 0.18f, 0.0f, 0.0f, 0.0f, 14, null)
                    else
                        Color.`copy_wmQWz5c$default`(accent, 0.22f, 0.0f, 0.0f, 0.0f, 14, null),
                    if (promo.value != null) ColorPalette.error else accent, 0L, 0L, composer, 12
                )
                val strokeWidth = Dp.constructor_impl(1.0f)
                val strokeColor: Long
                val strokeAlpha: Float
                // With a promo code the stroke uses the error color at 35% alpha. Otherwise it
                // uses the content color at 40% alpha, matching the button tint chosen above.
                if (promo.value != null) {
                    strokeColor = ColorPalette.error
                    strokeAlpha = 0.35f
                } else {
                    strokeAlpha = 0.4f
                    strokeColor = accent
                }
                val stroke = AnimationSpecs.borderStroke(
                    strokeWidth,
                    Color.`copy_wmQWz5c$default`(strokeColor, strokeAlpha, 0.0f, 0.0f, 0.0f, 14, null)
                )
                val padding = androidx.compose.foundation.layout.b.a(Dp.constructor_impl(14.0f), 2)
                val scopeChanged = composer.changedInstance(scope)
                var onApply = composer.rememberedValue()
                // The apply handler is rebuilt only when the scope instance changes or nothing is
                // remembered yet. The state holders it captures are not keys.
                if (scopeChanged || onApply == composerCompanion.empty) {
                    val handler = ResendHandler(scope, promo, input, priceState, info, busy)
                    composer.updateRememberedValue(handler)
                    onApply = handler
                }
                ButtonComposables.Button(
                    onApply as ActionCallback, buttonModifier, enabled, shape, buttonColors, null, stroke, padding,
                    ComposableLambdaKt.rememberComposableLambda(
                        -794275322, true, ApplyButtonContent(accent, busy, promo, 1.toByte()), composer, 54
                    ),
                    composer, 817889328, 288
                )
                composer.endNode()
                val status = info.value
                // Separate keys for the empty and shown status keep the two shapes in distinct
                // groups. The endReplaceGroup after the branch closes either one.
                if (status == null) {
                    composer.startReplaceGroup(2010647994)
                } else {
                    composer.startReplaceGroup(2010647995)
                    // The status must carry a Boolean first and a String second. Any other types
                    // fail the casts with a ClassCastException during composition.
                    val isSuccess = status.first as Boolean
                    val statusText = status.second as String
                    TextComposables.Text(
                        statusText, null, if (isSuccess) ColorPalette.success else ColorPalette.error,
                        TextUnitKt.getSp(12), fontWeights.medium, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 199680, 0, 131026
                    )
                }
                composer.endReplaceGroup()
                // Closes the promo column. The input row was closed at 357, and the
                // endReplaceGroup after this closes the no-invoice branch group. All three must
                // stay in this order.
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1529959368)
                val invoiceClip = ClipKt.clip(
                    androidx.compose.foundation.layout.c.c(companion, 1.0f),
                    CornerFactory.rounded(Dp.constructor_impl(18.0f))
                )
                // The invoice card uses a 1dp border in the content color at 25% alpha. It is
                // drawn with the same 18dp rounded shape as the clip, so the border follows the
                // clipped corners.
                val invoiceModifier = androidx.compose.foundation.layout.b.e(
                    BorderModifier.border(
                        androidx.compose.foundation.a.b(
                            Color.`copy_wmQWz5c$default`(accent, 0.12f, 0.0f, 0.0f, 0.0f, 14, null),
                            invoiceClip
                        ),
                        Dp.constructor_impl(1.0f),
                        Color.`copy_wmQWz5c$default`(accent, 0.25f, 0.0f, 0.0f, 0.0f, 14, null),
                        CornerFactory.rounded(Dp.constructor_impl(18.0f))
                    ),
                    Dp.constructor_impl(14.0f)
                )
                val invoicePolicy = ColumnHelper.columnMeasurePolicy(
                    SpacedByArrangement(Dp.constructor_impl(6.0f)),
                    alignment.start,
                    composer,
                    6
                )
                val keyHash3 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val localMap3 = composer.currentCompositionLocalMap
                val modifier6 = ComposedModifierKt.materializeModifier(composer, invoiceModifier)
                val constructor3 = nodeCompanion.constructor
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor3)
                } else {
                    composer.useNode()
                }
                val composer4 = Updater.constructor_impl(composer)
                val setter4 = ComposeNodeHelper.applyColumnPolicy(nodeCompanion, composer4, invoicePolicy, composer4, localMap3)
                if (composer4.inserting || !ObjectUtils.areEqual(composer4.rememberedValue(), keyHash3)) {
                    ComposeNodeHelper.setCompositeKeyHash(keyHash3, composer4, keyHash3, setter4)
                }
                Updater.set_impl_2(composer4, modifier6, nodeCompanion.setModifier)
                val created = response.value
                TextComposables.Text(
                    ComposeNodeHelper.concat("Счёт сформирован (", created?.paymentId, ")"), null, secondary,
                    TextUnitKt.getSp(14), fontWeights.semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 199680, 0, 131026
                )
                val current = response.value
                var message: String?
                if (current != null) {
                    message = current.message
                } else {
                    message = null
                }
                // A missing response or message becomes an empty string, which counts as blank.
                // The fallback line built from the price state is then shown.
                if (message == null) {
                    message = ""
                }
                // A blank or one-time-payment message is replaced with the lifetime access offer
                TextComposables.Text(
                    if (StringHelpers.isBlank(message) || StringHelpers.contains(message, "разовую", true))
                        StringFormat.wrap(priceState.intValue, "Приобрести вечный доступ за ", " руб.")
                    else message,
                    null, primary, TextUnitKt.getSp(13), null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 3072, 0, 131058
                )
                composer.endNode()
                val payAction = onPay
                // All three change checks must run each time for the same slot reason.
                // changedInstance compares by identity and changed compares by equality, so an
                // equal but new onPay lambda keeps the old handler.
                val changedAny = composer.changedInstance(scope) or composer.changedInstance(context) or
                    composer.changed(payAction)
                var payHandler = composer.rememberedValue()
                val paying = isPaying
                if (changedAny || payHandler == Composer.Companion_2.empty) {
                    val handler = ResendHandler(scope, response, paying, error, context, payAction, 3.toByte())
                    composer.updateRememberedValue(handler)
                    payHandler = handler
                }
                // The pay button is disabled while paying is true.
                PaymentWidgets.PrimaryButton(
                    payHandler as ActionCallback,
                    null,
                    !paying.value,
                    Dp.constructor_impl(54.0f),
                    CornerFactory.rounded(Dp.constructor_impl(20.0f)),
                    ComposableLambdaKt.rememberComposableLambda(
                        -1162909530, true, ComposeContentLambda(isDark, paying, 3.toByte()), composer, 54
                    ),
                    composer,
                    199680,
                    2
                )
                composer.endReplaceGroup()
            }
            // The trace end is emitted only while tracing, mirroring the conditional start so the
            // events stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
        // Returns the Unit instance the lambda contract expects. The result carries no data.
        return UnitValue.INSTANCE
    }
}
