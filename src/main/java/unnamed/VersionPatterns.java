/*
 * Holds a zero default and compiles a dotted numeric version pattern such as 1.2.3.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class VersionPatterns {
    public static final int defaultValue = 0;

    static {
        Pattern versionPattern = Pattern.compile("\\d+(?:\\.\\d+)*");
        versionPattern.getClass();
    }
}
