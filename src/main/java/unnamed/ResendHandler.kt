/*
 * Runs one of six click actions, chosen by stage, over three shared state slots and two extra
 * arguments whose roles change from stage to stage. A branch either writes a message into one of
 * its states and stops, or sets one state to true, clears the message states and launches its
 * suspend call in scope with those same state objects. Stage 3 instead returns silently when there
 * is no payment id. The secondary constructor fixes stage at 5, which reaches the else branch.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.pellerio.proxy.api.PaymentCreateResponseDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

typealias MessageState = StatusLabel

/**
 * Click callbacks of the sign-up, code, payment and promo-code forms, kept in one class.
 * [stage] selects the callback; each one checks its input, updates the given states and
 * launches the matching coroutine in [scope].
 */
@Suppress("UNCHECKED_CAST")
internal class ResendHandler(
    private val scope: CoroutineScope,
    emailState: MutableState<*>,
    passwordState: MutableState<*>,
    errorState: MutableState<*>,
    private val firstArg: Any,
    private val secondArg: Any?,
    private val stage: Byte
) : Function0<Unit> {
    /**
     * These casts are unchecked, so a wrong value type fails only later, at a branch's own cast
     * such as emailState.value as String.
     */
    private val emailState = emailState as MutableState<Any?>
    private val passwordState = passwordState as MutableState<Any?>
    private val errorState = errorState as MutableState<Any?>

    /**
     * Stage 5 casts firstArg to a MutableState and sets it to true, so targetEmailState must be
     * one.
     */
    constructor(
        scope: CoroutineScope,
        emailState: MutableState<*>,
        passwordState: MutableState<*>,
        secondsState: MutableIntState,
        errorState: MutableState<*>,
        targetEmailState: Any,
    ) : this(
        scope = scope,
        emailState = emailState,
        passwordState = passwordState,
        errorState = errorState,
        firstArg = targetEmailState,
        secondArg = secondsState,
        stage = 5,
    )

    override fun invoke() {
        when (stage.toInt()) {
            0 -> {
                val errorStateRef = errorState
                val passwordConfirmStateRef = firstArg as MutableState<Any?>
                val submissionStateRef = secondArg as MutableState<Any?>
                // Checks stop at the first failure: blank fields, then a password under 6
                // characters, then a mismatch with firstArg; 'abc12' fails on length even when
                // both entries match.
                if ((emailState.value as String).isBlank() || (passwordState.value as String).isBlank()) {
                    errorStateRef.value = "Заполните email и пароль"
                } else if ((passwordState.value as String).length < 6) {
                    errorStateRef.value = "Пароль должен быть не менее 6 символов"
                } else if (passwordState.value != passwordConfirmStateRef.value) {
                    errorStateRef.value = "Пароли не совпадают"
                } else {
                    submissionStateRef.value = true
                    errorStateRef.value = null
                    scope.launch { AuthSubmitCoroutine(1, emailState as MutableState<String>, passwordState as MutableState<String>, submissionStateRef as MutableState<Boolean>, errorState as MutableState<String?>) }
                }
            }
            1 -> {
                val error = errorState
                val password = passwordState
                val submissionStateRef = firstArg as MutableState<Any?>
                val targetEmail = secondArg as String
                // In this stage emailState holds the entered code and passwordState is the message
                // slot; 'abc' writes the prompt there and launches nothing.
                if ((emailState.value as String).length < 6) {
                    password.value = "Введите 6-значный код из письма"
                } else {
                    // Unlike every other stage, errorState is the Boolean set to true here, and
                    // firstArg is cleared to null.
                    error.value = true
                    password.value = null
                    submissionStateRef.value = null
                    scope.launch { verifyEmail(targetEmail, emailState as MutableState<String>, error as MutableState<Boolean>, password as MutableState<String?>) }
                }
            }
            2 -> {
                val submissionStateRef = firstArg as String
                val secondsState = secondArg as MutableIntState
                // Resending has no checks: each click sets emailState to true, clears both message
                // states and launches.
                val errorStateRef = emailState
                errorStateRef.value = true
                passwordState.value = null
                errorState.value = null
                scope.launch { CodeActionLambda().resendCode(submissionStateRef, errorStateRef as MutableState<Boolean>, secondsState, errorState as MutableState<String?>, passwordState as MutableState<String?>) }
            }
            3 -> {
                val context = firstArg as Context
                val action = secondArg as (() -> Unit)?
                val pendingPaymentId = (emailState.value as PaymentCreateResponseDto?)?.paymentId ?: return
                passwordState.value = true
                errorState.value = null
                scope.launch { confirmPayment(pendingPaymentId, passwordState as MutableState<Boolean>, context, action, errorState as MutableState<String?>) }
            }
            4 -> {
                val submissionStateRef = firstArg as MutableState<Any?>
                val context = secondArg as Context
                emailState.value = true
                passwordState.value = null
                scope.launch { startPaymentCreation(errorState as MutableState<String?>, emailState as MutableState<Boolean>, submissionStateRef as MutableState<PaymentCreateResponseDto?>, context, passwordState as MutableState<String?>) }
            }
            else -> {
                val secondsState = secondArg as MutableIntState
                val submissionStateRef = firstArg as MutableState<Any?>
                val pendingPaymentId = emailState.value as String?
                if (pendingPaymentId != null) {
                    emailState.value = null
                    passwordState.value = ""
                    secondsState.intValue = 999
                    errorState.value = null
                    return
                }
                // Trimming and upper-casing happen before the blank check, so '   ' is rejected
                // and ' ab1 ' is sent as 'AB1'.
                val code = (passwordState.value as String).trim().uppercase()
                if (code.isBlank()) {
                    errorState.value = MessageState(false, "Введите промокод")
                    return
                }
                submissionStateRef.value = true
                errorState.value = null
                scope.launch { CodeActionLambda().checkPromo(code, submissionStateRef as MutableState<Boolean>, emailState as MutableState<String?>, secondsState, errorState as MutableState<StatusLabel?>) }
            }
        }
    }
}
