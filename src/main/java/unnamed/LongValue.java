/*
 * A mutable, serializable holder for one long, whose string form is its decimal value.
 */
package unnamed;

import java.io.Serializable;

public final class LongValue implements Serializable {

    public long value;

    public final String toString() {
        return String.valueOf(value);
    }
}
