/*
 * Runs two suspend auth calls through AuthManager and writes their outcomes into Compose state
 * holders owned by the caller. Each method first awaits its call, then clears the sending flag,
 * then fills fields from the success or failure branch of the returned Result.
 */
package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.pellerio.proxy.api.AuthManager

/** A promo status line: whether it reports success, and its text. */
typealias StatusLabel = Pair<Boolean, String>

class CodeActionLambda {
    suspend fun resendCode(
        email: String,
        sending: MutableState<Boolean>,
        countdown: MutableIntState,
        codeField: MutableState<String?>,
        errorText: MutableState<String?>
    ) {
        val result = AuthManager.resendVerificationCode(email)
        // Cleared before either branch runs, so it is reset whatever the outcome.
        sending.value = false
        result.onSuccess {
            // A success starts a 30 count and puts a status text, not a code, in codeField.
            countdown.intValue = 30
            codeField.value = "Новый код отправлен на почту"
        }
        result.onFailure { error ->
            errorText.value = error.message ?: "Не удалось отправить код"
        }
    }

    suspend fun checkPromo(
        email: String,
        sending: MutableState<Boolean>,
        codeField: MutableState<String?>,
        countdown: MutableIntState,
        errorText: MutableState<StatusLabel?>
    ) {
        val result = AuthManager.checkPromo(email)
        sending.value = false
        // A successful response with valid false leaves codeField, countdown and the label
        // unchanged.
        result.onSuccess { data ->
            if (data.valid) {
                codeField.value = data.code
                // finalPrice is truncated, so 149.9 becomes 149.
                countdown.intValue = data.finalPrice.toInt()
                errorText.value = StatusLabel(true, data.message)
            }
        }
        result.onFailure { error ->
            codeField.value = null
            // 999 marks the counter on failure, alongside the cleared code.
            countdown.intValue = 999
            errorText.value = StatusLabel(false, error.message ?: "Промокод недействителен")
        }
    }
}
