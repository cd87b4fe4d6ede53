/*
 * Starts a modifier chain from Modifier.Companion that carries a layout weight of 1 with fill set
 * to true.
 */
package unnamed;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.Modifier;

public interface WeightModifierKt {

    public static Modifier weight(Modifier.Companion $this$weight) {
        return $this$weight.then(new LayoutWeightElement(1f, true));
    }
}
