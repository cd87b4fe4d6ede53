/*
 * Composes a Box whose content runs inside SubcomposeLayout, so it can be composed during
 * measurement. Change flags for the modifier, alignment and content are gathered first, and the
 * body is skipped when none changed. Otherwise a CompositeLambda built from the Box measure policy
 * and the content is remembered and handed to SubcomposeLayout. Last, a restart lambda is
 * registered so the runtime can rerun this function with the same arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.SubcomposeLayoutKt;
import androidx.compose.foundation.layout.BoxKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class BoxWithConstraintsKt {

    public static final void BoxWithConstraints(Modifier modifier, Alignment alignment, Function3 content, Composer composer, int i2) {
        int i;
        Modifier modifier2 = modifier;
        Function3 function3 = content;
        Composer startRestartGroup = composer.startRestartGroup(1781813501);
        // The modifier is compared here only when the caller left its two low bits at 0: 4 means
        // changed and 2 means unchanged. A state the caller supplied is kept as is.
        if ((i2 & 6) == 0) {
            i = i2 | (startRestartGroup.changed(modifier2) ? 4 : 2);
        } else {
            i = i2;
        }
        if ((i2 & 48) == 0) {
            i |= startRestartGroup.changed(alignment) ? 32 : 16;
        }
        // Marks the fixed false flag as needing no change check.
        i |= 384;
        if ((i2 & 3072) == 0) {
            i |= startRestartGroup.changedInstance(function3) ? 2048 : 1024;
        }
        // Mask 1171 covers the modifier, alignment and content bits plus force; 1170 means all
        // unchanged, allowing a skip.
        if ((i & 1171) != 1170 || !startRestartGroup.getSkipping()) {
            Alignment contentAlignment = alignment;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1781813501, i, -1, "androidx.compose.foundation.layout.BoxWithConstraints (BoxWithConstraints.kt:64)");
            }
            MeasurePolicy rememberBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(contentAlignment, false);
            // The remembered lambda is rebuilt when the measure policy differs from last time, or
            // when the content's 3-bit field (mask 7168) equals 2048, the value set above for a
            // changed instance.
            boolean changed = startRestartGroup.changed((Object) rememberBoxMeasurePolicy) | ((i & 7168) == 2048);
            Object rememberedValue = startRestartGroup.rememberedValue();
            // An empty marker means this slot has nothing remembered yet, as on the first
            // composition.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new CompositeLambda(rememberBoxMeasurePolicy, content, (byte) 1);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            // i & 14 forwards only the modifier's change bits, which match SubcomposeLayout's
            // first parameter.
            SubcomposeLayoutKt.SubcomposeLayout(modifier, (Function2) rememberedValue, startRestartGroup, i & 14, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }

        // endRestartGroup returns null when this group has no recompose scope to update.
        ScopeUpdateScope restartGroup = startRestartGroup.endRestartGroup();
        if (restartGroup != null) {
            // The restart lambda captures the original i2 rather than i, so a rerun computes the
            // change bits again from scratch.
            restartGroup.updateScope(new BoxWithConstraintsRestartLambda(modifier2, alignment, function3, i2));
        }
    }

}
