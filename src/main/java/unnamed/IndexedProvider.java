package unnamed;

/**
 * Returns the ValueInterpolator for the given index.
 */
public interface IndexedProvider {
    ValueInterpolator get(int i);
}
