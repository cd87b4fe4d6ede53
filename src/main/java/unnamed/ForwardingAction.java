package unnamed;

/**
 * No-argument action forwarding to the receiver's d(). Both modes act the same and return Unit.
 */
public final class ForwardingAction extends ps implements ComposeNodeFactory {
    public final byte mode;

    public ForwardingAction(int i, Object obj, Class cls, String str, String str2, int i2, byte b) {
        super(i, obj, cls, str, str2, i2);
        this.mode = b;
    }

    @Override
    public final Object invoke() {
        byte b = this.mode;
        tx0 unit = tx0.a;
        switch (b) {
            case 0:
                ((c90) this.receiver).d();
                return unit;
            default:
                ((c90) this.receiver).d();
                return unit;
        }
    }
}
