/*
 * Holds 'H' repeated ten times, and two such lines joined by a newline.
 */
package unnamed;

public abstract class Separators {

    public static final String line = kotlin.text.StringsKt.repeat("H", 10);
    public static final String doubleLine = line + "\n" + line;
}
