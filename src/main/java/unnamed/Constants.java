/*
 * Holds a shared zero constant; initializing the class constructs one IntHolder.
 */
package unnamed;

public abstract class Constants {
    /**
     * Compile-time constant, so reading it never runs the static block.
     */
    public static final int zero = 0;

    static {
        // Instantiated only for the side effects of its construction.
        new IntHolder(0);
    }
}
