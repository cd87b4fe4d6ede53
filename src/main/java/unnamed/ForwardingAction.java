/*
 * A Kotlin function reference object that casts its bound receiver to BackDispatcher each time it
 * is invoked.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * No-argument action forwarding to the receiver's updateEnabledCallbacks(). Both modes act the same and return Unit.
 */
public final class ForwardingAction extends FunctionReferenceImpl implements Function0 {
    public final byte mode;

    /**
     * The first six arguments go straight to FunctionReferenceImpl (arity, bound receiver, owner
     * class, name, signature, flags). A receiver that is not a BackDispatcher makes invoke throw
     * ClassCastException.
     */
    public ForwardingAction(int i, Object obj, Class cls, String str, String str2, int i2, byte b) {
        super(i, obj, cls, str, str2, i2);
        this.mode = b;
    }

    @Override
    public final Object invoke() {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                ((BackDispatcher) this.receiver).updateEnabledCallbacks();
                return unit;
            default:
                ((BackDispatcher) this.receiver).updateEnabledCallbacks();
                return unit;
        }
    }
}
