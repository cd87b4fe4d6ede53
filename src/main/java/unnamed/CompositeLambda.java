/*
 * Implements several two-argument Compose callbacks in one Lambda class, chosen by the kind byte.
 * The meaning of primary and secondary depends on kind. Kinds 0, 3 and 5 and the default are
 * composable bodies, called with a Composer and a changed mask. Kinds 1 and 4 are measure lambdas,
 * called with a SubcomposeMeasureScope and boxed constraints. Kind 2 handles pointer drags. Kind 1
 * builds a kind 0 instance to use as the content it subcomposes, so measuring drives composition
 * of the constrained content.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.saveable.SaveableStateHolderKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.util.VelocityTracker;
import androidx.compose.ui.input.pointer.util.VelocityTrackerKt;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.SubcomposeMeasureScope;
import androidx.compose.ui.unit.Constraints;

import java.util.List;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.channels.ChannelResult;
import kotlinx.coroutines.channels.SendChannel;

public final class CompositeLambda extends Lambda implements Function2 {
    public final byte kind;
    public final Object secondary;
    public final Object primary;

    /**
     * The first argument goes into secondary and the content function into primary, which is the
     * reverse of the parameter order.
     */
    public CompositeLambda(Object secondary, Function3 content, byte kind) {
        super(2);
        this.kind = kind;
        this.secondary = secondary;
        this.primary = content;
    }

    /**
     * Stores the arguments in parameter order. Kind 1 uses this form, with primary as the content
     * function and secondary as the constraints scope.
     */
    public CompositeLambda(Object primary, Object secondary, byte kind) {
        super(2);
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Unit unit = Unit.INSTANCE;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                // When the low two bits of changed equal 2 and the composer allows skipping, the
                // group is skipped and the content is not invoked. The same test appears in every
                // composable kind.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Tracing brackets the body only while a trace is running. Each start is
                    // paired with the end below.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1945019079, changed, -1, "androidx.compose.foundation.layout.BoxWithConstraints.<anonymous>.<anonymous>.<anonymous> (BoxWithConstraints.kt:68)");
                    }
                    ((Function3) primary).invoke((BoxConstraintsScope) secondary, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 1: {
                SubcomposeMeasureScope measureScope = (SubcomposeMeasureScope) first;
                // Converts the boxed constraints argument to a long, and the same value is used
                // for both the scope and the measurement.
                long constraints = JvmCalls.unboxConstraints(second);
                BoxConstraintsScope boxScope = new BoxConstraintsScope(measureScope, constraints);
                // The slot id is always Unit.INSTANCE, so each measure pass subcomposes into the
                // same slot. The kind 0 lambda gets the content in primary and the new scope in
                // secondary.
                List<Measurable> measurables = measureScope.subcompose(unit, (Function2) ComposableLambdaKt.composableLambdaInstance(-1945019079, true, new CompositeLambda((Function3) primary, boxScope, (byte) 0)));
                return JvmCalls.measure((MeasurePolicy) secondary, measureScope, measurables, constraints);
            }
            case 2: {
                PointerInputChange change = (PointerInputChange) first;
                // The second argument is unboxed as an Offset long giving the drag amount.
                long dragAmount = JvmCalls.unboxOffset(second);
                // The change goes to the velocity tracker before the channel check, so velocity is
                // tracked even when no channel is set.
                VelocityTrackerKt.addPointerInputChange((VelocityTracker) primary, change);
                SendChannel channel = ((DragNode) secondary).channel;
                // With a null channel, the drag event is dropped.
                if (channel != null) {
                    JvmCalls.trySend(channel, new PointerOffsetEvent(dragAmount));
                }
                return unit;
            }
            case 3: {
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                ItemContentFactory factory = (ItemContentFactory) primary;
                ItemContentCache itemContent = (ItemContentCache) secondary;
                Object key = itemContent.key;
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1403994769, changed, -1, "androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory.CachedItemContent.createContentLambda.<anonymous> (LazyLayoutItemContentFactory.kt:91)");
                    }
                    LazyLayoutItemProvider itemProvider = (LazyLayoutItemProvider) factory.providerLambda.invoke();
                    // Starts from the index cached on the item content and keeps it when it is
                    // still in range and its key still matches.
                    int index = itemContent.lastIndex;
                    // the cached index is stale when the item moved, so it is looked up by key again
                    if (index >= itemProvider.getItemCount() || !itemProvider.getKey(index).equals(key)) {
                        index = itemProvider.getIndex(key);
                        if (index != -1) {
                            itemContent.lastIndex = index;
                        }
                    }
                    if (index != -1) {
                        // The two branches use different group keys, so the composer treats
                        // rendering an item and rendering nothing as separate groups.
                        composer.startReplaceGroup(-660479623);
                        CoroutineSupport.renderItem(itemProvider, factory.stateHolder, index, key, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-660272047);
                        composer.endReplaceGroup();
                    }
                    // The dispose callback is remembered, and it is rebuilt when a different item
                    // content instance arrives or when nothing was stored yet.
                    boolean contentChanged = composer.changedInstance(itemContent);
                    Object onDispose = composer.rememberedValue();
                    if (contentChanged || onDispose == Composer.Companion.getEmpty()) {
                        onDispose = new ItemContentDisposer(itemContent);
                        composer.updateRememberedValue(onDispose);
                    }
                    // The DisposableEffect is keyed on the item key, so its previous callback is
                    // disposed and a new one runs whenever the key changes.
                    EffectsKt.DisposableEffect(key, (Function1) onDispose, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 4: {
                SubcomposeMeasureScope measureScope = (SubcomposeMeasureScope) first;
                long constraints = JvmCalls.unboxConstraints(second);
                // Wraps the factory and the measure scope, then boxes the constraints again for
                // the measure lambda in secondary. The lambda's result is cast to MeasureResult.
                MeasureScopeImpl scopeImpl = new MeasureScopeImpl((ItemContentFactory) primary, measureScope);
                return (MeasureResult) ((Function2) secondary).invoke(scopeImpl, JvmCalls.boxConstraints(constraints));
            }
            case 5: {
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                LazyStateHolder stateHolder = (LazyStateHolder) secondary;
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1863926504, changed, -1, "androidx.compose.foundation.lazy.layout.LazySaveableStateHolderProvider.<anonymous> (LazySaveableStateHolder.kt:49)");
                    }
                    // The remembered saveable state holder is stored in holderState before the
                    // content runs, so the content reads the current holder during the same
                    // composition.
                    SaveableStateHolder saveableStateHolder = SaveableStateHolderKt.rememberSaveableStateHolder(composer, 0);
                    stateHolder.holderState.setValue(saveableStateHolder);
                    ((Function3) primary).invoke(stateHolder, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1066563262, changed, -1, "androidx.compose.material3.MaterialTheme.<anonymous> (MaterialTheme.kt:68)");
                    }
                    // In the default kind, primary is a ThemeState whose text style is provided
                    // around the content in secondary.
                    TextComposables.INSTANCE.ProvideTextStyle(((ThemeState) primary).textStyle, (Function2) secondary, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
        }
    }
}
