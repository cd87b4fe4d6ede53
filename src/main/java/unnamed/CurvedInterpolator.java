package unnamed;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.FloatAnimationSpec;
import androidx.compose.animation.core.FloatSpringSpec;

/**
 * One spring per dimension of the visibility threshold vector, all with the same damping ratio and
 * stiffness (ComponentHelper kind 22).
 */
public final class CurvedInterpolator implements IndexedProvider {
    public final FloatSpringSpec[] springs;

    public CurvedInterpolator(float dampingRatio, float stiffness, AnimationVector visibilityThreshold) {
        int size = visibilityThreshold.getSize$animation_core_release();
        this.springs = new FloatSpringSpec[size];
        for (int i = 0; i < size; i++) {
            this.springs[i] = new FloatSpringSpec(dampingRatio, stiffness, visibilityThreshold.get$animation_core_release(i));
        }
    }

    @Override
    public final FloatAnimationSpec get(int i) {
        return this.springs[i];
    }
}
