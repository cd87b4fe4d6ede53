package unnamed;

/**
 * Holds one int, given at construction (Constants builds one holding 0).
 */
public final class IntHolder {
    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
