package unnamed;

/**
 * Target of DispatchLambda: kind 1 runs the secondary action, every other kind the primary one.
 */
public interface ActionTarget {
    void performPrimary();

    void performSecondary();
}
