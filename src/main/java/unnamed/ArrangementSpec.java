/*
 * Declares an arrangement callback over a total size, item sizes and a layout direction that
 * writes into outPositions; spacing defaults to zero.
 */
package unnamed;

import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.LayoutDirection;

public interface ArrangementSpec{

    default float getDefaultSpacing() {
        return 0.0F;
    }

    void arrange(MeasureScope measureScope, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] outPositions);
}
