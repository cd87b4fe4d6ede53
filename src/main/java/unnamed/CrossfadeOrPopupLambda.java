/*
 * Holds the arguments of one of two Compose calls so Compose can run that call again when its
 * scope recomposes. invoke receives the Composer, rebuilds the original call from the stored
 * fields, and returns Unit. Which field holds which argument depends on the constructor, and the
 * casts in invoke must follow the same layout.
 */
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
    /**
     * The caller's changed bits; invoke ORs in 1 before passing them through updateChangedFlags,
     * so the rerun is not skipped as unchanged.
     */
    public final int changed;

    /**
     * Kind 0 layout: transition in first, spec in second, contentKey in third, content in fourth.
     */
    public CrossfadeOrPopupLambda(Transition transition, Modifier modifier, FiniteAnimationSpec spec, Function1 contentKey, Function3 content, int i) {
        super(2);
        this.kind = 0;
        this.first = transition;
        this.modifier = modifier;
        this.second = spec;
        this.third = contentKey;
        this.fourth = content;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                Transition transition = (Transition) this.first;
                FiniteAnimationSpec spec = (FiniteAnimationSpec) this.second;
                Function1 contentKey = (Function1) this.third;
                Function3 content = (Function3) this.fourth;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CrossfadeKt.Crossfade(transition, this.modifier, spec, contentKey, content, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                PopupPositionProvider popupPositionProvider = (PopupPositionProvider) this.first;
                Function0 onDismiss = (Function0) this.second;
                ContextMenuColors colors = (ContextMenuColors) this.third;
                Function1 menuBuilder = (Function1) this.fourth;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ContextMenuUi_androidKt.ContextMenuPopup(popupPositionProvider, onDismiss, this.modifier, colors, menuBuilder, composer2, updateChangedFlags2, 0);
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 1 layout: position provider in first, onDismiss in second, colors in third, menuBuilder
     * in fourth; modifier keeps its own field because both calls take one.
     */
    public CrossfadeOrPopupLambda(PopupPositionProvider popupPositionProvider, Function0 onDismiss, Modifier modifier, ContextMenuColors colors, Function1 menuBuilder, int i) {
        super(2);
        this.kind = 1;
        this.first = popupPositionProvider;
        this.second = onDismiss;
        this.modifier = modifier;
        this.third = colors;
        this.fourth = menuBuilder;
        this.changed = i;
    }
}
