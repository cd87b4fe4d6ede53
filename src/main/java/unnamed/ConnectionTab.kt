/*
 * The pages of MainContent's tabs (TabPageContent) and the Proxy tab (ConnectionTab): the power
 * button and the proxy's state, "apply in Telegram" and the copied link, the connection details
 * dialog and the instructions dialog.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PowerSettingsNew
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.pellerio.proxy.ProxyService
import com.pellerio.proxy.api.UserDto
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** The page of tab [index]: 0 Proxy, 1 Settings, 2 Account ([expanded] opens the payment screen). */
class TabPageContent(
    private val holder: DataStoreHolder,
    private val user: UserDto,
    private val expanded: MutableState<Boolean>,
) : Function4<AnimatedContentScope, Int, Composer, Int, Unit> {
    /**
     * Only index decides the page. Index 1 gives Settings, 2 gives Account, and every other value,
     * including 0, shows ConnectionTab. The animation scope and the changed flags are not
     * consulted.
     */
    override fun invoke(scope: AnimatedContentScope, index: Int, composer: Composer, changed: Int) =
        runComposable(composer) {
            when (index) {
                1 -> showSettingsTab(holder)
                // The Account tab's callback only sets the caller-owned expanded flag to true.
                // Nothing on this page sets it back to false.
                2 -> AccountTab(holder, user) { expanded.value = true }
                else -> ConnectionTab(holder)
            }
        }
}


/** How "apply in Telegram" opens the link: "packages" (a chooser of clients) or "link" (the system's handler). */
private val LINK_MODE = stringPreferencesKey("link_mode")

/** The Proxy tab's status source: the service's running state (AutostartCoroutine collects it). */
object ConnectionTab {
    fun flowOrNull(): SharedFlow<*>? = ProxyService.isRunning
}

/**
 * Collects the service's two state flows and the holder's settings, builds one proxy link from
 * them, and renders the power button, the status, the apply and copy buttons, and the two dialogs.
 */
@Composable
fun ConnectionTab(holder: DataStoreHolder) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val scope = rememberCoroutineScope()
    val running by ProxyService.isRunning.collectAsState()
    val verified by ProxyService.isVerifiedRunning.collectAsState()
    // These initial values match DataStoreHolder's read defaults, so the first frame, drawn before
    // DataStore emits, already shows the values the store would report for absent keys.
    val address by holder.listenAddress.collectAsState("127.0.0.1")
    val port by holder.listenPort.collectAsState("1443")
    val secret by holder.proxySecret.collectAsState("")
    val poolSize by holder.poolSize.collectAsState(4)
    val cloudflare by holder.dcFallbackEnabled.collectAsState(true)
    // remember keeps one mapped flow across recompositions. A fresh flow on every recomposition
    // would make collectAsState restart its collection each time. "packages" is used both before
    // the first emission and when the key is absent.
    val linkMode by remember { AppSettingsProvider.get(context).data.map { it[LINK_MODE] ?: "packages" } }
        .collectAsState("packages")
    val recent = ChannelHolder.recent.collectAsState()
    // Newest first: the details' log (a reversed layout) shows its first entry at the bottom edge.
    val events = remember { derivedStateOf { recent.value.asReversed() } }
    // Plain remember keeps these open flags only while this composable stays in the composition.
    var showDetails by remember { mutableStateOf(false) }
    var showInstructions by remember { mutableStateOf(false) }
    val dark = isTgGoDarkTheme()
    val textColor = tgGoPrimaryTextColor()
    val labelColor = tgGoSecondaryTextColor()
    val accent = tgGoAccentColor()
    val link = "tg://proxy?server=$address&port=$port&secret=$secret"

    // The event log's pump (engine -> ChannelHolder.recent) runs from the first time the tab shows.
    DisposableEffect(Unit) { SimpleFunctionLambda(2).invoke(this) as DisposableEffectResult }

    // The column scrolls vertically, so the button, status and actions stay reachable when the
    // screen is shorter than the content.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text("Most Free", color = textColor, fontSize = 24.sp, fontWeight = FontWeight.Bold)
            GlassIconButton(onClick = { showInstructions = true }, size = 40.dp) {
                // The accent colour is passed as its packed bits, reinterpreted from the ULong
                // value as a Long.
                ScreenContent(accent.value.toLong(), 4)(this)
            }
        }
        // verified is tested first, so it wins whatever running says. Running but not yet verified
        // gives the warning colour, and a stopped proxy gives the plain label colour.
        val stateColor = when {
            verified -> ColorPalette.runningColor
            running -> ColorPalette.warnLevelColor
            else -> labelColor
        }
        // The tap toggles on running alone. While the status still shows the connecting state, a
        // tap stops the service instead of starting it again.
        Box(
            Modifier.padding(top = 24.dp).size(160.dp)
                .background(if (running) stateColor.copy(alpha = 0.2f) else Color.White.copy(alpha = 0.06f), CircleShape)
                .clickable { if (running) ProxyController.stop(context) else AutostartManager.start(context) },
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                Icons.Filled.PowerSettingsNew,
                contentDescription = if (running) "Остановить прокси" else "Запустить прокси",
                tint = stateColor,
                modifier = Modifier.size(72.dp),
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Box(Modifier.size(10.dp).background(stateColor, CircleShape))
            // The label uses the same precedence as stateColor, so the dot's colour and the text
            // always describe the same one of the three states.
            Text(
                when {
                    verified -> "Подключено"
                    running -> "Подключение…"
                    else -> "Отключено"
                },
                color = textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
        Text("$address:$port", color = labelColor, fontSize = 13.sp)
        // The current linkMode is read at tap time, so a mode changed in the details dialog
        // applies to the next tap.
        TgGoPrimaryButton(onClick = { openInTelegram(context, link, linkMode) }, size = 54.dp, shape = RoundedCornerShape(18.dp)) {
            ComposableSingletonsLambda(3)(this, currentComposer, 0)
        }
        // The clipboard gets exactly the link that the apply button opens.
        TgGoSecondaryButton(
            onClick = {
                clipboard.setText(AnnotatedString(link))
                Toast.makeText(context, "Ссылка скопирована", Toast.LENGTH_SHORT).show()
            },
            size = 48.dp,
            shape = RoundedCornerShape(16.dp),
        ) {
            ComposableSingletonsLambda(4)(this, currentComposer, 0)
        }
        TextButton(onClick = { showDetails = true }) {
            Text("Подробности подключения", color = accent, fontSize = 14.sp)
        }
    }

    if (showDetails) {
        // With usePlatformDefaultWidth off, the dialog content sets its own width instead of the
        // platform's default dialog width.
        Dialog(onDismissRequest = { showDetails = false }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            ConnectionDetailsDialog(
                dark, { showDetails = false }, textColor, labelColor, cloudflare, poolSize, port, linkMode, accent,
                { mode -> scope.launch { AppSettingsProvider.get(context).edit { it[LINK_MODE] = mode } } },
                events,
            )()
        }
    }
    if (showInstructions) {
        InstructionsGlassDialog(dark, textColor, labelColor, accent) { showInstructions = false }
    }
}

/** Opens the proxy link in Telegram: through a chooser of the installed clients, or the system's handler of tg:// links. */
private fun openInTelegram(context: Context, link: String, mode: String) {
    // Any mode other than "link", including "packages", wraps the view intent in a chooser with no
    // title.
    val view = Intent(Intent.ACTION_VIEW, Uri.parse(link))
    val intent = if (mode == "link") view else Intent.createChooser(view, null)
    try {
        // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a context that is
        // not an Activity.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: Exception) {
        // Any exception from the launch, such as no app handling the intent, ends in this long
        // toast rather than a crash.
        Toast.makeText(context, "Telegram не найден: скопируйте ссылку", Toast.LENGTH_LONG).show()
    }
}

@Composable
private fun InstructionsGlassDialog(dark: Boolean, titleColor: Color, bodyColor: Color, accent: Color, onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        // The background is near-opaque (96% alpha): a dark fill in dark theme and white
        // otherwise, with the same 28dp corners as the card's shape.
        GlassCard(
            Modifier.fillMaxWidth().background((if (dark) Color(0xFF0D111C) else Color.White).copy(alpha = 0.96f), RoundedCornerShape(28.dp)),
            RoundedCornerShape(28.dp),
            PaddingValues(20.dp),
            Arrangement.spacedBy(14.dp),
        ) {
            InstructionsDialogContent(titleColor.value.toLong(), bodyColor.value.toLong(), accent.value.toLong(), onDismiss)
                .invoke(this, currentComposer, 0)
        }
    }
}
