package unnamed;

/**
 * Status of a context menu (closed or open), as ContextMenuState.Status; ClosedState is its closed value.
 */
public abstract class ContextMenuStatus {
}
