/*
 * Sends login, registration or email verification through AuthManager, reading input from Compose
 * state holders and writing the loading flag and any error text back. Both functions clear
 * isLoading once the call returns, whatever the outcome, and set an error only on failure, using a
 * fallback when the exception has no message.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.pellerio.proxy.api.AuthManager

/**
 * Any mode other than 0 registers, not only 1.
 */
suspend fun AuthSubmitCoroutine(
    mode : Byte,
    login: MutableState<String>,
    password: MutableState<String>,
    isLoading: MutableState<Boolean>,
    errorUnwrap: MutableState<String?>
) {
    // Values are read once before suspending, so later edits don't affect this request.
    val L = login.value
    val P = password.value

    // выбираем действие в зависимости от mode (0 = Login, 1 = Register)
    if (mode.toInt() == 0) {
        val result = AuthManager.login(L, P)
        isLoading.value = false
        // On success the previous error value is left as it was.
        result.exceptionOrNull()?.let { ex ->
            errorUnwrap.value = ex.message ?: "Ошибка авторизации"
        }
    } else {
        val result = AuthManager.register(L, P)
        isLoading.value = false
        result.exceptionOrNull()?.let { ex ->
            errorUnwrap.value = ex.message ?: "Ошибка регистрации"
        }
    }
}

internal suspend fun verifyEmail(
    email: String,
    verificationCode: MutableState<String>,
    isLoading: MutableState<Boolean>,
    verificationError: MutableState<String?>
) {
        val result = AuthManager.verifyEmail(email, verificationCode.value)
        isLoading.value = false
        // On success nothing else changes here.
        result.onFailure { e: Throwable ->
            verificationError.value =
                e.message ?: "Неверный код подтверждения"
        }
}
