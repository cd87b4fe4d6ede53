/*
 * Supplies the content of a Compose row slot, chosen by a tag byte. Tags 0 to 3 read a boolean
 * MutableState and show either a small progress indicator or a fixed bold label. Tag 4, set only
 * by the String constructor, shows the stored text in bold or medium weight. invoke receives the
 * RowScope, the Composer and the changed-flags int, and every branch follows one pattern: skip
 * when Compose allows it, otherwise wrap the work in optional trace events and emit the UI.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.RefreshKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Holds three captured values shared by all branches; invoke casts payload according to kind, so
 * the tag and the payload type must match.
 */
public final class ComposeContentLambda implements Function3 {

    /**
     * Branch selector read by invoke: 0 to 3 come from the first constructor's tag and 4 from the
     * second constructor; values other than 0 to 3 reach the default branch, which expects a
     * String payload.
     */
    public final byte kind;
    /**
     * Either a MutableState of Boolean for tags 0 to 3, whose value picks indicator versus label,
     * or the text to show for tag 4.
     */
    public final Object payload;
    /**
     * For tags 0 to 3 it picks the indicator color, accent when true and a fixed color literal
     * otherwise; for tag 4 it picks bold over medium weight.
     */
    public final boolean flag;

    /**
     * Loading-state variant; the tag must be 0 to 3 for the payload to be read as a boolean state.
     */
    public ComposeContentLambda(boolean isDark, MutableState state, byte tag) {
        this.kind = tag;
        this.flag = isDark;
        this.payload = state;
    }

    /**
     * Text variant: kind is fixed at 4 so invoke takes the default branch.
     */
    public ComposeContentLambda(String label, boolean selected) {
        this.kind = (byte) 4;
        this.payload = label;
        this.flag = selected;
    }

    /**
     * Called by Compose with the RowScope receiver, the Composer and the packed changed flags;
     * every branch returns Unit.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        boolean z = this.flag;
        Object obj4 = this.payload;
        switch (b) {
            case 0:
                MutableState mutableState = (MutableState) obj4;
                RowScope weightModifierKt = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int iIntValue = (Integer) obj3;
                // getClass() dereferences the receiver, so a null RowScope throws
                // NullPointerException before anything is composed.
                weightModifierKt.getClass();
                // Bits 0 and 4 of the flags decide skipping: flags 16 give 16 & 17 = 16, so if the
                // composer is also skipping the whole body is replaced by skipToGroupEnd; flags 17
                // give 17 and force the body to run.
                if ((iIntValue & 17) != 16 || !composer.getSkipping()) {
                    // Trace start and end are emitted only when a trace is in progress, so normal
                    // composition pays only this check.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-122906185, iIntValue, -1, "com.pellerio.proxy.ui.auth.LoginScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AuthScreens.kt:195)");
                    }
                    // Reading the state inside composition means a change to it recomposes this
                    // slot and switches between indicator and label.
                    if (((Boolean) mutableState.getValue()).booleanValue()) {
                        // Each branch opens a replace group with its own key, so switching
                        // branches replaces the old content instead of reusing its slots.
                        composer.startReplaceGroup(2108992221);
                        // Indicator sized 22 with stroke width 2.5; the 390 is the changed-flags
                        // int handed to the callee.
                        ProgressIndicators.progressIndicator(LayoutModifiers.size(Modifier.Companion, 22f), z ? ColorPalette.accent : ColorKt.Color(0xFFFFFFFF), 2.5f, 0L, 0, composer, 390);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(2109291774);
                        // Label at 16sp bold; the trailing ints carry the changed flags and the
                        // defaults mask that leave every other argument at its default.
                        TextComposables.Text("Войти", null, 0L, TextUnitKt.getSp(16), FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131030);
                        composer.endReplaceGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Nothing changed and skipping is allowed, so the content emitted last time is
                    // kept.
                    composer.skipToGroupEnd();
                }
                return unit;
            // Same shape as tag 0, with a different label text and group keys.
            case 1:
                MutableState mutableState2 = (MutableState) obj4;
                RowScope weightModifierKt2 = (RowScope) obj;
                Composer composer2 = (Composer) obj2;
                int iIntValue2 = (Integer) obj3;
                weightModifierKt2.getClass();
                if ((iIntValue2 & 17) != 16 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(429919647, iIntValue2, -1, "com.pellerio.proxy.ui.auth.RegisterScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AuthScreens.kt:384)");
                    }
                    if (((Boolean) mutableState2.getValue()).booleanValue()) {
                        composer2.startReplaceGroup(143773173);
                        ProgressIndicators.progressIndicator(LayoutModifiers.size(Modifier.Companion, 22f), z ? ColorPalette.accent : ColorKt.Color(0xFFFFFFFF), 2.5f, 0L, 0, composer2, 390);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(144073346);
                        TextComposables.Text("Начать бесплатно (1 день)", null, 0L, TextUnitKt.getSp(16), FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 199686, 0, 131030);
                        composer2.endReplaceGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            // Same shape as tag 0, with a third label text.
            case 2:
                MutableState mutableState3 = (MutableState) obj4;
                RowScope weightModifierKt3 = (RowScope) obj;
                Composer composer3 = (Composer) obj2;
                int iIntValue3 = (Integer) obj3;
                weightModifierKt3.getClass();
                if ((iIntValue3 & 17) != 16 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-880727547, iIntValue3, -1, "com.pellerio.proxy.ui.auth.VerifyEmailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AuthScreens.kt:565)");
                    }
                    if (((Boolean) mutableState3.getValue()).booleanValue()) {
                        composer3.startReplaceGroup(200904655);
                        ProgressIndicators.progressIndicator(LayoutModifiers.size(Modifier.Companion, 22f), z ? ColorPalette.accent : ColorKt.Color(0xFFFFFFFF), 2.5f, 0L, 0, composer3, 390);
                        composer3.endReplaceGroup();
                    } else {
                        composer3.startReplaceGroup(201204642);
                        TextComposables.Text("Подтвердить и войти", null, 0L, TextUnitKt.getSp(16), FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, composer3, 199686, 0, 131030);
                        composer3.endReplaceGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            // Differs from the earlier tags: the indicator is 24 instead of 22, and the idle state
            // shows a refresh icon sized 20, an 8-wide spacer and the label in the row.
            case 3:
                MutableState mutableState4 = (MutableState) obj4;
                RowScope weightModifierKt4 = (RowScope) obj;
                Composer composer4 = (Composer) obj2;
                int iIntValue4 = (Integer) obj3;
                weightModifierKt4.getClass();
                if ((iIntValue4 & 17) != 16 || !composer4.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1162909530, iIntValue4, -1, "com.pellerio.proxy.ui.payment.PaymentScreen.<anonymous>.<anonymous>.<anonymous> (PaymentScreen.kt:460)");
                    }
                    if (((Boolean) mutableState4.getValue()).booleanValue()) {
                        composer4.startReplaceGroup(-1031550642);
                        ProgressIndicators.progressIndicator(LayoutModifiers.size(Modifier.Companion, 24f), z ? ColorPalette.accent : ColorKt.Color(0xFFFFFFFF), 2.5f, 0L, 0, composer4, 390);
                        composer4.endReplaceGroup();
                    } else {
                        composer4.startReplaceGroup(-1031245633);
                        IconComposables.Icon(RefreshKt.getRefresh(Icons.Filled.INSTANCE), null, LayoutModifiers.size(Modifier.Companion, 20f), 0L, composer4, 432, 8);
                        AnimationSpecs.Spacer(LayoutModifiers.width(Modifier.Companion, 8f), composer4, 6);
                        TextComposables.Text("Проверить оплату", null, 0L, TextUnitKt.getSp(16), FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, composer4, 199686, 0, 131030);
                        composer4.endReplaceGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            // Reached for kind 4 and any other kind outside 0 to 3; casts payload to String.
            default:
                String str = (String) obj4;
                RowScope weightModifierKt5 = (RowScope) obj;
                Composer composer5 = (Composer) obj2;
                int iIntValue5 = (Integer) obj3;
                weightModifierKt5.getClass();
                if ((iIntValue5 & 17) != 16 || !composer5.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-340683078, iIntValue5, -1, "com.pellerio.proxy.ui.PoolChip.<anonymous> (SettingsTab.kt:616)");
                    }
                    // Only the font weight depends on flag; size and the other style values stay
                    // at the Text defaults.
                    TextComposables.Text(str, null, 0L, 0L, z ? FontWeight.Companion.getBold() : FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 131038);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
        }
    }
}
