package unnamed;

import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Dp;

public interface ArrangementSpec2 {
    /**
     * By default there is zero spacing between items.
     */
    default float getSpacing() {
        return Dp.constructor_impl(0);
    }

    void arrange(int i, MeasureScope measureScope, int[] iArr, int[] iArr2);
}
