package unnamed;

import androidx.compose.ui.layout.Placeable;

/**
 * Placement block that places nothing.
 */
public final class PlacementLambda extends LambdaBase implements UnaryFunction {
    public static final PlacementLambda INSTANCE = new PlacementLambda(1);

    @Override
    public final Object invoke(Object obj) {
        Placeable.PlacementScope layout = (Placeable.PlacementScope) obj;
        return UnitValue.INSTANCE;
    }

    public PlacementLambda(int i) {
        super(i);
    }
}
