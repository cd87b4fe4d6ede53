/*
 * A static slot for one shared ImageVector, which stays null until some code assigns it.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class VectorIcons {

    public static ImageVector cachedIcon;
}
