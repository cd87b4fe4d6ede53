/*
 * A single shared ContextMenuStatus value whose string form is "Closed".
 */
package unnamed;

public final class ClosedState extends ContextMenuStatus {

    public final static ClosedState instance = new ClosedState();

    public final String toString() {
        return "Closed";
    }
}
