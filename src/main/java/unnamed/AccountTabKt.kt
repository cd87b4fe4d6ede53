/*
 * Renders the account screen as one scrolling column of cards: a header, the profile, subscription
 * status, promo codes, an FAQ accordion, a feedback link and sign-out. The caller supplies the
 * UserDto, which drives the name, handle and trial time. Promo data is fetched through AuthManager
 * once the screen enters composition, and it is replaced whenever a new code is generated. Both
 * promo buttons share one busy flag: it is set before a request is launched and cleared after
 * AuthManager answers, before the answer is handled. FaqSectionCard draws the same FAQ as a
 * separate card that keeps its own record of which entry is open.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellerio.proxy.R
import com.pellerio.proxy.api.AuthManager
import com.pellerio.proxy.api.PromoMyResponseDto
import com.pellerio.proxy.api.UserDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Six question and answer pairs, shown in this order; FaqSectionCard uses each index both as the
 * key of the open entry and to decide which entries get a divider below them.
 */
val faqEntries: List<FaqEntry> = listOf(FaqEntry("Telegram долго пишет «Подключение...» или не соединяется", "1. Убедитесь, что на главном экране Most Free горит зелёная точка «Подключено».\n2. Нажмите кнопку «Применить в Telegram» и подтвердите добавление прокси внутри мессенджера.\n3. Если соединение зависло, перезапустите прокси кнопкой питания по центру.\n4. Зайдите в «Настройки» и попробуйте переключить CloudFlare CDN (включить или выключить) — у разных операторов стабильнее работает свой маршрут."), FaqEntry("Сообщения приходят, но не грузятся фото, видео или стикеры", "1. Если вы используете прямой режим (CloudFlare CDN выключен), откройте «Настройки» → «Настроить адреса DC» и оставьте только DC4 (149.154.167.220), а остальные поля очистите — или полностью очистите все поля.\n2. Если CloudFlare CDN включён, попробуйте увеличить «Пул WS» в Настройках с 2 до 4 или 6.\n3. После изменения настроек перезапустите прокси."), FaqEntry("Ошибка «Неверный секрет» или прокси перестал работать после переустановки", "В самом Telegram сохранились старые параметры или старый секретный ключ.\n\nНажмите на главном экране «Применить в Telegram», чтобы перезаписать настройки прокси в клиенте, либо нажмите «Скопировать ссылку», отправьте её в «Избранное» и откройте оттуда."), FaqEntry("В логах ошибка TimeoutError или сброс соединения", "Обычно это означает конфликт маршрута на стороне сети или другого софта на телефоне:\n1. Отключите сторонний VPN, WARP или локальные блокировщики трафика на время работы Most Free.\n2. Переключите режим CloudFlare CDN в разделе «Настройки» (если был включён — попробуйте выключить, и наоборот)."), FaqEntry("Соединение обрывается при сворачивании приложения или блокировке экрана", "Android может принудительно останавливать фоновую работу приложений ради экономии батареи.\n\nЗайдите в настройки телефона → Приложения → Most Free → Батарея / Питание → выберите «Не ограничивать» (или «Без ограничений»). Также не отключайте уведомление сервиса в шторке."), FaqEntry("Не открывается Telegram по кнопке «Применить в Telegram»", "1. На главном экране нажмите «Подробности подключения» и переключите «Способ применения ссылки» с «Выбор клиента» на «Системная ссылка».\n2. Либо нажмите «Скопировать ссылку», вставьте её в «Избранное» в Telegram и нажмите на неё вручную.\n3. Для ручного ввода в настройках Telegram выберите тип MTProto, сервер 127.0.0.1, порт 1443 и ключ из раздела «Настройки»."))

/**
 * Takes the account from the caller, so a new UserDto recomposes the profile and time figures,
 * while promo, error and busy values live in remember and are lost when the tab leaves
 * composition; onOpenPayment is only handed on to AccountStatus.
 */
@Composable
fun AccountTab(store: DataStoreHolder, state: UserDto, onOpenPayment: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var prevInvite by remember { mutableStateOf<String?>(null) }
    // Busy flag shared by the check and generate buttons: either request sets it, so both buttons
    // stay disabled until that request's answer arrives, and PromoButtonContent also reads it.
    val GlassTopBarKt = remember { mutableStateOf(false) }
    // Error text for the typed code; typing clears it, and while it is non-null a line is shown
    // under the input row.
    var promoError by remember { mutableStateOf<String?>(null) }
    // The account's promo codes: loaded once, then replaced by each generated code's answer.
    val promoData = remember { mutableStateOf<PromoMyResponseDto?>(null) }
    // Error text for code generation, kept apart from promoError so the two messages never
    // overwrite each other.
    val generateError = remember { mutableStateOf<String?>(null) }
    // Keyed on Unit, so the fetch runs once when the tab enters composition rather than on every
    // recomposition; a failed fetch is ignored, promoData stays null and no codes are listed.
    LaunchedEffect(Unit) {
        AuthManager.getMyPromos().onSuccess { promoData.value = it }
    }
    // The scroll padding is applied through padded below, after the fixed 20 dp sides and 12 dp
    // top and bottom.
    val scrollPadding = contentPadding()
    val dark = isTgGoDarkTheme()
    val textColor = tgGoPrimaryTextColor()
    val subColor = tgGoSecondaryTextColor()
    val accent = tgGoAccentColor()

    // Whole hours and leftover minutes of the trial: 90061 seconds gives 25 hours and 1 minute.
    // These two values also choose which branch the status card draws.
    val hoursLeft = state.trialSecondsLeft / 3600
    val minutesLeft = (state.trialSecondsLeft % 3600) / 60

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(top = 12.dp, bottom = 12.dp)
            .padded(scrollPadding),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Header row: the title sits on the left and the pill badge on the right, with at least 44
        // dp of height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 44.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Кабинет",
                color = textColor,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = (-0.5).sp,
            )
            // A 999 dp corner radius is more than half the pill's height, so both ends are fully
            // round; the fill and the border use the accent colour at alpha 0.14 and 0.28.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(999.dp))
                    .background(accent.copy(alpha = 0.14f))
                    .border(1.dp, accent.copy(alpha = 0.28f), RoundedCornerShape(999.dp))
                    .padding(horizontal = 12.dp, vertical = 5.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_bird),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(accent),
                )
                Text(
                    text = "Most Free",
                    color = accent,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }

        // Profile card: an avatar tile with the icon, the name and handle, then a divider and the
        // content built from the account and its time left.
        glassCard(shape = RoundedCornerShape(26.dp), padding = PaddingValues(20.dp)) {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(14.dp), verticalAlignment = Alignment.CenterVertically) {
                    Box(
                        modifier = Modifier
                            .size(50.dp)
                            .clip(RoundedCornerShape(18.dp))
                            .background(tgGoFillColor()),
                        contentAlignment = Alignment.Center,
                    ) {
                        Image(painter = painterResource(id = R.drawable.ic_bird), contentDescription = null, modifier = Modifier.size(18.dp), colorFilter = ColorFilter.tint(accent))
                    }
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        // A blank or whitespace-only nick falls back to fixed placeholder text,
                        // and the same holds for the username, so the card does not show an empty
                        // name or a bare @.
                        Text(
                            text = state.nick.ifBlank { "Пользователь" },
                            color = textColor,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        Text(
                            text = "@${state.username.ifBlank { "most_free" }}",
                            color = subColor,
                            fontSize = 14.sp,
                        )
                    }
                    // The weighted spacer pushes the plus icon to the far end of the row.
                    Spacer(Modifier.weight(1f))
                    Image(painter = painterResource(id = R.drawable.ic_plus), contentDescription = null, colorFilter = ColorFilter.tint(subColor))
                }
                // The divider is white at 6% alpha on dark themes and black at 6% alpha on light
                // ones; the same rule repeats in the other cards.
                HorizontalDivider(color = if (dark) Color.White.copy(alpha = 0.06f) else Color.Black.copy(alpha = 0.06f))
                // Colours are passed as Long taken from Color.value, the packed colour bits, and
                // the built content is then run in this column's scope.
                AccountCardContent(accent.value.toLong(), state, textColor.value.toLong(), hoursLeft, minutesLeft, subColor.value.toLong()).runContent(this)
                Spacer(Modifier.height(4.dp))
            }
        }

        glassCard(shape = RoundedCornerShape(26.dp), padding = PaddingValues(20.dp), arrangement = Arrangement.spacedBy(14.dp)) {
            // The value built from the account, the colours, the payment callback and the time
            // left is invoked with the card's scope, the current composer and 0.
            AccountStatus(state, subColor, dark, accent, onOpenPayment, textColor, hoursLeft, minutesLeft)(this, currentComposer, 0)
        }

        glassCard(shape = RoundedCornerShape(26.dp), padding = PaddingValues(20.dp), arrangement = Arrangement.spacedBy(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(id = R.drawable.ic_crown), contentDescription = null, modifier = Modifier.size(17.dp), colorFilter = ColorFilter.tint(accent))
                Spacer(Modifier.width(9.dp))
                Text(text = "Статус", color = subColor, fontSize = 13.sp, fontWeight = FontWeight.Black, modifier = Modifier.weight(1f))
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(999.dp))
                        .background(accent.copy(alpha = 0.16f)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(text = "ПОДПИСКА", color = accent, fontSize = 10.sp, fontWeight = FontWeight.Black, modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp))
                }
            }

            // Exactly three days left: the untouched trial gift
            if (hoursLeft == 72 && minutesLeft == 0) {
                // The gift text shows for 259200 through 259259 seconds, because leftover seconds
                // under a minute are dropped; 259260 seconds gives 72 hours and 1 minute and falls
                // to the countdown.
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(text = "3 дня", color = accent, fontSize = 34.sp, fontWeight = FontWeight.Bold)
                    Text(text = "бесплатно от Most Free в подарок", color = textColor, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                    Text(text = "Пользуйтесь этой возможностью вечно, как мы.", color = subColor, fontSize = 13.sp)
                }
            } else {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Days and hours come from the raw seconds rather than from hoursLeft: 90061
                    // seconds passes 1 day and 1 hour to CheckBox.
                    Text(
                        text = CheckBox((state.trialSecondsLeft / 86400).toInt(), (state.trialSecondsLeft % 86400).toInt() / 3600),
                        color = textColor,
                        fontSize = 26.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(text = "осталось до конца подписки", color = subColor, fontSize = 13.sp)
                }
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    KeyValue("Ключ", "Trial Key", textColor = subColor, valueColor = textColor)
                    HorizontalDivider(color = if (dark) Color.White.copy(alpha = 0.06f) else Color.Black.copy(alpha = 0.06f))
                    Text("Клавиша разработчика выдана с бесплатным 3х дневным этап Most Free.", color = subColor, fontSize = 13.sp)
                }
            }
        }

        glassCard(shape = RoundedCornerShape(26.dp), padding = PaddingValues(20.dp), arrangement = Arrangement.spacedBy(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(id = R.drawable.ic_gift), contentDescription = null, colorFilter = ColorFilter.tint(accent), modifier = Modifier.size(13.dp).offset(y = (-3).dp))
                Spacer(Modifier.size(9.dp))
                Text(text = "Промокод", color = textColor, fontSize = 16.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            }
            // The typed code is remembered inside the card's lambda, so it survives recomposition
            // and starts empty again once the card re-enters composition.
            var promoCode by remember { mutableStateOf("") }
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Box(Modifier.weight(1f)) {
                    // Each edit also clears promoError, so an old rejection does not stay under a
                    // code that has since changed.
                    glassTextField(
                        value = promoCode,
                        onChange = { promoCode = it; promoError = null },
                        placeholder = "Код",
                        modifier = Modifier.fillMaxWidth(),
                        corner = 16.dp,
                        height = 46.dp,
                    )
                }
                Button(
                    // The typed code is checked; the busy flag is cleared before either outcome is handled.
                    onClick = {
                        GlassTopBarKt.value = true
                        scope.launch(Dispatchers.Main) {
                            // Spaces around the code are trimmed before it is sent, which matches
                            // the enabled check, so a code typed with stray spaces is sent without
                            // them.
                            val result = AuthManager.checkPromo(promoCode.trim())
                            GlassTopBarKt.value = false
                            // A valid answer only shows its message as a toast and leaves
                            // promoError untouched; an invalid one sets the message, or the fixed
                            // fallback when the message is null or empty.
                            result.onSuccess { data ->
                                if (data.valid) Toast.makeText(context, data.message, Toast.LENGTH_SHORT).show()
                                else promoError = data.message.takeUnless { it.isNullOrEmpty() } ?: "Промокод недействителен"
                            }
                            // A failure with no message also falls back to the fixed text, so the
                            // error line is never blank.
                            result.onFailure { e -> promoError = e.message ?: "Промокод недействителен" }
                        }
                    },
                    enabled = promoCode.trim().isNotBlank() && !GlassTopBarKt.value,
                    modifier = Modifier.height(46.dp),
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = accent),
                ) {
                    Text("ОК", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                }
            }
            // The error line appears only while promoError is non-null, so clearing it on edit
            // hides the line at once.
            if (promoError != null) Text(promoError!!, color = Color(0xFFFFB3B3), fontSize = 13.sp)
            // A code for a friend: generated, copied to the clipboard, then listed with the earlier ones.
            GlassComponents.primaryButton(
                onClick = {
                    GlassTopBarKt.value = true
                    generateError.value = null
                    scope.launch(Dispatchers.Main) { requestPromoCode(GlassTopBarKt, promoData, context, generateError) }
                },
                enabled = !GlassTopBarKt.value,
                height = 48.dp,
                shape = RoundedCornerShape(18.dp),
            ) { PromoButtonContent(Color.White.value.toLong(), GlassTopBarKt, promoData, 0).runContent(this) }
            // The generation error shows right under the button; it is reset to null each time a
            // new generation starts.
            generateError.value?.let { Text(it, color = Color(0xFFFFB3B3), fontSize = 13.sp) }
            // Every code from the last response is listed; if promoData or its codes list is null,
            // nothing is drawn.
            promoData.value?.codes?.forEach { item ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(item.code, color = textColor, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
                    // Used wins over active: a used code that is still active reads as used, and
                    // only unused codes are shown as active or inactive.
                    Text(if (item.isUsed) "использован" else if (item.isActive) "активен" else "неактивен", color = subColor, fontSize = 12.sp)
                }
            }
        }

        glassCard(shape = RoundedCornerShape(26.dp), padding = PaddingValues(18.dp), arrangement = Arrangement.spacedBy(10.dp)) {
            // The open-entry index is remembered here in the card, so the open FAQ entry survives
            // recomposition of this tab.
            FaqSectionCardContent(accent, textColor, subColor, dark, remember { mutableStateOf<Int?>(null) })
        }

        glassCard(shape = RoundedCornerShape(24.dp), padding = PaddingValues(18.dp), arrangement = Arrangement.spacedBy(8.dp)) {
            Text("Отзыв", color = textColor, fontSize = 16.sp, fontWeight = FontWeight.ExtraBold)
            Text(stringResource(id = R.string.feedback_hint), color = subColor, fontSize = 13.sp, fontWeight = FontWeight.Medium)
            glassButton(
                onClick = { runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("tg://")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) } },
                height = 44.dp,
                shape = RoundedCornerShape(16.dp),
                style = GlassButtonStyle.Secondary,
            ) {
                Image(painter = painterResource(id = R.drawable.ic_bird), contentDescription = null, modifier = Modifier.size(16.dp), colorFilter = ColorFilter.tint(accent))
                Spacer(Modifier.width(8.dp))
                Text("Открыть Telegram", fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            }
        }
        // Signing out drops the session: the app goes back to sign-in and stops the proxy.
        glassButton(
            onClick = { AuthManager.logout() },
            height = 48.dp,
            shape = RoundedCornerShape(18.dp),
            style = GlassButtonStyle.Secondary,
        ) {
            ComposableSingletonsLambda(2)(this, currentComposer, 0)
        }
        // A trailing 12 dp spacer leaves room below the sign-out button at the end of the scroll.
        Spacer(Modifier.height(12.dp))
    }
}

/**
 * Draws a heading and then every faqEntries item as a tappable question row, with its answer below
 * only while that row is open. It keeps the open index in its own remembered state, so at most one
 * answer shows at a time.
 */
@Composable
fun FaqSectionCard(dark: Boolean, textColor: Color, subColor: Color, accent: Color) {
    // Holds the index of the open entry, or null when every entry is closed.
    val expanded = remember { mutableStateOf<Int?>(null) }
    glassCard(shape = RoundedCornerShape(26.dp), padding = PaddingValues(18.dp), arrangement = Arrangement.spacedBy(10.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(id = R.drawable.ic_question), contentDescription = null, colorFilter = ColorFilter.tint(accent))
            Spacer(Modifier.size(9.dp))
            Text(text = "F.A.Q", color = textColor, fontSize = 16.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
        }
        faqEntries.forEachIndexed { index, entry ->
            val isOpen = expanded.value == index
            Column(verticalArrangement = Arrangement.spacedBy(0.dp)) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(14.dp))
                        .clickable { expanded.value = if (isOpen) null else index }
                        .padding(vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(
                        text = entry.question,
                        color = textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier.weight(1f),
                    )
                    // The chevron points up while the entry is open and down while it is closed.
                    Image(painter = painterResource(id = if (isOpen) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down), contentDescription = null, colorFilter = ColorFilter.tint(subColor))
                }
                if (isOpen) {
                    Text(
                        text = entry.answer,
                        color = subColor,
                        fontSize = 13.sp,
                        modifier = Modifier.padding(bottom = 8.dp),
                    )
                }
                // A divider goes after every entry but the last: six entries give five dividers.
                if (index < faqEntries.lastIndex) {
                    HorizontalDivider(color = if (dark) Color.White.copy(alpha = 0.06f) else Color.Black.copy(alpha = 0.06f))
                }
            }
        }
    }
}

/**
 * isLoading is cleared before either outcome is handled, so a spinner stops on success and on
 * failure alike.
 */
private suspend fun requestPromoCode(
    isLoading: MutableState<Boolean>,
    promoData: MutableState<PromoMyResponseDto?>,
    context: Context,
    promoError: MutableState<String?>
) {
        // generatePromo is a suspend call returning a Result; the caller launches it on
        // Dispatchers.Main, so the state writes and the toast below run on the main thread.
        val result = AuthManager.generatePromo()
        isLoading.value = false
        // The whole response replaces promoData, so the list under the button shows exactly the
        // codes this response carries, including the new one.
        result.onSuccess { response ->
            promoData.value = response
            val activeCode = response.activeCode
            // The code is copied to the clipboard and shown in a short toast only when the
            // response carries an active code; a null code is stored without either.
            if (activeCode != null) {
                // The clipboard comes from the passed context as a ClipboardManager, and the code
                // is set as a plain-text primary clip under a fixed label.
                val clipboard =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as
                        ClipboardManager
                clipboard.setPrimaryClip(
                    ClipData.newPlainText("Most Free Promo", activeCode)
                )
                // The toast names the code it just copied, so the user sees which code is now on
                // the clipboard.
                Toast.makeText(
                        context,
                        "Промокод $activeCode создан и скопирован!",
                        Toast.LENGTH_SHORT
                    )
                    .show()
            }
        }
        // On failure only promoError is set, so promoData keeps its earlier value; a throwable
        // with no message falls back to a fixed text.
        result.onFailure { e: Throwable ->
            promoError.value =
                e.message ?: "Не удалось создать промокод"
        }
}
