package unnamed;

import androidx.compose.animation.core.FloatAnimationSpec;

/**
 * Returns the ValueInterpolator for the given index.
 */
public interface IndexedProvider {
    FloatAnimationSpec get(int i);
}
