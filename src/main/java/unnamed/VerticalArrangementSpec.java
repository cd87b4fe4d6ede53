/*
 * Declares an arrange step taking an int, a MeasureScope and two int arrays, with spacing
 * defaulting to zero.
 */
package unnamed;

import androidx.compose.ui.layout.MeasureScope;

public interface VerticalArrangementSpec {
    default float getSpacing() {
        return 0;
    }

    void arrange(int i, MeasureScope measureScope, int[] iArr, int[] iArr2);
}
