/*
 * A placement block that places no children and returns Unit; one shared instance is kept in
 * INSTANCE.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlacementLambda extends Lambda implements Function1 {
    public static final PlacementLambda INSTANCE = new PlacementLambda(1);

    @Override
    public final Object invoke(Object obj) {
        Placeable.PlacementScope layout = (Placeable.PlacementScope) obj;
        return Unit.INSTANCE;
    }

    /**
     * Arity 1 matches Function1.
     */
    public PlacementLambda(int i) {
        super(i);
    }
}
