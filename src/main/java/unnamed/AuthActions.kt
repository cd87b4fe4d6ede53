/*
 * Bundles several no-argument actions into one function object, with the type code given at
 * construction choosing the action; some codes run a side effect and return Unit, others return a
 * fresh Compose state holder.
 */
package unnamed

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.pellerio.proxy.api.AuthManager

class AuthActions(
    val type: Byte
) : () -> Any {

    override fun invoke(): Any {
        // Codes 2 and 4, and any code outside 0 to 5, return a new state object; codes 0, 1, 3 and
        // 5 end at the Unit return below.
        when (type.toInt()) {
            0 -> {
                AuthManager.logout()
            }
            1 -> {
                AuthManager.cancelVerification()
            }
            2 -> {
                return mutableStateOf("packages")
            }
            3 -> {
                ChannelHolder.state.value =
                    ChannelState.CLOSED
            }
            4 -> {
                return mutableIntStateOf(0)
            }
            5 -> {
                AuthManager.logout()
            }
            else -> {
                return mutableStateOf(false)
            }
        }
        return Unit
    }
}
