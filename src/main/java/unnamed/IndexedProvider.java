/*
 * An Animations source that supplies a float animation spec for each index.
 */
package unnamed;

import androidx.compose.animation.core.Animations;
import androidx.compose.animation.core.FloatAnimationSpec;

public interface IndexedProvider extends Animations {
    FloatAnimationSpec get(int i);
}
