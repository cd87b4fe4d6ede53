package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

/**
 * Restart lambda for two composables. Kind 0 calls androidx.compose.animation.a.c and kind 1 calls
 * PopupPositionHelper.place. The fields are shared, so each constructor must store its arguments
 * where invoke casts them back.
 */
public final class ContentLambda2 extends LambdaBase implements SuspendFunction2 {
    // Selects which of the two composables this restart lambda re-invokes.
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Invokable fourth;
    public final Modifier modifier;
    public final int changed;

    public ContentLambda2(ContentOwner contentOwner, Modifier modifier, lp spec, LayoutFunction layoutFunction, gs content, int i) {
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
                ContentOwner contentOwner = (ContentOwner) obj8;
                lp spec = (lp) obj7;
                LayoutFunction layoutFunction = (LayoutFunction) obj6;
                gs content = (gs) obj5;
                // The lowest bit is always set on the stored flags before updateChangedFlags
                // prepares them for the re-invocation.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                androidx.compose.animation.a.c(contentOwner, (Modifier) obj4, spec, layoutFunction, content, composer, updateChangedFlags);
                return tx0.a;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                PopupPositionProvider popupPositionProvider = (PopupPositionProvider) obj8;
                ActionCallback actionCallback = (ActionCallback) obj7;
                PopupCallback popupCallback = (PopupCallback) obj6;
                DragEndTask dragEndTask = (DragEndTask) obj5;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PopupPositionHelper.place(popupPositionProvider, actionCallback, (Modifier) obj4, popupCallback, dragEndTask, composer2, updateChangedFlags2);
                return tx0.a;
        }
    }

    /**
     * Kind 1 fills the same fields in a different order, so here second, third and fourth hold the
     * popup arguments.
     */
    public ContentLambda2(PopupPositionProvider popupPositionProvider, ActionCallback actionCallback, Modifier modifier, PopupCallback popupCallback, DragEndTask dragEndTask, int i) {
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
