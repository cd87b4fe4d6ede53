/*
 * One-argument function object whose mode byte selects between updating a connection flag in a
 * coroutine and forwarding text to a stored two-argument action.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FlagDispatchFunction(
    val target: Any?,
    val source: Any?,
    val mode: Byte,
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        // In mode 0 the argument must be a Boolean; in any other mode it must be a String, and
        // target and source must be functions of the shapes cast below.
        when (mode.toInt()) {
            0 -> {
                val scope = target as CoroutineScope
                val uiState = source as ConnectionUiState
                val enabled = value as Boolean

                // The update runs in a new coroutine of the scope, so invoke returns before it
                // completes.
                scope.launch {
                    updateEnabled(
                        network = uiState,
                        newValue = enabled
                    )
                }
            }

            else -> {

                val action = target as (String, (Any?) -> Any) -> Any
                val listener = source as (Any?) -> Any
                val text = value as String

                // The action's result is dropped; invoke returns Unit in both modes.
                action(text, listener)
            }
        }

        return Unit
    }
}
