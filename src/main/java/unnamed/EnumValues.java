/*
 * Keeps one array of all Direction constants, built once at class load.
 */
package unnamed;

import androidx.compose.foundation.layout.Direction;

public abstract class EnumValues {
    public static final Direction[] VALUES = Direction.values();
}
