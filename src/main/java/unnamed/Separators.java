package unnamed;

public abstract class Separators {

    /**
     * Ten "H" characters. doubleLine joins two of them with a newline.
     */
    public static final String line = StringHelpers.repeat(10, "H");
    public static final String doubleLine = line + "\n" + line;
}
