/*
 * Captures the arguments of an animated composable call and re-runs that call when invoked with a
 * Composer, passing the saved flags through updateChangedFlags. Variant 0 replays AnimatedContent
 * and variant 1 replays AnimatedEnterExitImpl. The generic param fields are cast back to the types
 * each constructor stored in them.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.Transition;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class ContentLambda extends Lambda implements Function2 {
    public final byte variant;
    public final Object value;
    public final Function1 callback;
    public final Modifier modifier;
    public final Object param1;
    public final Object param2;
    public final Object param3;
    public final Function param4;
    /**
     * Changed flags from the original call, reused on every replay.
     */
    public final int flags;

    public ContentLambda(Integer value, Modifier modifier, Function1 callback, Alignment param2, String param3, Function1 param1, Function4 param4, int flags) {
        // Arity 2: the Composer and an int.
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

    /**
     * Variant 1: param1 to param4 hold the enter transition, the exit transition, a Function2 and
     * the content Function3, in that order.
     */
    public ContentLambda(Transition value, Function1 callback, Modifier modifier, EnterTransition param1, ExitTransition param2, Function2 param3, Function3 param4, int flags) {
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
                // The saved flags get bit 0 set and go through updateChangedFlags before the call.
                // The int argument is not used.
                AnimatedContentKt.AnimatedContent(this.value, this.modifier, this.callback, (Alignment) this.param2, (String) this.param3, (Function1) this.param1, (Function4) this.param4, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 0);
                return Unit.INSTANCE;
            // Any variant other than 0 takes this branch; the int argument is ignored here too.
            default:
                Composer composer2 = (Composer) obj;
                // null fills the seventh argument and the final 64 sets bit 6 of the defaults
                // mask, the position of that null, so the callee uses its own default there.
                AnimatedVisibilityKt.AnimatedEnterExitImpl((Transition) this.value, this.callback, this.modifier, (EnterTransition) this.param1, (ExitTransition) this.param2, (Function2) this.param3, null, (Function3) this.param4, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 64);
                return Unit.INSTANCE;
        }
    }
}
