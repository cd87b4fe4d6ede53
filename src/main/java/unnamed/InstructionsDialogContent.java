/*
 * Composes the body of an instructions dialog inside a column scope. It first emits a row with
 * bold header text and an icon button, then three numbered instruction steps, then a primary
 * button. The three stored colors feed the text and steps, and the same stored ComposeNodeFactory
 * value is passed to both buttons.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.SizeKt;

public final class InstructionsDialogContent implements Function3 {
    public final long titleColor;
    public final long bodyColor;
    public final long accentColor;
    public final Function0 modifier;

    public InstructionsDialogContent(long j, long j2, long j3, Function0 composeNodeFactory) {
        this.titleColor = j;
        this.bodyColor = j2;
        this.accentColor = j3;
        this.modifier = composeNodeFactory;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope columnScope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int iIntValue = ((Integer) obj3).intValue();
        // Runs unless flags & 17 equals 16 while the composer can skip; flags 16 skip, flags 17 or
        // 0 run.
        if ((iIntValue & 17) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(693245109, iIntValue, -1, "com.pellerio.proxy.ui.InstructionsGlassDialog.<anonymous>.<anonymous> (ConnectionTab.kt:547)");
            }
            Modifier modifierC = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            // Header row: title text and the close button
            MeasurePolicy rowPolicy = RowHelper.rowPolicy(AlignmentConstants.horizontalArrangement, Alignment.Companion.getCenterVertically(), composer, 54);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterializeModifier = ComposedModifierKt.materializeModifier(composer, modifierC);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 constructor = companion.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // The row node is opened here and closed by the endNode after the icon button, so only
            // the header and the button sit inside the row.
            composer.startReusableNode();
            // A new row node is created only while inserting; otherwise the existing node is
            // reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer composerConstructor_impl = composer;
            Function2 suspendFunction2InitRowNode = ComposeNodeHelper.initRowNode(companion, composerConstructor_impl, rowPolicy, composerConstructor_impl, currentCompositionLocalMap);
            // The composite key is updated only on insert or when the remembered hash differs.
            if (composerConstructor_impl.getInserting() || !Intrinsics.areEqual(composerConstructor_impl.rememberedValue(), currentCompositeKeyHash)) {
                ComposeNodeHelper.setCompositeKey(currentCompositeKeyHash, composerConstructor_impl, currentCompositeKeyHash, suspendFunction2InitRowNode);
            }
            // The long returned here is passed as the header text's size argument.
            long titleSize = ComposeNodeHelper.resolveSize(companion, composerConstructor_impl, modifierMaterializeModifier, 20);
            FontWeight bold = FontWeight.Companion.getBold();
            long j2 = this.bodyColor;
            // The header uses bodyColor, not titleColor, with bold weight.
            TextComposables.Text("\u041a\u0430\u043a \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0438\u0442\u044c Most Free", null, j2, titleSize, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026);
            final long j = this.accentColor;
            // Locals capture the accent color and the shared factory for the button lambda and the
            // calls below.
            final Function0 composeNodeFactory = this.modifier;
            // A 36 dp icon button whose remembered content draws with the accent color.
            GlassComponents.glassIconButton(composeNodeFactory, null, 36.0f, (Function3) ComposableLambdaKt.rememberComposableLambda(-1655694469, true, new ScreenContentLambda(j, (byte) 5), composer, 54), composer, 3456, 2);
            // Ends the header row; the steps that follow are placed directly in the enclosing
            // column.
            composer.endNode();
            // Each step gets a number label, a title literal, a body literal and the colors in the
            // order titleColor, bodyColor, accentColor.
            ListHolder.instructionStep("1", "\u0412\u043a\u043b\u044e\u0447\u0438\u0442\u0435 \u043f\u0440\u043e\u043a\u0441\u0438", "\u041d\u0430\u0436\u043c\u0438\u0442\u0435 \u043d\u0430 \u043a\u0440\u0443\u0433\u043b\u0443\u044e \u043a\u043d\u043e\u043f\u043a\u0443 \u043f\u0438\u0442\u0430\u043d\u0438\u044f \u043f\u043e \u0446\u0435\u043d\u0442\u0440\u0443 \u0433\u043b\u0430\u0432\u043d\u043e\u0433\u043e \u044d\u043a\u0440\u0430\u043d\u0430 \u0438 \u0434\u043e\u0436\u0434\u0438\u0442\u0435\u0441\u044c \u0441\u0442\u0430\u0442\u0443\u0441\u0430 \u00ab\u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u043e\u00bb.", this.titleColor, j2, j, composer, 438);
            ListHolder.instructionStep("2", "\u041f\u0440\u0438\u043c\u0435\u043d\u0438\u0442\u0435 \u0432 Telegram", "\u041d\u0430\u0436\u043c\u0438\u0442\u0435 \u0441\u0438\u043d\u044e\u044e \u043a\u043d\u043e\u043f\u043a\u0443 \u00ab\u041f\u0440\u0438\u043c\u0435\u043d\u0438\u0442\u044c \u0432 Telegram\u00bb \u0432\u043d\u0438\u0437\u0443 \u044d\u043a\u0440\u0430\u043d\u0430 \u0438 \u0432\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u0441\u0432\u043e\u0439 \u043a\u043b\u0438\u0435\u043d\u0442 Telegram.", this.titleColor, j2, j, composer, 438);
            ListHolder.instructionStep("3", "\u041f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u0435 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435", "\u0412 \u043e\u0442\u043a\u0440\u044b\u0432\u0448\u0435\u043c\u0441\u044f \u043e\u043a\u043d\u0435 Telegram \u043d\u0430\u0436\u043c\u0438\u0442\u0435 \u00ab\u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0438\u0442\u044c \u043f\u0440\u043e\u043a\u0441\u0438\u00bb \u2014 \u0432\u0441\u0451 \u0433\u043e\u0442\u043e\u0432\u043e \u043a \u0440\u0430\u0431\u043e\u0442\u0435!", this.titleColor, j2, j, composer, 438);
            // The primary button is 48 dp tall with 16 dp corner shapes and uses the shared label
            // content.
            GlassComponents.glassPrimaryButton(composeNodeFactory, null, false, 48.0f, CornerFactory.create(16.0f), DialogContents.primaryButtonLabel, composer, 199680, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the whole dialog body keeps its previous composition.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
