package unnamed;

public abstract class FunctionReferenceBase extends ReflectiveCallable {
    /**
     * Forwards every argument to ReflectiveCallable unchanged.
     */
    public FunctionReferenceBase(Object obj, Class cls, String name, String signature, int i) {
        super(obj, cls, name, signature, i);
    }
}
