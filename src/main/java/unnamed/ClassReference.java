package unnamed;

public interface ClassReference extends zy {
    /**
     * Returns the underlying java.lang.Class of this reference.
     */
    Class getTargetClass();
}
