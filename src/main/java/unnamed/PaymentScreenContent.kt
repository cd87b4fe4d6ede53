/*
 * Builds the payment card's UI by hand-driving a Compose Composer: a header row with labels and
 * price, an optional error line, then one of two blocks. When no payment response exists yet, it
 * shows a create button, a divider and a promo-code input row with an apply button and a status
 * line. Once a response exists, it shows an invoice summary and a pay button. All inputs arrive as
 * MutableState holders shared with the click handlers it remembers, so a handler writing to them
 * recomposes this content. Each layout node follows the same order: open the node, set its measure
 * policy and locals, set the key hash, set the modifier, emit the children, then end the node.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalComposeApi::class)

package unnamed

import android.content.Context

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import com.pellerio.proxy.api.PaymentCreateResponseDto

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement

/**
 * Content of the payment card: price header, optional promo code block or the created invoice
 * together with its pay button.
 */
class PaymentScreenContent(
    val scope: CoroutineScope,
    val context: Context,
    val isDark: Boolean,
    val contentColor: Color,
    val onPay: (() -> Unit)?,
    val primaryColor: Color,
    val secondaryColor: Color,
    val promoCode: MutableState<String?>,
    val price: MutableIntState,
    val errorMessage: MutableState<String?>,
    val paymentResponse: MutableState<PaymentCreateResponseDto?>,
    val isLoading: MutableState<Boolean>,
    val promoInput: MutableState<String>,
    val infoMessage: MutableState<StatusLabel?>,
    val isBusy: MutableState<Boolean>,
    val isPaying: MutableState<Boolean>,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Composes the whole card for one call from the runtime, with the composer and changed flags
     * passed as untyped arguments; the receiver argument is never read. When the changed flags
     * pass the mask test and the composer reports it may skip, the body is skipped and the
     * previous output is kept. Otherwise every node and group opened here is closed before
     * returning Unit, because Function3 requires a result.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        // Both conditions must hold to skip, so a forced recomposition or a composer that cannot
        // skip always runs the full body.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Tracing is only started when a trace is active, and the matching end call near the
            // bottom uses the same check, so the start and end events stay paired.
            if (isTraceInProgress()) {
                traceEventStart(
                    878334433,
                    changed,
                    -1,
                    "com.pellerio.proxy.ui.payment.PaymentScreen.<anonymous>.<anonymous> (PaymentScreen.kt:225)"
                )
            }
            val companion = Modifier
            val modifier = companion.fillMaxWidth(1.0f)
            val alignment = Alignment
            // Header row: labels on one side, price on the other
            val rowPolicy = RowHelper.rowMeasurePolicy(
                AlignmentConstants.rowArrangement,
                alignment.CenterVertically,
                composer,
                54
            )
            // The compound key hash and current locals are read before the node opens, because
            // they describe this position in the composition and are written into the new node
            // below.
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val modifier1 = composer.materialize(modifier)
            val nodeCompanion = ComposeUiNode
            val constructor = nodeCompanion.Constructor
            // If there is no applier, invalidApplier stops composition with an error rather than
            // creating a node that nothing could attach.
            if (composer.applier == null) {
                invalidApplier()
            }
            // Reusable nodes are created on first insertion and reused on later recompositions, so
            // the same row node survives price or promo changes.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val composer1 = Updater<ComposeUiNode>(composer)
            val setter1 = ComposeNodeHelper.applyRowPolicy(nodeCompanion, composer1, rowPolicy, composer1, localMap)
            // The key hash is rewritten only on insertion or when the remembered value differs,
            // which avoids redundant writes on ordinary recompositions.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposeNodeHelper.setCompositeKeyHash(keyHash, composer1, keyHash, setter1)
            }
            composer1.set(modifier1, nodeCompanion.SetModifier)
            // Inner column for the stacked labels on the header row's leading side; it is closed
            // by the endNode after the promo group.
            val columnPolicy = ColumnHelper.columnMeasurePolicy(
                AlignmentConstants.columnArrangement,
                alignment.Start,
                composer,
                0
            )
            val keyHash1 = composer.compoundKeyHash
            val localMap1 = composer.currentCompositionLocalMap
            val modifier2 = composer.materialize(companion)
            val constructor1 = nodeCompanion.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor1)
            } else {
                composer.useNode()
            }
            val composer2 = Updater<ComposeUiNode>(composer)
            val setter2 = ComposeNodeHelper.applyColumnPolicy(nodeCompanion, composer2, columnPolicy, composer2, localMap1)
            if (composer.inserting || composer.rememberedValue() != keyHash1) {
                ComposeNodeHelper.setCompositeKeyHash(keyHash1, composer2, keyHash1, setter2)
            }
            // The value returned here, and not a fixed size, becomes the font size of the first
            // label.
            val labelSize = ComposeNodeHelper.applyModifierSp(nodeCompanion, composer2, modifier2, 13)
            val primary = primaryColor
            // Label meaning "To pay", drawn in the primary color.
            TextComposables.Text(
                "К оплате", null, primary, labelSize, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, composer, 3078, 0, 131058
            )
            val sp = 14.sp
            val fontWeights = FontWeight.Companion
            val semiBold = fontWeights.SemiBold
            val secondary = secondaryColor
            // Label meaning "Lifetime access", at 14 sp semi-bold in the secondary color.
            TextComposables.Text(
                "Вечный доступ", null, secondary, sp, semiBold,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026
            )
            val promo = promoCode
            // Both branches open a replace group with a different key, so the composer can tell
            // which branch was composed last time and swap content cleanly when a promo code is
            // applied or cleared.
            if (promo.value != null) {
                composer.startReplaceGroup(1919810418)
                AnimationSpecs.Spacer(
                    companion.height(Dp(4.0f)),
                    composer,
                    6
                )
                // For example, with promo code FRIEND this reads "Промокод FRIEND · −50%", shown
                // in the success color under a 4 dp spacer.
                val promoText = ComposeNodeHelper.concat("Промокод ", promo.value, " · −50%")
                TextComposables.Text(
                    promoText, null, ColorPalette.success, 11.sp, fontWeights.SemiBold, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026
                )
            } else {
                composer.startReplaceGroup(1910191335)
            }
            // Closes whichever of the two promo groups was opened above.
            composer.endReplaceGroup()
            // Ends the label column; the header row stays open so the price row becomes its second
            // child.
            composer.endNode()
            val centerVertically = alignment.CenterVertically
            val spacing = Dp(8.0f)
            // Price row with 8 dp between items, so the struck-through price and the current price
            // sit side by side.
            val priceRowPolicy = RowHelper.rowMeasurePolicy(Arrangement.spacedBy(spacing), centerVertically, composer, 54)
            val keyHash2 = composer.compoundKeyHash
            val localMap2 = composer.currentCompositionLocalMap
            val modifier3 = composer.materialize(companion)
            val constructor2 = nodeCompanion.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor2)
            } else {
                composer.useNode()
            }
            val composer3 = Updater<ComposeUiNode>(composer)
            val setter3 = ComposeNodeHelper.applyRowPolicy(nodeCompanion, composer3, priceRowPolicy, composer3, localMap2)
            if (composer.inserting || composer.rememberedValue() != keyHash2) {
                ComposeNodeHelper.setCompositeKeyHash(keyHash2, composer3, keyHash2, setter3)
            }
            composer3.set(modifier3, nodeCompanion.SetModifier)
            // With a promo code the full price is shown struck through
            if (promo.value != null) {
                // Only with a promo code is the fixed "999 ₽" drawn with a line through it ahead
                // of the current price.
                composer.startReplaceGroup(-254835751)
                TextComposables.Text(
                    "999 ₽", null, primary, 18.sp, fontWeights.Medium, null, 0L,
                    TextDecoration.LineThrough, null, 0L, 0, false, 0, 0, null, composer, 100862982,
                    0, 130770
                )
            } else {
                composer.startReplaceGroup(-265071207)
            }
            composer.endReplaceGroup()
            val priceState = price
            // The price text comes from the int state. For example, an intValue of 499 gives "499
            // ₽". It is shown in the success color when a promo is applied and in the content
            // color otherwise.
            val priceText = priceState.intValue.toString() + " ₽"
            val accent = contentColor
            TextComposables.Text(
                priceText, null, if (promo.value != null) ColorPalette.success else accent, 32.sp,
                fontWeights.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                composer, 199680, 0, 131026
            )
            // The first endNode closes the price row and the second closes the full-width header
            // row.
            composer.endNode()
            composer.endNode()
            val error = errorMessage
            val errorText = error.value
            // The error line appears only while errorMessage holds text, at 13 sp in the error
            // color. The empty branch still opens and closes its own keyed group.
            if (errorText == null) {
                composer.startReplaceGroup(1522127651)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1522127652)
                TextComposables.Text(
                    errorText, null, ColorPalette.error, 13.sp, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, composer, 3456, 0, 131058
                )
                composer.endReplaceGroup()
            }
            val response = paymentResponse
            val responseValue = response.value
            // A null payment response selects the "create" layout. Any non-null response switches
            // to the invoice layout in the else branch.
            if (responseValue == null) {
                composer.startReplaceGroup(1522495405)
                // The create handler is rebuilt when either the scope or the context instance
                // changes, or when the remembered slot is still empty. Otherwise the stored
                // instance is reused, so the button keeps a stable callback across recompositions.
                val changedAny = composer.changedInstance(scope) or composer.changedInstance(context)
                var createHandler = composer.rememberedValue()
                val loading = isLoading
                if (changedAny || createHandler == Composer.Empty) {
                    // The handler receives the same state holders this screen reads, loading,
                    // error, promo and response, so changes it makes show up on the next
                    // recomposition.
                    val handler = ResendHandler(scope, loading, error, promo, response, context, 4.toByte())
                    composer.updateRememberedValue(handler)
                    createHandler = handler
                }
                // The button is disabled while loading is true, which keeps repeated taps from
                // starting another request. Its content lambda is remembered under a fixed key and
                // gets the dark flag, the loading state and the price state.
                GlassComponents.primaryButton(
                    createHandler as () -> Unit,
                    null,
                    !loading.value,
                    Dp(56.0f),
                    CornerFactory.rounded(Dp(20.0f)),
                    ComposableLambdaKt.rememberComposableLambda(
                        -1909959011, true, ThemedContentLambda(isDark, loading, priceState), composer, 54
                    ),
                    composer,
                    199680,
                    2
                )
                val colors = Color.Companion
                // The thin separator is white in dark mode and black otherwise, at 8% alpha in
                // both cases.
                DividerHelper.divider(
                    null,
                    Dp(0.0f),
                    (if (isDark) colors.White else colors.Black).copy(alpha = 0.08f),
                    composer,
                    0,
                    3
                )
                // Promo section column with 8 dp spacing; it holds the prompt, the input row and
                // the status line.
                val promoColumnPolicy = ColumnHelper.columnMeasurePolicy(
                    Arrangement.spacedBy(Dp(8.0f)),
                    alignment.Start,
                    composer,
                    6
                )
                val keyHash3 = composer.compoundKeyHash
                val localMap3 = composer.currentCompositionLocalMap
                val modifier4 = composer.materialize(companion)
                val constructor3 = nodeCompanion.Constructor
                if (composer.applier == null) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor3)
                } else {
                    composer.useNode()
                }
                val composer4 = Updater<ComposeUiNode>(composer)
                val setter4 = ComposeNodeHelper.applyColumnPolicy(nodeCompanion, composer4, promoColumnPolicy, composer4, localMap3)
                if (composer.inserting || composer.rememberedValue() != keyHash3) {
                    ComposeNodeHelper.setCompositeKeyHash(keyHash3, composer4, keyHash3, setter4)
                }
                // Prompt meaning "Have a promo code from a friend?". Its font size is again taken
                // from the helper's return value.
                TextComposables.Text(
                    "Есть промокод от друга?", null, primary,
                    ComposeNodeHelper.applyModifierSp(nodeCompanion, composer4, modifier4, 13), fontWeights.Medium,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026
                )
                val modifier5 = companion.fillMaxWidth(1.0f)
                // Full-width row holding the text field, which takes the remaining width through
                // weight, and the apply button.
                val inputRowPolicy = RowHelper.rowMeasurePolicy(
                    Arrangement.spacedBy(Dp(8.0f)),
                    alignment.CenterVertically,
                    composer,
                    54
                )
                val keyHash4 = composer.compoundKeyHash
                val localMap4 = composer.currentCompositionLocalMap
                val modifier6 = composer.materialize(modifier5)
                val constructor4 = nodeCompanion.Constructor
                if (composer.applier == null) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor4)
                } else {
                    composer.useNode()
                }
                val composer5 = Updater<ComposeUiNode>(composer)
                val setter5 = ComposeNodeHelper.applyRowPolicy(nodeCompanion, composer5, inputRowPolicy, composer5, localMap4)
                if (composer.inserting || composer.rememberedValue() != keyHash4) {
                    ComposeNodeHelper.setCompositeKeyHash(keyHash4, composer5, keyHash4, setter5)
                }
                composer5.set(modifier6, nodeCompanion.SetModifier)
                val input = promoInput
                val inputValue = input.value
                // Keyboard configured to capitalize characters, so promo codes are typed in upper
                // case.
                val keyboard = KeyboardConfig(KeyboardCapitalization.Characters, 0, 126)
                val inputModifier = WeightModifierKt.weight(companion)
                // This change handler is created only when the remembered slot is empty and is
                // never rebuilt afterwards. It holds the input, info, promo and price states that
                // existed at first composition.
                var onInputChange = composer.rememberedValue()
                val composerCompanion = Composer
                val info = infoMessage
                if (onInputChange == composerCompanion.Empty) {
                    onInputChange = PromoInputChangeHandler(input, info, promo, priceState)
                    composer.updateRememberedValue(onInputChange)
                }
                // The field shows the current promoInput value and sends each edit to the
                // remembered handler, which owns updating the state.
                PaymentWidgets.InputField(
                    inputValue, onInputChange as (String) -> Unit, "Промокод", inputModifier, null, null, null,
                    keyboard, false, composer, 12583344, 368
                )
                val busy = isBusy
                // The apply button is disabled while isBusy is true.
                val enabled = !busy.value
                val buttonModifier = companion.height(Dp(54.0f))
                val shape = CornerFactory.rounded(Dp(18.0f))
                val defaultPadding = ButtonColorDefaults.contentPadding
                // Applied promo code switches the button to the error tint
                val buttonColors = ButtonColorDefaults.colors(
                    if (promo.value != null)
                        (ColorPalette.error).copy(alpha = 0.18f)
                    else
                        (accent).copy(alpha = 0.22f),
                    if (promo.value != null) ColorPalette.error else accent, 0L, 0L, composer, 12
                )
                val strokeWidth = Dp(1.0f)
                val strokeColor: Color
                val strokeAlpha: Float
                // The border follows the same switch: the error color at 35% alpha when a promo is
                // applied, otherwise the accent at 40%, always 1 dp wide.
                if (promo.value != null) {
                    strokeColor = ColorPalette.error
                    strokeAlpha = 0.35f
                } else {
                    strokeAlpha = 0.4f
                    strokeColor = accent
                }
                val stroke = AnimationSpecs.borderStroke(
                    strokeWidth,
                    strokeColor.copy(alpha = strokeAlpha)
                )
                // Only horizontal padding of 14 dp is set, leaving vertical sizing to the fixed 54
                // dp height.
                val padding = PaddingValues(horizontal = Dp(14.0f))
                // Unlike the change handler, the apply handler is rebuilt whenever the scope
                // instance changes.
                val scopeChanged = composer.changedInstance(scope)
                var onApply = composer.rememberedValue()
                if (scopeChanged || onApply == composerCompanion.Empty) {
                    // The apply handler shares the promo, input, price, info and busy states, so
                    // it can set or clear the code, change the price and report a status.
                    val handler = ResendHandler(scope, promo, input, priceState, info, busy)
                    composer.updateRememberedValue(handler)
                    onApply = handler
                }
                ButtonComposables.Button(
                    onApply as () -> Unit, buttonModifier, enabled, shape, buttonColors, null, stroke, padding,
                    ComposableLambdaKt.rememberComposableLambda(
                        -794275322, true, PromoButtonContent(accent.value.toLong(), busy, promo, 1.toByte()), composer, 54
                    ),
                    composer, 817889328, 288
                )
                // Ends the input row. The status line is a sibling below it inside the promo
                // column.
                composer.endNode()
                // A null status shows nothing. Otherwise its first element selects the success or
                // error color and its second element is the text. If those elements are not a
                // Boolean and a String, the casts throw.
                val status = info.value
                if (status == null) {
                    composer.startReplaceGroup(2010647994)
                } else {
                    composer.startReplaceGroup(2010647995)
                    val isSuccess = status.first as Boolean
                    val statusText = status.second as String
                    TextComposables.Text(
                        statusText, null, if (isSuccess) ColorPalette.success else ColorPalette.error,
                        12.sp, fontWeights.Medium, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 199680, 0, 131026
                    )
                }
                composer.endReplaceGroup()
                // The first endNode closes the promo column, then the create-branch replace group
                // ends.
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1529959368)
                // Clip is applied before background and border so both follow the 18 dp rounded
                // corners. Padding comes last, so the content is inset inside the border.
                val invoiceClip = companion.fillMaxWidth(1.0f).clip(
                    CornerFactory.rounded(Dp(18.0f))
                )
                val invoiceModifier = invoiceClip.background(
                            accent.copy(alpha = 0.12f)
                        ).border(
                        Dp(1.0f),
                        (accent).copy(alpha = 0.25f),
                        CornerFactory.rounded(Dp(18.0f))
                    ).padding(Dp(14.0f))
                val invoicePolicy = ColumnHelper.columnMeasurePolicy(
                    Arrangement.spacedBy(Dp(6.0f)),
                    alignment.Start,
                    composer,
                    6
                )
                val keyHash3 = composer.compoundKeyHash
                val localMap3 = composer.currentCompositionLocalMap
                val modifier6 = composer.materialize(invoiceModifier)
                val constructor3 = nodeCompanion.Constructor
                if (composer.applier == null) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor3)
                } else {
                    composer.useNode()
                }
                val composer4 = Updater<ComposeUiNode>(composer)
                val setter4 = ComposeNodeHelper.applyColumnPolicy(nodeCompanion, composer4, invoicePolicy, composer4, localMap3)
                if (composer.inserting || composer.rememberedValue() != keyHash3) {
                    ComposeNodeHelper.setCompositeKeyHash(keyHash3, composer4, keyHash3, setter4)
                }
                composer4.set(modifier6, nodeCompanion.SetModifier)
                val created = response.value
                // Invoice title meaning "Invoice created (id)", with the payment id taken from the
                // current response.
                TextComposables.Text(
                    ComposeNodeHelper.concat("Счёт сформирован (", created?.paymentId, ")"), null, secondary,
                    14.sp, fontWeights.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 199680, 0, 131026
                )
                // A missing response or a missing message both become an empty string, so the
                // blank check below never sees null.
                val current = response.value
                var message: String?
                if (current != null) {
                    message = current.message
                } else {
                    message = null
                }
                if (message == null) {
                    message = ""
                }
                // A blank or one-time-payment message is replaced with the lifetime access offer
                TextComposables.Text(
                    if (message.isBlank() || message.contains("разовую", true))
                        "Приобрести вечный доступ за ${priceState.intValue} руб."
                    else message,
                    null, primary, 13.sp, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 3072, 0, 131058
                )
                // Closes the invoice column before the pay button, so the button sits outside the
                // tinted box.
                composer.endNode()
                val payAction = onPay
                // The pay handler is rebuilt when the scope, the context or the onPay callback
                // changes. onPay is compared with changed rather than changedInstance, and it may
                // be null.
                val changedAny = composer.changedInstance(scope) or composer.changedInstance(context) or
                    composer.changed(payAction)
                var payHandler = composer.rememberedValue()
                val paying = isPaying
                if (changedAny || payHandler == Composer.Empty) {
                    // The pay handler gets the response, paying and error states, the context and
                    // the optional onPay callback.
                    val handler = ResendHandler(scope, response, paying, error, context, payAction, 3.toByte())
                    composer.updateRememberedValue(handler)
                    payHandler = handler
                }
                // The pay button is 54 dp tall and is disabled while isPaying is true. Its
                // remembered content gets the dark flag and the paying state.
                GlassComponents.primaryButton(
                    payHandler as () -> Unit,
                    null,
                    !paying.value,
                    Dp(54.0f),
                    CornerFactory.rounded(Dp(20.0f)),
                    ComposableLambdaKt.rememberComposableLambda(
                        -1162909530, true, ComposeContentLambda(isDark, paying, 3.toByte()), composer, 54
                    ),
                    composer,
                    199680,
                    2
                )
                // Closes the invoice-branch group, keeping the group structure balanced with the
                // create branch.
                composer.endReplaceGroup()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        // Unit is returned because the Function3 contract needs a value. The composition itself is
        // produced through the calls on the composer above.
        return Unit
    }
}
