/*
 * One-argument callback that resets Compose state, with behavior chosen by kind. Kind 0 stores the
 * incoming int in intState, then sets the other int state to -1 and the float to 0. Kind 1 zeroes
 * the tracker's accumulatedDrag, then sets intState to -1 and the float to 0.
 */
package unnamed;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResetStateAction implements Function1 {

    public final byte kind;
    public final MutableIntState intState;
    /**
     * A MutableIntState for kind 0 or a DragTracker for kind 1; invoke casts it by kind.
     */
    public final Object target;
    public final MutableFloatState floatState;

    public ResetStateAction(MutableIntState mut1, MutableIntState mut2, MutableFloatState mut3) {
        this.kind = (byte) 0;
        this.intState = mut1;
        this.target = mut2;
        this.floatState = mut3;
    }

    public ResetStateAction(DragTracker dragTracker, MutableIntState mut1, MutableFloatState mut2) {
        this.kind = (byte) 1;
        this.target = dragTracker;
        this.intState = mut1;
        this.floatState = mut2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Unboxing the argument throws NullPointerException if it is null, before any
                // state is changed.
                this.intState.setIntValue((Integer) obj);
                ((MutableIntState) this.target).setIntValue(-1);
                this.floatState.setFloatValue(0.0f);
                Unit unit = Unit.INSTANCE;
                return unit;
            default:
                Offset offset = (Offset) obj;
                ((DragTracker) this.target).accumulatedDrag = 0.0f;
                this.intState.setIntValue(-1);
                this.floatState.setFloatValue(0.0f);
                Unit unit2 = Unit.INSTANCE;
                return unit2;
        }
    }
}
