/*
 * A composable content lambda that takes padding values and builds a full-size box. The box holds
 * the animated page for the selected tab, with a navigation bar aligned to the bottom center. The
 * selected index, previous index and scroll fraction are shared mutable state objects, and the
 * same instances are passed to a pointer-input handler, to a reset callback and, as read values,
 * to the navigation bar. Each call first checks whether the padding changed and may skip the whole
 * body. Otherwise it opens one layout node, emits the page and the bar into it, and closes the
 * node.
 */
package unnamed;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.modifier.ProvidableModifierLocal;
import androidx.compose.ui.node.ComposeUiNode;

import com.pellerio.proxy.api.UserDto;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.PaddingKt;

public final class MainTabContent implements Function3 {
    public final List tabs;
    public final MutableIntState selectedIndex;
    public final MutableIntState previousIndex;
    public final MutableFloatState scrollFraction;
    /**
     * Passed as the last padding value of the animated page area, and used nowhere else.
     */
    public final float contentPadding;
    public final DataStoreHolder navController;
    public final UserDto user;
    public final MutableState expanded;

    public MainTabContent(List tabs, MutableIntState selectedIndex, MutableIntState previousIndex, MutableFloatState scrollFraction, float contentPadding, DataStoreHolder navController, UserDto user, MutableState expanded) {
        this.tabs = tabs;
        this.selectedIndex = selectedIndex;
        this.previousIndex = previousIndex;
        this.scrollFraction = scrollFraction;
        this.contentPadding = contentPadding;
        this.navController = navController;
        this.user = user;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        PaddingValues pv = (PaddingValues) p1;
        Composer composer = (Composer) p2;
        int flags = (Integer) p3;
        pv.getClass();
        // If the caller did not already mark the padding, it is compared now: 4 means changed and
        // 2 means unchanged.
        if ((flags & 6) == 0) {
            flags |= composer.changed(pv) ? 4 : 2;
        }
        // The body is skipped only when mask 19 yields exactly 18 (2 and 16 set, 1 clear) and the
        // composer allows skipping. Padding found changed here adds 4 rather than 2, so the body
        // runs.
        if ((flags & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-398707325, flags, -1, "com.pellerio.proxy.MainContent.<anonymous> (MainActivity.kt:302)");
            }

            Modifier.Companion companion = Modifier.Companion;
            // The box fills the available space and applies the incoming padding. Those insets are
            // then marked consumed, so inset-aware modifiers inside do not add them again.
            Modifier padded = PaddingKt.padding(SizeKt.fillMaxSize(companion, 1.0f), pv);
            ProvidableModifierLocal modifierLocal = WindowInsetsPaddingKt.getModifierLocalConsumedWindowInsets();
            Modifier modifier = WindowInsetsPaddingKt.consumeWindowInsets(padded, pv);
            MutableIntState stIdx = this.selectedIndex;
            Integer valueOf = stIdx.getIntValue();
            List tabs = this.tabs;
            // Each rememberedValue/updateRememberedValue pair uses the next slot, so the order of
            // remembers must not vary between compositions. The gesture lambda is rebuilt only
            // when the tabs list or the selected-index state object differs. previousIndex and
            // scrollFraction are captured but not checked.
            boolean changed2 = composer.changed(tabs) | composer.changed(stIdx);
            Object rememberedValue2 = composer.rememberedValue();
            MutableIntState previousIndex = this.previousIndex;
            MutableFloatState scrollFraction = this.scrollFraction;
            if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                Function2 inputPaymentCoroutine = (scope, continuation) -> TabSwipeKt.detectReorderDrag((PointerInputScope) scope, previousIndex, scrollFraction, tabs, stIdx, (Continuation) continuation);
                rememberedValue2 = inputPaymentCoroutine;
                composer.updateRememberedValue(inputPaymentCoroutine);
            }
            // The current selected index is the pointerInput key, so the running gesture coroutine
            // is cancelled and restarted whenever the selection changes.
            Modifier modifier2 = SuspendingPointerInputFilterKt.pointerInput(modifier, valueOf, (Function2) rememberedValue2);
            Alignment.Companion companion2 = Alignment.Companion;
            // The node below uses Box's top-start measure policy and does not propagate minimum
            // constraints.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(companion2.getTopStart(), false);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier2);
            ComposeUiNode.Companion companion3 = ComposeUiNode.Companion;
            Function0 factory = companion3.getConstructor();
            // The calls from here on must keep this order: start a reusable node, then create it
            // on insertion or reuse the existing one, then apply the policy, locals, key hash and
            // modifier, then emit the children, and finally endNode.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            // This applies the measure policy and composition locals, and its result goes to
            // applyCompositeKeyHash. That call runs only on insertion or when the stored hash
            // differs from the current one.
            Function2 suspend = ComposeNodeHelper.applyPolicyAndLocals(companion3, updater, measurePolicy, updater, currentCompositionLocalMap);
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), currentCompositeKeyHash)) {
                ComposeNodeHelper.applyCompositeKeyHash(currentCompositeKeyHash, updater, currentCompositeKeyHash, suspend);
            }
            ComposeNodeHelper.set(updater, materialized, companion3.getSetModifier());
            int selectedIndex2 = stIdx.getIntValue();
            Modifier contentModifier = LayoutModifiers.padding(SizeKt.fillMaxSize(companion, 1.0f), 0.0f, 0.0f, 0.0f, this.contentPadding, 7);

            // This is remembered with no keys, so the SimpleFunctionLambda passed as
            // AnimatedContent's transition spec is created once and then reused.
            Object rememberedValue3 = composer.rememberedValue();
            Composer.Companion companionEmpty = Composer.Companion;
            if (rememberedValue3 == companionEmpty.getEmpty()) {
                rememberedValue3 = new SimpleFunctionLambda((byte) 3);
                composer.updateRememberedValue(rememberedValue3);
            }
            // AnimatedContent is keyed on the selected index and labelled "tab_content". Each page
            // is drawn by TabPageContent with navController, user and expanded, wrapped in a
            // remembered composable lambda.
            AnimatedContentKt.AnimatedContent(selectedIndex2, contentModifier, (Function1) rememberedValue3, null, "tab_content", null, (Function4) ComposableLambdaKt.rememberComposableLambda(-1816113197, true, new TabPageContent(this.navController, this.user, this.expanded), composer, 54), composer, 1597824, 40);

            // These state values are read during composition, so a change to any of the three
            // states recomposes this lambda.
            int selectedIndexValue = stIdx.getIntValue();
            int previousIndexValue = previousIndex.getIntValue();
            float scrollFractionValue = scrollFraction.getFloatValue();
            boolean changed3 = composer.changed(stIdx);
            Object rememberedValue4 = composer.rememberedValue();
            // The reset callback keeps all three state objects, but it is rebuilt only when the
            // selected-index state object itself changes.
            if (changed3 || rememberedValue4 == companionEmpty.getEmpty()) {
                rememberedValue4 = new ResetStateAction(stIdx, previousIndex, scrollFraction);
                composer.updateRememberedValue(rememberedValue4);
            }
            Function1 onScrollReset = (Function1) rememberedValue4;
            // The navigation bar is the box's second child, so it is drawn over the page and
            // aligned to the bottom center.
            Modifier alignedModifier = LayoutModifiers.align(companion, companion2.getBottomCenter());
            List tabs2 = this.tabs;
            MainActivityKt.ProxyNavigationBar(tabs2, selectedIndexValue, previousIndexValue, scrollFractionValue, onScrollReset, alignedModifier, composer, 0);
            // Closes the node opened by startReusableNode above.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

}
