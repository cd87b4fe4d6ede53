package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Observable status of a context menu. Equality and hash code follow the current status value.
 */
class ContextMenuStateHolder {
    val status: MutableState<ContextMenuStatus> = mutableStateOf(ClosedState.instance)

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ContextMenuStateHolder) {
            return false
        }
        // Holders with equal current statuses are equal. The hash code changes whenever status
        // changes.
        return other.status.value == status.value
    }

    override fun hashCode(): Int = status.value.hashCode()

    override fun toString(): String = "ContextMenuState(status=${status.value})"
}
