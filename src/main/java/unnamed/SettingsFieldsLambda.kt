/*
 * Composable body that emits a full-size, vertically centered row holding a text field with a URI
 * keyboard, a thin vertical divider and a 64 dp field with a number keyboard. Each field shows a
 * String read from its own state and gets an onValueChange handler built as a TextChangeLambda
 * over the same scope, callbacks and settings states, with the two field states swapped and a
 * final byte of 1 or 2. Each handler is kept in the composer's remembered slots and rebuilt
 * whenever a captured state or the scope or callbacks instance changes. The row node is opened,
 * configured, filled with its three children and closed in one pass, and the whole body is skipped
 * when the composer allows it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width

/**
 * Captures every state the two handlers need; all of them except untrackedState also decide when
 * the handlers are rebuilt.
 */
class SettingsFieldsLambda(
    val callbacks: DataStoreHolder,
    val fifteenthSettingState: MutableIntState,
    val textState: MutableState<Any>,
    val firstSettingState: MutableState<Any>,
    val secondSettingState: MutableState<Any>,
    val thirdSettingState: MutableState<Any>,
    val fourthSettingState: MutableState<Any>,
    val fifthSettingState: MutableState<Any>,
    val sixthSettingState: MutableState<Any>,
    val seventhSettingState: MutableState<Any>,
    val eighthSettingState: MutableState<Any>,
    val ninthSettingState: MutableState<Any>,
    val tenthSettingState: MutableState<Any>,
    val eleventhSettingState: MutableState<Any>,
    val twelfthSettingState: MutableState<Any>,
    val thirteenthSettingState: MutableState<Any>,
    val fourteenthSettingState: MutableState<Any>,
    val secondaryTextState: MutableState<Any>,
    val sixteenthSettingState: MutableState<Any>,
    val seventeenthSettingState: MutableState<Any>,
    val eighteenthSettingState: MutableState<Any>,
    val nineteenthSettingState: MutableState<Any>,
    val untrackedState: MutableState<Any>,
    val scope: CoroutineScope
): Function2<Composer, Int, Unit> {
    /**
     * Remembered values come back untyped, hence the unchecked casts to (String) -> Unit below.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // When the low two bits of changed equal 2 and the composer is skipping, the previous
        // output is kept and nothing in the row is re-emitted.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Tracing is bracketed only on the composing branch; traceEventEnd at the end of this
            // else closes it, so both calls must stay inside it.
            if (isTraceInProgress()) traceEventStart(
                -957552887,
                changed,
                -1,
                "com.pellerio.proxy.ui.SettingsTab.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsTab.kt:273)"
            )

            val rowModifier = Modifier.fillMaxSize()
            // Row policy combining the default arrangement with vertical centering; it is set on
            // the row node below.
            val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(
                AlignmentConstants.defaultArrangement,
                Alignment.CenterVertically,
                composer,
                48
            )
            val compositeKeyHash = composer.compoundKeyHash
            val compositionLocalMap = composer.currentCompositionLocalMap
            // materialize resolves any composed modifier elements in rowModifier against this
            // composer before the node is configured.
            val materializedModifier = composer.materialize(rowModifier)
            val constructor = ComposeUiNode.Constructor
            // Emitting a UI node needs an applier; invalidApplier fails the composition when none
            // is present.
            if (composer.applier == null) {
                invalidApplier()
            }

            // Opens the row node; it stays open until endNode after the second field, so the
            // divider and both fields become its children.
            composer.startReusableNode()

            // On the first composition a new node is created; on recomposition the existing node
            // is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }

            val updater = Updater<ComposeUiNode>(composer)
            val setCompositeKeyHash = ComposeNodeHelper.setMeasurePolicyAndLocals(
                ComposeUiNode.Companion,
                updater,
                measurePolicy,
                updater,
                compositionLocalMap
            )
            // The key hash step runs only on insertion or when the remembered hash differs, so an
            // unchanged hash costs no write.
            if (updater.composer.inserting || updater.composer.rememberedValue() != compositeKeyHash) {
                ComposeNodeHelper.updateCompositeKeyHash(
                    compositeKeyHash,
                    updater,
                    compositeKeyHash,
                    setCompositeKeyHash
                )
            }

            // Applies the materialized modifier to the row node.
            updater.set(
                materializedModifier,
                ComposeUiNode.SetModifier
            )

            // URI input field
            val textValue = textState.value as String
            // textState must hold a String, as the cast above assumes; unlike the second field's
            // fixed width, this field's width comes from RowModifiers.weighted.
            val textModifier = RowModifiers.weighted(Modifier).padding(horizontal = 16.dp)
            // Centered medium-weight text in the theme's field color; the numeric field builds the
            // same style.
            val textStyle = ThemeAccessors.typography(composer).fieldTextStyle.copy(
                color = ThemeAccessors.colorScheme(composer).fieldTextColor,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            val keyboardOptions = TextFieldOptions(0, KeyboardType.Uri, 123)
            // Uses or rather than || so every changed call runs on each composition; each call
            // consumes a slot, and skipping some would misalign later remembered values. The order
            // of these checks must stay the same between compositions.
            val textInvalid = composer.changed(textState) or
                composer.changedInstance(scope) or
                composer.changedInstance(callbacks) or
                composer.changed(firstSettingState) or
                composer.changed(secondSettingState) or
                composer.changed(thirdSettingState) or
                composer.changed(fourthSettingState) or
                composer.changed(fifthSettingState) or
                composer.changed(sixthSettingState) or
                composer.changed(seventhSettingState) or
                composer.changed(eighthSettingState) or
                composer.changed(ninthSettingState) or
                composer.changed(tenthSettingState) or
                composer.changed(eleventhSettingState) or
                composer.changed(twelfthSettingState) or
                composer.changed(thirteenthSettingState) or
                composer.changed(fourteenthSettingState) or
                composer.changed(secondaryTextState) or
                composer.changed(fifteenthSettingState) or
                composer.changed(sixteenthSettingState) or
                composer.changed(seventeenthSettingState) or
                composer.changed(eighteenthSettingState) or
                composer.changed(nineteenthSettingState)
            // Returns Composer.Empty on the first composition, which forces a handler to be built.
            var textChangeHandler = composer.rememberedValue()
            if (textInvalid || textChangeHandler == Composer.Empty) {
                // Replacing, for example, firstSettingState with a new state object makes
                // textInvalid true and builds a fresh handler; untrackedState is captured but not
                // checked, so replacing it alone keeps the old handler.
                val handler = TextChangeLambda(
                    textState,
                    scope,
                    untrackedState,
                    callbacks,
                    firstSettingState,
                    secondSettingState,
                    thirdSettingState,
                    fourthSettingState,
                    fifthSettingState,
                    sixthSettingState,
                    seventhSettingState,
                    eighthSettingState,
                    ninthSettingState,
                    tenthSettingState,
                    eleventhSettingState,
                    twelfthSettingState,
                    thirteenthSettingState,
                    fourteenthSettingState,
                    secondaryTextState,
                    fifteenthSettingState,
                    sixteenthSettingState,
                    seventeenthSettingState,
                    eighteenthSettingState,
                    nineteenthSettingState,
                    1.toByte()
                )
                // Stores the new handler in the slot just read so the next composition can reuse
                // it.
                composer.updateRememberedValue(handler)
                textChangeHandler = handler
            }

            // The displayed text is read from textState on every composition, so what the field
            // shows follows that state.
            TextFieldHelper.textField(
                textValue,
                textChangeHandler as (String) -> Unit,
                textModifier,
                false,
                false,
                textStyle,
                keyboardOptions,
                null,
                true,
                0,
                0,
                null,
                null,
                null,
                null,
                null,
                composer,
                102236160,
                0,
                65176
            )

            // The divider spans the row's height minus 8 dp at top and bottom, drawn in the
            // theme's divider color at 30% alpha.
            DividerHelper.divider(
                Modifier.fillMaxHeight().padding(vertical = 8.dp),
                0.dp,
                ThemeAccessors.colorScheme(composer).dividerColor.copy(alpha = 0.3f),
                composer,
                6,
                0
            )

            // Numeric input field
            val secondaryValue = secondaryTextState.value as String
            // The 64 dp width is applied before the 8 dp horizontal padding, so the field's
            // content area is 64 - 16 = 48 dp wide.
            val secondaryModifier = Modifier.width(64.dp).padding(horizontal = 8.dp)
            val secondaryStyle = ThemeAccessors.typography(composer).fieldTextStyle.copy(
                color = ThemeAccessors.colorScheme(composer).fieldTextColor,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            // Same options shape as the first field, but with a number keyboard.
            val secondaryKeyboardOptions = TextFieldOptions(0, KeyboardType.Number, 123)
            // Same checks in the same order as textInvalid, with secondaryTextState and textState
            // trading places, so either field's handler is rebuilt when either field state object
            // changes.
            val secondaryInvalid = composer.changed(secondaryTextState) or
                composer.changedInstance(scope) or
                composer.changedInstance(callbacks) or
                composer.changed(firstSettingState) or
                composer.changed(secondSettingState) or
                composer.changed(thirdSettingState) or
                composer.changed(fourthSettingState) or
                composer.changed(fifthSettingState) or
                composer.changed(sixthSettingState) or
                composer.changed(seventhSettingState) or
                composer.changed(eighthSettingState) or
                composer.changed(ninthSettingState) or
                composer.changed(tenthSettingState) or
                composer.changed(eleventhSettingState) or
                composer.changed(twelfthSettingState) or
                composer.changed(thirteenthSettingState) or
                composer.changed(fourteenthSettingState) or
                composer.changed(textState) or
                composer.changed(fifteenthSettingState) or
                composer.changed(sixteenthSettingState) or
                composer.changed(seventeenthSettingState) or
                composer.changed(eighteenthSettingState) or
                composer.changed(nineteenthSettingState)
            // Reads the slot following the first handler's, so the two handlers are remembered
            // separately.
            var secondaryChangeHandler = composer.rememberedValue()
            if (secondaryInvalid || secondaryChangeHandler == Composer.Empty) {
                // Same arguments as the first handler, except the edited state comes first,
                // textState takes secondaryTextState's place and the final byte is 2.
                val handler = TextChangeLambda(
                    secondaryTextState,
                    scope,
                    untrackedState,
                    callbacks,
                    firstSettingState,
                    secondSettingState,
                    thirdSettingState,
                    fourthSettingState,
                    fifthSettingState,
                    sixthSettingState,
                    seventhSettingState,
                    eighthSettingState,
                    ninthSettingState,
                    tenthSettingState,
                    eleventhSettingState,
                    twelfthSettingState,
                    thirteenthSettingState,
                    fourteenthSettingState,
                    textState,
                    fifteenthSettingState,
                    sixteenthSettingState,
                    seventeenthSettingState,
                    eighteenthSettingState,
                    nineteenthSettingState,
                    2.toByte()
                )
                composer.updateRememberedValue(handler)
                secondaryChangeHandler = handler
            }

            // Composed after the divider, so the numeric field is the row's last child.
            TextFieldHelper.textField(
                secondaryValue,
                secondaryChangeHandler as (String) -> Unit,
                secondaryModifier,
                false,
                false,
                secondaryStyle,
                secondaryKeyboardOptions,
                null,
                true,
                0,
                0,
                null,
                null,
                null,
                null,
                null,
                composer,
                102236544,
                0,
                65176
            )

            // Closes the row node opened by startReusableNode; every child must be emitted before
            // this call.
            composer.endNode()

            // Ends the trace section started at the top of this branch.
            if (isTraceInProgress()) traceEventEnd()
        }
    }

}
