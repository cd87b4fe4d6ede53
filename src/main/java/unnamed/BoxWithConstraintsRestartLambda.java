/*
 * Holds the arguments of one BoxWithConstraints call so that call can be run again later with the
 * same modifier, alignment and content. invoke takes the Composer as its first argument, ignores
 * the second, and calls BoxWithConstraints with the stored values.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Restart lambda: calls BoxWithConstraints again with the stored arguments.
 */
public final class BoxWithConstraintsRestartLambda extends Lambda implements Function2 {
    public final Modifier modifier;
    public final Alignment alignment;
    public final Function3 content;
    public final int changed;

    public BoxWithConstraintsRestartLambda(Modifier modifier, Alignment alignment, Function3 content, int changed) {
        // Arity 2 matches Function2: a Composer and an unused second argument.
        super(2);
        this.modifier = modifier;
        this.alignment = alignment;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // ORs 1 into the stored flags before updateChangedFlags, so stored flags of 0b110 are
        // passed on as 0b111.
        BoxWithConstraintsKt.BoxWithConstraints(this.modifier, this.alignment, this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
