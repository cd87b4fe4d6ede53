/*
 * A zero-argument callback that runs an action on the held ActionTarget. Kind 1 calls
 * performSecondary, while kind 0 and any other value call performPrimary, and the result is always
 * Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DispatchLambda extends Lambda implements Function0 {
    public final byte kind;
    public final ActionTarget target;

    /**
     * Arity 0 matches Function0; the target is held for the lambda's whole lifetime.
     */
    public DispatchLambda(ActionTarget actionTarget, byte b) {
        super(0);
        this.kind = b;
        this.target = actionTarget;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        ActionTarget actionTarget = this.target;
        switch (b) {
            case 0:
                actionTarget.performPrimary();
                return unit;
            case 1:
                actionTarget.performSecondary();
                return unit;
            default:
                actionTarget.performPrimary();
                return unit;
        }
    }
}
