/*
 * Renders a subscription payment screen with Jetpack Compose and holds the suspend helpers that
 * create and verify a payment. PaymentScreen keeps the payment-flow state in remembered
 * MutableState holders and passes them into the second glass card's content, so that card reads
 * and writes the same values across recompositions. startPaymentCreation and confirmPayment take
 * such holders as parameters, call AuthManager, clear the loading flag, and then write either the
 * response or an error message back into them. FeatureBullet draws one row of a bulleted list.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.HourglassDisabled
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellerio.proxy.R
import com.pellerio.proxy.api.AuthManager
import com.pellerio.proxy.api.PaymentCreateResponseDto
import com.pellerio.proxy.api.UserDto
import kotlinx.coroutines.CoroutineScope

/**
 * Draws a 20dp ring holding a centred 7dp dot, followed by the text. The ring is the palette
 * bullet color at 16% alpha and the dot is the same color at full strength, so the marker always
 * keeps the palette color. Only the text takes the caller's color.
 */
@Composable
public fun FeatureBullet(text: String, color: Color) {
    Row(
        modifier = Modifier.fillMaxWidth(1.0f),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(20.dp)
                .clip(CircleShape)
                .background(ColorPalette.bulletColor.copy(alpha = 0.16f)),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier = Modifier
                    .size(7.dp)
                    .clip(CircleShape)
                    .background(ColorPalette.bulletColor),
            )
        }
        Text(text = text, color = color, fontSize = 14.sp, lineHeight = 19.sp)
    }
}

/**
 * Lays out a header, an optional trial-expired banner and two glass cards. The holders below are
 * created with remember, so they survive recomposition but reset once the screen leaves
 * composition.
 */
@Composable
public fun PaymentScreen(user: UserDto, onClose: (() -> Unit)? = null) {
    // MainActivityKt names the arguments user and onClose.
    val dto = user
    val onBack = onClose
    val context: Context = LocalContext.current
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    val paymentResponse: MutableState<PaymentCreateResponseDto?> = remember { mutableStateOf(null) }
    val errorMessage: MutableState<String?> = remember { mutableStateOf(null) }
    val isPaying: MutableState<Boolean> = remember { mutableStateOf(false) }
    val promoCode: MutableState<String?> = remember { mutableStateOf(null) }
    val promoInput: MutableState<String> = remember { mutableStateOf("") }
    // The price starts at 999 before anything in the payment card changes it. Its unit isn't set
    // here.
    val price: MutableIntState = remember { mutableIntStateOf(999) }
    val isLoading: MutableState<Boolean> = remember { mutableStateOf(false) }
    val infoMessage: MutableState<StatusLabel?> = remember { mutableStateOf(null) }
    val isBusy: MutableState<Boolean> = remember { mutableStateOf(false) }
    // The theme colors and dark flag are read once per composition and then passed down as plain
    // values to the header, banner and cards.
    val primaryTextColor: Color = GlassComponents.tgGoPrimaryTextColor()
    val secondaryTextColor: Color = GlassComponents.tgGoSecondaryTextColor()
    val accentColor: Color = GlassComponents.tgGoAccentColor()
    val isDark: Boolean = GlassComponents.isTgGoDarkTheme()

    // The system-bar insets are applied first, so the 20dp/14dp padding is added on top of them.
    // verticalScroll comes after the padding, so the padded content scrolls as one block.
    Column(
        modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()
            .padding(horizontal = 20.dp, vertical = 14.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // SpaceBetween pins the back-button/title group to the left and the TextButton to the
        // right edge.
        Row(
            modifier = Modifier.fillMaxWidth(1.0f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The back button appears only when a close callback was supplied. Without one,
                // the header starts directly with the title column.
                if (onBack != null) {
                    GlassComponents.glassIconButton(
                        onClick = onBack,
                        modifier = Modifier,
                        size = 42.dp,
                        content = { ScreenContent(primaryTextColor.value.toLong(), 7.toByte())(this) },
                    )
                }
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_bird),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            colorFilter = ColorFilter.tint(primaryTextColor),
                        )
                        Text(
                            text = "Most Free",
                            color = primaryTextColor,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                    // Shows the signed-in user's email under the title, in the smaller secondary
                    // color.
                    Text(text = dto.email, color = secondaryTextColor, fontSize = 12.sp)
                }
            }

            TextButton(
                onClick = { AuthActions(5.toByte()).invoke() },
                content = EmptyColorSpec.instance,
            )
        }

        // Trial expired banner
        if (!dto.trialActive && !dto.isPaid) {
            // The banner is shown only when the user has neither an active trial nor a paid
            // status. The fill (14% alpha) and border (35% alpha) use the same 22dp shape, so the
            // border follows the clipped corners.
            Row(
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .clip(RoundedCornerShape(22.dp))
                    .background(ColorPalette.trialColor.copy(alpha = 0.14f))
                    .border(1.dp, ColorPalette.trialColor.copy(alpha = 0.35f), RoundedCornerShape(22.dp))
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Filled.HourglassDisabled,
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = ColorPalette.trialColor,
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text("Пробный период 1 день истёк", color = primaryTextColor, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                    Text(
                        "Работа прокси приостановлена. Активируйте постоянный доступ для продолжения.",
                        color = secondaryTextColor, fontSize = 13.sp, lineHeight = 18.sp,
                    )
                }
            }
        }

        // The first card receives only theme values and no state holders, so nothing inside it can
        // change the payment flow.
        GlassComponents.glassCard(
            modifier = Modifier,
            shape = RoundedCornerShape(28.dp),
            contentPadding = PaddingValues(22.dp, 22.dp, 22.dp, 22.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            content = { PaymentRowContent(isDark, primaryTextColor, accentColor, secondaryTextColor) },
        )

        // The second card receives every state holder plus the scope and context, so the payment
        // controls can launch suspend work and update shared state. onPay receives the same
        // callback as the back button and may be null.
        GlassComponents.glassCard(
            modifier = Modifier,
            shape = RoundedCornerShape(28.dp),
            contentPadding = PaddingValues(22.dp, 22.dp, 22.dp, 22.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = { PaymentScreenContent(
                scope = coroutineScope,
                context = context,
                isDark = isDark,
                contentColor = accentColor,
                onPay = onBack,
                secondaryColor = secondaryTextColor,
                primaryColor = primaryTextColor,
                promoCode = promoCode,
                price = price,
                errorMessage = errorMessage,
                paymentResponse = paymentResponse,
                isLoading = isLoading,
                promoInput = promoInput,
                infoMessage = infoMessage,
                isBusy = isBusy,
                isPaying = isPaying,
            ).runContent(this) },
        )

        // The Column also spaces its children 16dp apart, so this spacer leaves 32dp below the
        // last card before the bottom padding.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Requests a new payment for the value held in selectedPlanState, which may be null, and opens the
 * returned payment page when the response carries a URL.
 */
internal suspend fun startPaymentCreation(
    selectedPlanState: MutableState<String?>,
    loadingState: MutableState<Boolean>,
    paymentState: MutableState<PaymentCreateResponseDto?>,
    context: Context,
    errorState: MutableState<String?>,
) {
    val result = AuthManager.createPayment(selectedPlanState.value)
    // The flag is cleared as soon as the call returns, before the outcome is checked. This way
    // both success and failure end the loading state the caller raised.
    loadingState.value = false
    result.onSuccess { dto ->
        paymentState.value = dto
        // If the URL is null, the response is still stored in paymentState but no page is opened.
        val paymentUrl = dto.paymentUrl
        if (paymentUrl != null) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(paymentUrl))
                // Starting an activity from a non-Activity Context without FLAG_ACTIVITY_NEW_TASK
                // throws. The flag lets this work with whatever Context the caller passes.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(
                    context,
                    "\u041e\u0442\u043a\u0440\u043e\u0439\u0442\u0435 \u0441\u0441\u044b\u043b\u043a\u0443 \u0434\u043b\u044f \u043e\u043f\u043b\u0430\u0442\u044b: " + paymentUrl,
                    Toast.LENGTH_LONG,
                ).show()
            }
        }
    }
    // The result is a kotlin.Result, so exactly one of onSuccess or onFailure runs. When the
    // exception has no message, a fixed fallback text is stored instead.
    result.onFailure { error ->
        errorState.value = error.message
            ?: "\u041e\u0448\u0438\u0431\u043a\u0430 \u0441\u043e\u0437\u0434\u0430\u043d\u0438\u044f \u043f\u043b\u0430\u0442\u0435\u0436\u0430"
    }
}

/**
 * Asks AuthManager to verify the payment with the given id. On success it shows a short toast and
 * calls onVerified; otherwise it records an error.
 */
internal suspend fun confirmPayment(
    paymentId: String,
    loadingState: MutableState<Boolean>,
    context: Context,
    onVerified: (() -> Unit)?,
    errorState: MutableState<String?>,
) {
    val result = AuthManager.verifyPayment(paymentId)
    // As in startPaymentCreation, loading is cleared before branching, so a failed verification
    // also ends the spinner state.
    loadingState.value = false
    result.onSuccess {
        Toast.makeText(
            context,
            "\u041e\u043f\u043b\u0430\u0442\u0430 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0435\u043d\u0430! \u0414\u043e\u0441\u0442\u0443\u043f \u0440\u0430\u0437\u0431\u043b\u043e\u043a\u0438\u0440\u043e\u0432\u0430\u043d.",
            Toast.LENGTH_SHORT,
        ).show()
        // onVerified is optional. With null, a successful verification only shows the toast.
        onVerified?.invoke()
    }
    // On failure, the exception message is stored, or a fixed fallback text when the message is
    // null. The previous value of errorState is overwritten either way.
    result.onFailure { error ->
        errorState.value = error.message
            ?: "\u041e\u043f\u043b\u0430\u0442\u0430 \u0435\u0449\u0435 \u043d\u0435 \u043f\u043e\u0441\u0442\u0443\u043f\u0438\u043b\u0430"
    }
}
