/*
 * Composable lambda with two stages selected by kind. Stage 0 overrides the local density so its
 * font scale is fixed at 1.0, then composes a stage 1 copy sharing the same states and callbacks.
 * Stage 1 emits a box holding a glass backdrop, driven by the connected state, and a transparent
 * surface whose content receives the callbacks, status state and dialog state. Both stages skip
 * work when the composer reports nothing changed.
 */
package unnamed;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.DensityKt;
import androidx.compose.foundation.layout.BoxKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.SizeKt;

public final class ProxyScreenContent implements Function2 {
    public final byte kind;
    public final State connectedState;
    public final DataStoreHolder callbacks;
    public final State statusState;
    public final MutableState dialogState;

    /**
     * Kind 0 is the outer density wrapper and kind 1 the box content; all other fields are shared
     * unchanged between the two.
     */
    public ProxyScreenContent(State state, DataStoreHolder dataStoreHolder, State state2, MutableState mutableState, byte b) {
        this.kind = b;
        this.connectedState = state;
        this.callbacks = dataStoreHolder;
        this.statusState = state2;
        this.dialogState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                // Runs unless the low two bits equal 2 while the composer can skip; for flags 6, 6
                // & 3 = 2 so the group is skipped, while for flags 3 it runs.
                if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
                    // Trace start and end calls are each guarded separately, so an end is only
                    // issued when tracing is active.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1625202298, iIntValue, -1, "com.pellerio.proxy.ComposableSingletons$MainActivityKt.lambda$-1806199494.<anonymous>.<anonymous> (MainActivity.kt:157)");
                    }
                    // Screen density is kept from the current local while font scale is forced to
                    // 1.0, so text inside does not follow the system font scale.
                    CompositionLocalKt.CompositionLocalProvider(CompositionLocalsKt.getLocalDensity().provides(DensityKt.Density(composer.consume(CompositionLocalsKt.getLocalDensity()).getDensity(), 1.0f)), (Function2) ComposableLambdaKt.rememberComposableLambda(-79642182, true, new ProxyScreenContent(this.connectedState, this.callbacks, this.statusState, this.dialogState, (byte) 1), composer, 54), composer, ProvidedValue.$stable | 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                if ((iIntValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-79642182, iIntValue2, -1, "com.pellerio.proxy.ComposableSingletons$MainActivityKt.lambda$-1806199494.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:163)");
                    }
                    Modifier companion = Modifier.Companion;
                    Modifier modifierThen = SizeKt.fillMaxSize(companion, 1.0f);
                    MeasurePolicy measurePolicyMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    // The key hash and local map are captured before the node starts so they can
                    // be written into the new or reused node.
                    int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer2, 0);
                    CompositionLocalMap currentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
                    Modifier modifierMaterializeModifier = ComposedModifierKt.materializeModifier(composer2, modifierThen);
                    ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
                    Function0<ComposeUiNode> constructor = companion2.getConstructor();
                    if (composer2.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    // Starting a reusable node must be matched by endNode after the children are
                    // emitted.
                    composer2.startReusableNode();
                    // A new box node is created only while inserting; on recomposition the
                    // existing node is reused.
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor);
                    } else {
                        composer2.useNode();
                    }
                    Composer composerConstructor_impl = composer2;
                    Function2 suspendFunction2InitBoxNode = ComposeNodeHelper.initBoxNode(companion2, composerConstructor_impl, measurePolicyMeasurePolicy, composerConstructor_impl, currentCompositionLocalMap);
                    // The composite key is written only on insert or when the remembered value
                    // differs from the current hash, avoiding redundant updates.
                    if (composerConstructor_impl.getInserting() || !Intrinsics.areEqual(composerConstructor_impl.rememberedValue(), currentCompositeKeyHash)) {
                        ComposeNodeHelper.setCompositeKey(currentCompositeKeyHash, composerConstructor_impl, currentCompositeKeyHash, suspendFunction2InitBoxNode);
                    }
                    // The materialized modifier is applied to the node after its policy and locals
                    // are set.
                    ComposeNodeHelper.set(composerConstructor_impl, modifierMaterializeModifier, companion2.getSetModifier());
                    // Reading the connected state here makes this stage recompose when the
                    // connection flag changes.
                    GlassComponents.glassBackdrop((Boolean) this.connectedState.getValue(), LayoutModifiers.matchParentSize(companion), composer2, 0, 0);
                    // A transparent surface is layered over the backdrop, with its content lambda
                    // remembered under a fixed key so it is not rebuilt on every recomposition.
                    Surfaces.surface(SizeKt.fillMaxSize(companion, 1.0f), null, 0L /* Color.Transparent */ , 0L, 0.0f, 0.0f, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-334046151, true, new ProxySurfaceContent(this.callbacks, this.statusState, this.dialogState), composer2, 54), composer2, 12583302, 122);
                    // Closes the box opened above; the backdrop and surface are its children.
                    composer2.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
