package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/**
 * Restart lambda for two different composables. The constructor used sets variant, and variant
 * decides which composable invoke calls again with the stored arguments.
 */
public final class ContentLambda extends LambdaBase implements Function2 {
    public final byte variant;
    public final Object value;
    public final Function1 callback;
    public final Modifier modifier;
    public final Object param1;
    public final Object param2;
    public final Object param3;
    public final ComposableFunction param4;
    public final int flags;

    public ContentLambda(Integer value, Modifier modifier, Function1 callback, Alignment param2, String param3, Function1 param1, ComposableItem param4, int flags) {
        super(2);
        this.variant = 0;
        this.value = value;
        this.modifier = modifier;
        this.callback = callback;
        this.param2 = param2;
        this.param3 = param3;
        this.param1 = param1;
        this.param4 = param4;
        this.flags = flags;
    }

    public ContentLambda(ContentOwner value, Function1 callback, Modifier modifier, ColorScheme param1, LayoutFunction param2, Function2 param3, Function3 param4, int flags) {
        super(2);
        this.variant = 1;
        this.value = value;
        this.callback = callback;
        this.modifier = modifier;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The saved flags get bit 0 set and go through updateChangedFlags before the call.
                // The int argument is read but not used.
                ContentComposables.Content((Integer) this.value, this.modifier, this.callback, (Alignment) this.param2, (String) this.param3, (Function1) this.param1, (ComposableItem) this.param4, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                androidx.compose.animation.a.a((ContentOwner) this.value, this.callback, this.modifier, (ColorScheme) this.param1, (LayoutFunction) this.param2, (Function2) this.param3, (Function3) this.param4, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
