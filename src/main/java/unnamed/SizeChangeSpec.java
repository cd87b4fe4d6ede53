/*
 * A value object for an animated size change that holds an alignment, a size function and a finite
 * animation spec, with clipping fixed on.
 */
package unnamed;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.ui.Alignment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SizeChangeSpec {
    public final Alignment alignment;
    public final Function1 size;
    public final FiniteAnimationSpec animationSpec;

    public SizeChangeSpec(Alignment alignment, Function1 size, FiniteAnimationSpec animationSpec) {
        this.alignment = alignment;
        this.size = size;
        this.animationSpec = animationSpec;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SizeChangeSpec) {
            SizeChangeSpec sizeChangeSpec = (SizeChangeSpec) obj;
            // Alignment is compared with areEqual, and the size function and spec with their own
            // equals; clip needs no check because it is always true.
            if (Intrinsics.areEqual(this.alignment, sizeChangeSpec.alignment) && this.size.equals(sizeChangeSpec.size) && this.animationSpec.equals(sizeChangeSpec.animationSpec)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Mixes alignment, size and spec with factor 31, then adds the hash of the constant clip
        // value true, so equal objects get equal hashes.
        return (this.animationSpec.hashCode() + ((this.size.hashCode() + (this.alignment.hashCode() * 31)) * 31)) * 31 + Boolean.hashCode(true);
    }

    public final String toString() {
        return "ChangeSize(alignment=" + this.alignment + ", size=" + this.size + ", animationSpec=" + this.animationSpec + ", clip=true)";
    }
}
