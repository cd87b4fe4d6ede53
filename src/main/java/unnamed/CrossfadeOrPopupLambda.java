package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;
import androidx.compose.animation.CrossfadeKt;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Restart lambda for two composables. Kind 0 calls Transition.Crossfade and kind 1 calls
 * ContextMenuPopup. The fields are shared, so each constructor must store its arguments
 * where invoke casts them back.
 */
public final class CrossfadeOrPopupLambda extends Lambda implements Function2 {
    // Selects which of the two composables this restart lambda re-invokes.
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Function fourth;
    public final Modifier modifier;
    public final int changed;

    public CrossfadeOrPopupLambda(Transition contentOwner, Modifier modifier, FiniteAnimationSpec spec, Function1 layoutFunction, Function3 content, int i) {
        super(2);
        this.kind = 0;
        this.first = contentOwner;
        this.modifier = modifier;
        this.second = spec;
        this.third = layoutFunction;
        this.fourth = content;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        Object obj4 = this.modifier;
        Object obj5 = this.fourth;
        Object obj6 = this.third;
        Object obj7 = this.second;
        Object obj8 = this.first;
        switch (b) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                Transition contentOwner = (Transition) obj8;
                FiniteAnimationSpec spec = (FiniteAnimationSpec) obj7;
                Function1 layoutFunction = (Function1) obj6;
                Function3 content = (Function3) obj5;
                // The lowest bit is always set on the stored flags before updateChangedFlags
                // prepares them for the re-invocation.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CrossfadeKt.Crossfade(contentOwner, (Modifier) obj4, spec, layoutFunction, content, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                PopupPositionProvider popupPositionProvider = (PopupPositionProvider) obj8;
                Function0 actionCallback = (Function0) obj7;
                ContextMenuColors popupCallback = (ContextMenuColors) obj6;
                Function1 dragEndTask = (Function1) obj5;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ContextMenuUi_androidKt.ContextMenuPopup(popupPositionProvider, actionCallback, (Modifier) obj4, popupCallback, dragEndTask, composer2, updateChangedFlags2, 0);
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 1 fills the same fields in a different order, so here second, third and fourth hold the
     * popup arguments.
     */
    public CrossfadeOrPopupLambda(PopupPositionProvider popupPositionProvider, Function0 actionCallback, Modifier modifier, ContextMenuColors popupCallback, Function1 dragEndTask, int i) {
        super(2);
        this.kind = 1;
        this.first = popupPositionProvider;
        this.second = actionCallback;
        this.modifier = modifier;
        this.third = popupCallback;
        this.fourth = dragEndTask;
        this.changed = i;
    }
}
