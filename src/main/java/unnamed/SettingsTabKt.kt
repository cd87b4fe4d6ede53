/*
 * Builds a Compose settings screen that shows values read from SettingsViewModel flows, lets the
 * user edit local copies and writes every change back through viewModel.saveSettings.
 * showSettingsTab waits for isLoaded, then seeds one rememberSaveable state per setting from the
 * collected values. Each edit callback updates its state and calls restart, which cancels any save
 * still running and launches a new one carrying all twenty-one values. showPoolChip draws one
 * selectable button of the pool size row. showIpSetupDialog is a dialog of a switch and twelve
 * filtered address fields, driven wholly by its parameters, and generateRandomToken2 supplies
 * fresh values for the secret field.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.security.SecureRandom
import com.pellerio.proxy.ProxyService
import com.pellerio.proxy.R

// 16 random bytes as a lowercase hex string
fun generateRandomToken2(): String
  {
    val bytes = ByteArray(16)
    SecureRandom().nextBytes(bytes)
    // %02x formats a Byte as its unsigned two-digit form, so 10 becomes "0a" and -1 becomes "ff";
    // every byte gives exactly two characters, so the token is always 32 characters long.
    return bytes.joinToString("") { "%02x".format(it) }
  }

/**
 * Stateless dialog: every value it shows comes from its parameters and every edit is reported
 * through the matching callback, so the caller must store the new value and pass it back or the
 * field will not change. Address text is filtered before it reaches a callback, and the OK button
 * and an outside tap both just call onDismiss.
 */
@Composable
fun showIpSetupDialog(
  enabled: Boolean,
  onEnabledChange: (Boolean) -> Unit,
  dcIp1: String,
  onDcIp1Change: (String) -> Unit,
  dcIp2: String,
  onDcIp2Change: (String) -> Unit,
  dcIp3: String,
  onDcIp3Change: (String) -> Unit,
  dcIp4: String,
  onDcIp4Change: (String) -> Unit,
  dcIp5: String,
  onDcIp5Change: (String) -> Unit,
  dcIp6: String,
  onDcIp6Change: (String) -> Unit,
  dcIp7: String,
  onDcIp7Change: (String) -> Unit,
  dcIp8: String,
  onDcIp8Change: (String) -> Unit,
  dcIp9: String,
  onDcIp9Change: (String) -> Unit,
  dcIp10: String,
  onDcIp10Change: (String) -> Unit,
  dcIp11: String,
  onDcIp11Change: (String) -> Unit,
  dcIp12: String,
  onDcIp12Change: (String) -> Unit,
  onDismiss: () -> Unit,
): Unit
  {
    // Keeps only the characters of an IPv4 address before handing the text on
    val onIpInput: (String, (String) -> Unit) -> Unit = remember {
      { input, apply -> apply(input.filter { it.isDigit() || it == '.' }) }
    }
    // usePlatformDefaultWidth = false lets the Surface below fill the screen width minus its 16 dp
    // padding, instead of the platform's narrower default dialog width.
    Dialog(
      onDismissRequest = onDismiss,
      properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
      // The theme values are read inside the dialog content, and the nested field helper shares
      // them through its closure.
      val isDark = isTgGoDarkTheme()
      val accent = tgGoAccentColor()
      val textColor = tgGoTextColor()

      // Local helper capturing accent, textColor, isDark and onIpInput from the enclosing scope.
      // Each call draws a caption above a single-line numeric field whose input passes through
      // onIpInput, so typing "10.0.a1" reaches onValueChange as "10.0.1". The filter only removes
      // characters and does not check how many dots or digits remain.
      @Composable
      fun showDcInputField(
        label: String,
        value: String,
        onValueChange: (String) -> Unit,
      ) {
        Column(
          verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
          Text(
            text = label,
            color = accent,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodySmall
          )
          OutlinedTextField(
            value = value,
            onValueChange = { onIpInput(it, onValueChange) },
            modifier = Modifier.fillMaxWidth().height(52.dp),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            shape = RoundedCornerShape(24.dp),
            colors = OutlinedTextFieldDefaults.colors(
              focusedTextColor = textColor,
              unfocusedTextColor = textColor,
              cursorColor = accent,
              focusedBorderColor = accent,
              unfocusedBorderColor = if (isDark) {
                // In dark theme the idle border is a faint white and in light theme a faded
                // accent, so the outline stays visible on either background.
                Color.White.copy(alpha = 0.16f)
              } else {
                accent.copy(alpha = 0.25f)
              }
            )
          )
        }
      }

      Surface(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        shape = RoundedCornerShape(28.dp)
      ) {
        // The column scrolls because the switch, twelve fields and the button can be taller than
        // the screen.
        Column(
          modifier = Modifier.padding(20.dp).verticalScroll(rememberScrollState()),
          verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
          // Toggling only calls onEnabledChange; the switch stays in its old position until the
          // caller passes the new enabled value back.
          Switch(
            checked = enabled,
            onCheckedChange = onEnabledChange
          )
          // Each label, value and callback trio is wired by hand, so the field for DC n only ever
          // reports to onDcIpnChange.
          showDcInputField("DC 1", dcIp1, onDcIp1Change)
          showDcInputField("DC 2", dcIp2, onDcIp2Change)
          showDcInputField("DC 3", dcIp3, onDcIp3Change)
          showDcInputField("DC 4", dcIp4, onDcIp4Change)
          showDcInputField("DC 5", dcIp5, onDcIp5Change)
          showDcInputField("DC 6", dcIp6, onDcIp6Change)
          showDcInputField("DC 7", dcIp7, onDcIp7Change)
          showDcInputField("DC 8", dcIp8, onDcIp8Change)
          showDcInputField("DC 9", dcIp9, onDcIp9Change)
          showDcInputField("DC 10", dcIp10, onDcIp10Change)
          showDcInputField("DC 11", dcIp11, onDcIp11Change)
          showDcInputField("DC 12", dcIp12, onDcIp12Change)
          // OK closes through the same onDismiss as tapping outside; there is no separate save
          // step here, since every edit was already reported.
          TextButton(
            onClick = onDismiss,
            modifier = Modifier.align(Alignment.End)
          ) {
            Text(
              text = stringResource(android.R.string.ok),
              color = accent
            )
          }
        }
      }
    }
  }

/**
 * One chip of a selectable row. The caller decides selection and supplies the click handler, while
 * this function only picks colours from selected and the theme.
 */
@Composable
fun showPoolChip(
  text: String,
  selected: Boolean,
  enabled: Boolean,
  modifier: Modifier,
  onClick: () -> Unit,
): Unit
{
  val isDark = isTgGoDarkTheme()
  val accent = tgGoAccentColor()
  val idleBackground = Color.White.copy(alpha = if (isDark) 0.06f else 0.55f)
  // Selection wins over theme: a selected chip gets a bright white border in both themes.
  // Otherwise dark theme uses a faint white and light theme a faded outline colour.
  val borderColor = when {
    selected -> Color.White.copy(alpha = 0.35f)
    isDark -> Color.White.copy(alpha = 0.14f)
    else -> ColorPalette.outline.copy(alpha = 0.24f)
  }
  // Selected content sits on the accent container, so it uses onAccent in dark theme and plain
  // white in light theme; unselected content uses the normal text colour.
  val contentColor = if (selected) {
    if (isDark) ColorPalette.onAccent else Color.White
  } else {
    tgGoTextColor()
  }
  Button(
    onClick = onClick,
    modifier = modifier.height(48.dp),
    enabled = enabled,
    shape = RoundedCornerShape(18.dp),
    colors = ButtonDefaults.buttonColors(
      containerColor = if (selected) accent else idleBackground,
      contentColor = contentColor
    ),
    border = BorderStroke(1.dp, borderColor)
  ) {
    Text(
      text = text,
      fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium
    )
  }
}

/**
 * Entry point of the tab. It composes a spinner until the view model reports isLoaded, then the
 * editable form. All persistence goes through viewModel.saveSettings and viewModel.setThemeMode,
 * and the address and port fields lock while ProxyService.isRunning is true.
 */
@Composable
fun showSettingsTab(
  viewModel: SettingsViewModel,
): Unit
  {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // isRunning is collected without an initial value. The flows below each take one, and those
    // defaults are shown only until each flow first emits.
    val isRunning by ProxyService.isRunning.collectAsState()
    val isLoaded by viewModel.isLoaded.collectAsState(false)
    val savedIpSetupEnabled by viewModel.ipSetupEnabled.collectAsState(false)
    val savedDcFallbackEnabled by viewModel.dcFallbackEnabled.collectAsState(true)
    val savedDcIp1 by viewModel.dcIp1.collectAsState("")
    val savedDcIp2 by viewModel.dcIp2.collectAsState("149.154.167.220")
    val savedDcIp3 by viewModel.dcIp3.collectAsState("")
    val savedDcIp4 by viewModel.dcIp4.collectAsState("149.154.167.220")
    val savedDcIp5 by viewModel.dcIp5.collectAsState("")
    val savedDcIp6 by viewModel.dcIp6.collectAsState("")
    val savedDcIp7 by viewModel.dcIp7.collectAsState("")
    val savedDcIp8 by viewModel.dcIp8.collectAsState("")
    val savedDcIp9 by viewModel.dcIp9.collectAsState("")
    val savedDcIp10 by viewModel.dcIp10.collectAsState("")
    val savedDcIp11 by viewModel.dcIp11.collectAsState("")
    val savedDcIp12 by viewModel.dcIp12.collectAsState("")
    val savedListenPort by viewModel.listenPort.collectAsState("1443")
    val savedListenAddress by viewModel.listenAddress.collectAsState("127.0.0.1")
    val savedPoolSize by viewModel.poolSize.collectAsState(4)
    val savedKeepAlive by viewModel.keepAlive.collectAsState(true)
    val savedIpv6Enabled by viewModel.ipv6Enabled.collectAsState(false)
    val savedProxySecret by viewModel.proxySecret.collectAsState("")
    val tokenSaved by viewModel.tokenSaved.collectAsState(false)
    // proxyToken starts as the "LOADING" sentinel, which the token field below treats as not yet
    // read.
    val proxyToken by viewModel.proxyToken.collectAsState("LOADING")
    // The State object is kept as well as its value, so it can be handed unchanged to
    // ThemeModeSelector.
    val themeModeState = viewModel.themeMode.collectAsState("dark")
    val themeMode by themeModeState
    // All collectAsState calls come before this early return, so they run on every composition.
    // The editable states below are created only once isLoaded is true, so their first values come
    // from what has been collected by then.
    if (!isLoaded) {
      Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
      ) {
        CircularProgressIndicator(
          modifier = Modifier.size(24.dp),
          color = MaterialTheme.colorScheme.primary,
          strokeWidth = 2.dp
        )
      }
      return
    }
    // Each rememberSaveable is keyed by its stored value. When the flow emits a different value,
    // the local copy is discarded and re-seeded from it; otherwise the local copy, including
    // unsaved typing, survives recomposition and configuration changes. For example, if
    // listenPort's flow changes from "1443" to "8443", the field shows "8443" even if the user had
    // typed something else.
    var dcFallbackEnabled by rememberSaveable(savedDcFallbackEnabled) { mutableStateOf(savedDcFallbackEnabled) }
    var ipSetupEnabled by rememberSaveable(savedIpSetupEnabled) { mutableStateOf(savedIpSetupEnabled) }
    var dcIp1 by rememberSaveable(savedDcIp1) { mutableStateOf(savedDcIp1) }
    var dcIp2 by rememberSaveable(savedDcIp2) { mutableStateOf(savedDcIp2) }
    var dcIp3 by rememberSaveable(savedDcIp3) { mutableStateOf(savedDcIp3) }
    var dcIp4 by rememberSaveable(savedDcIp4) { mutableStateOf(savedDcIp4) }
    var dcIp5 by rememberSaveable(savedDcIp5) { mutableStateOf(savedDcIp5) }
    var dcIp6 by rememberSaveable(savedDcIp6) { mutableStateOf(savedDcIp6) }
    var dcIp7 by rememberSaveable(savedDcIp7) { mutableStateOf(savedDcIp7) }
    var dcIp8 by rememberSaveable(savedDcIp8) { mutableStateOf(savedDcIp8) }
    var dcIp9 by rememberSaveable(savedDcIp9) { mutableStateOf(savedDcIp9) }
    var dcIp10 by rememberSaveable(savedDcIp10) { mutableStateOf(savedDcIp10) }
    var dcIp11 by rememberSaveable(savedDcIp11) { mutableStateOf(savedDcIp11) }
    var dcIp12 by rememberSaveable(savedDcIp12) { mutableStateOf(savedDcIp12) }
    var listenPort by rememberSaveable(savedListenPort) { mutableStateOf(savedListenPort) }
    var listenAddress by rememberSaveable(savedListenAddress) { mutableStateOf(savedListenAddress) }
    // mutableIntStateOf keeps the Int unboxed; poolSize is compared with the chip values 2, 4, 6
    // and 8 below.
    var poolSize by rememberSaveable(savedPoolSize) { mutableIntStateOf(savedPoolSize) }
    var keepAlive by rememberSaveable(savedKeepAlive) { mutableStateOf(savedKeepAlive) }
    var ipv6Enabled by rememberSaveable(savedIpv6Enabled) { mutableStateOf(savedIpv6Enabled) }
    var proxySecret by rememberSaveable(savedProxySecret) { mutableStateOf(savedProxySecret) }
    // "LOADING" is the placeholder until the stored token has been read
    var tokenInput by remember(proxyToken) {
      // Keyed on proxyToken, so any new token replaces whatever the user typed; while the sentinel
      // is present, the field starts empty.
      mutableStateOf(if (proxyToken == "LOADING") "" else proxyToken)
    }
    // Runs again for each new proxyToken and copies any real token into tokenInput. The sentinel
    // is skipped, so the empty field is kept while loading.
    LaunchedEffect(proxyToken) {
      if (proxyToken != "LOADING") {
        tokenInput = proxyToken
      }
    }
    // Holds the latest save coroutine. Plain remember is used because a Job cannot go into saved
    // instance state, so the reference does not survive recreation.
    var saveJob by remember { mutableStateOf<Job?>(null) }
    var ipDialogVisible by rememberSaveable { mutableStateOf(false) }
    val scrollState = rememberScrollState()

    // Cancels a pending save and starts a new one with the current values
    fun restart() {
      // Cancellation is cooperative: a previous save that is suspended stops at its next
      // suspension point, while one that has already finished is unaffected.
      saveJob?.cancel()
      saveJob = scope.launch {
        // The values are read from the state delegates when the coroutine body runs. Every caller
        // sets its state before calling restart, so the new value is included. All arguments are
        // positional, so their order must match saveSettings' parameter order.
        viewModel.saveSettings(
          dcFallbackEnabled,
          ipSetupEnabled,
          dcIp1,
          dcIp2,
          dcIp3,
          dcIp4,
          dcIp5,
          dcIp6,
          dcIp7,
          dcIp8,
          dcIp9,
          dcIp10,
          dcIp11,
          dcIp12,
          listenPort,
          listenAddress,
          poolSize,
          keepAlive,
          ipv6Enabled,
          proxySecret,
          tokenInput
        )
      }
    }

    if (ipDialogVisible) {
      // Dialog edits go through the same path as the main fields, so every keystroke or toggle
      // starts a save.
      // The dialog card (IpSetupDialogContent): DC1-5, DC203 and the media DCs in the store's order,
      // the experimental switch (ipSetupEnabled) and a save button that closes it.
      Dialog(
        onDismissRequest = { ipDialogVisible = false },
        properties = DialogProperties(usePlatformDefaultWidth = false)
      ) {
        // IpSetupDialogContent(...) returns a composable function that the trailing () invokes at
        // once. Its positional arguments are: the dismiss lambda, ipSetupEnabled, twelve value and
        // callback pairs, the cast LambdaDispatcher and the switch callback.
        IpSetupDialogContent(
          { ipDialogVisible = false },
          ipSetupEnabled,
          dcIp1, { dcIp1 = it; restart() },
          dcIp2, { dcIp2 = it; restart() },
          dcIp3, { dcIp3 = it; restart() },
          dcIp4, { dcIp4 = it; restart() },
          dcIp5, { dcIp5 = it; restart() },
          dcIp6, { dcIp6 = it; restart() },
          dcIp7, { dcIp7 = it; restart() },
          dcIp8, { dcIp8 = it; restart() },
          dcIp9, { dcIp9 = it; restart() },
          dcIp10, { dcIp10 = it; restart() },
          dcIp11, { dcIp11 = it; restart() },
          dcIp12, { dcIp12 = it; restart() },
          // LambdaDispatcher's digit filter: only the characters of an IPv4 address are handed on
          @Suppress("UNCHECKED_CAST") (LambdaDispatcher(11) as (String, (String) -> Unit) -> Unit),
          { ipSetupEnabled = it; restart() }
        )()
      }
    }
    // The theme colours are read after the dialog branch and shared by the header and the cards
    // below.
    val isDark = isTgGoDarkTheme()
    val textColor = tgGoTextColor()
    val secondaryTextColor = tgGoSecondaryTextColor()
    val accent = tgGoAccentColor()
    // The card background and border are also reused for the theme switch's unchecked track and
    // border.
    val cardBackground = Color.White.copy(alpha = if (isDark) 0.05f else 0.55f)
    val cardBorder = if (isDark) {
      Color.White.copy(alpha = 0.14f)
    } else {
      ColorPalette.outline.copy(alpha = 0.24f)
    }
    // One scrolling column holds the header and three cards; scrollState is remembered, so the
    // scroll position survives recomposition.
    Column(
      modifier = Modifier
        .fillMaxSize()
        .verticalScroll(scrollState)
        .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 12.dp)
    ) {
      Row(
        modifier = Modifier.fillMaxWidth().heightIn(min = 44.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
      ) {
        Text(
          text = stringResource(R.string.settings),
          color = textColor,
          fontSize = 30.sp,
          fontWeight = FontWeight.Bold,
          letterSpacing = (-0.5).sp
        )
        // A 999 dp corner radius is larger than half the badge height, so the shape rounds into a
        // pill whatever the text width.
        Row(
          modifier = Modifier
            .clip(RoundedCornerShape(999.dp))
            .background(accent.copy(alpha = 0.14f))
            .border(1.dp, accent.copy(alpha = 0.28f), RoundedCornerShape(999.dp))
            .padding(horizontal = 12.dp, vertical = 5.dp),
          horizontalArrangement = Arrangement.spacedBy(6.dp),
          verticalAlignment = Alignment.CenterVertically
        ) {
          Image(
            painter = painterResource(R.drawable.ic_bird),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(accent)
          )
          Text(
            text = "Most Free",
            color = accent,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold
          )
        }
      }
      Spacer(Modifier.height(14.dp))
      SettingsCard {
        Column(
          verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
          // Address and port are disabled while the proxy runs. The other fields stay editable and
          // keep saving, so changes to them are still stored while it runs.
          OutlinedTextField(
            value = listenAddress,
            onValueChange = { listenAddress = it; restart() },
            modifier = Modifier.fillMaxWidth(),
            enabled = !isRunning,
            singleLine = true
          )
          // The number keyboard only affects the keyboard shown. The text itself is not filtered,
          // so any string typed or pasted is saved as the port.
          OutlinedTextField(
            value = listenPort,
            onValueChange = { listenPort = it; restart() },
            modifier = Modifier.fillMaxWidth(),
            enabled = !isRunning,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
          )
          Switch(
            checked = dcFallbackEnabled,
            onCheckedChange = { dcFallbackEnabled = it; restart() }
          )
          Switch(
            checked = keepAlive,
            onCheckedChange = { keepAlive = it; restart() }
          )
          Switch(
            checked = ipv6Enabled,
            onCheckedChange = { ipv6Enabled = it; restart() }
          )
          Row(
            verticalAlignment = Alignment.CenterVertically
          ) {
            OutlinedTextField(
              value = proxySecret,
              onValueChange = { proxySecret = it; restart() },
              modifier = Modifier.weight(1f),
              singleLine = true
            )
            // Refresh replaces the secret with a new 32-character hex value from
            // generateRandomToken2 and saves it at once.
            IconButton(
              onClick = { proxySecret = generateRandomToken2(); restart() }
            ) {
              Icon(Icons.Filled.Refresh, contentDescription = null, tint = accent)
            }
          }
          Row(
            verticalAlignment = Alignment.CenterVertically
          ) {
            // Edits to tokenInput are saved immediately, but a new proxyToken emission overwrites
            // them through the keyed remember and the effect above.
            OutlinedTextField(
              value = tokenInput,
              onValueChange = { tokenInput = it; restart() },
              modifier = Modifier.weight(1f),
              singleLine = true
            )
            // The check mark depends only on tokenSaved from the view model, not on whether
            // tokenInput matches the stored token.
            if (tokenSaved) {
              Icon(Icons.Filled.Check, contentDescription = null, tint = accent)
            }
          }
          // Only sets ipDialogVisible; the dialog branch above composes on the next recomposition.
          TextButton(
            onClick = { ipDialogVisible = true },
            modifier = Modifier.align(Alignment.End)
          ) {
            Icon(Icons.Filled.Settings, contentDescription = null, tint = accent)
          }
        }
      }
      Spacer(Modifier.height(12.dp))
      SettingsCard {
        // The pool size chips: the number of WebSockets kept ready, saved like the other fields.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
          // A chip is selected only when poolSize equals its number, so a stored size such as 5
          // shows no chip selected until the user picks one. Clicking a chip sets poolSize and
          // saves, and every chip is passed enabled = true.
          listOf(2, 4, 6, 8).forEach { size ->
            showPoolChip(size.toString(), poolSize == size, true, Modifier.weight(1f)) { poolSize = size; restart() }
          }
        }
      }
      Spacer(Modifier.height(12.dp))
      SettingsCard {
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.CenterVertically
        ) {
          // Shows the raw stored mode string, which is "dark" until the flow emits.
          Text(
            text = themeMode,
            color = secondaryTextColor
          )
          // The switch takes checked from the stored value and writes through setThemeMode rather
          // than restart, so the theme is saved apart from the other settings. The switch flips
          // only after the flow emits the new mode. Any value other than "dark" shows it
          // unchecked; turning it on writes "dark" and turning it off writes "light".
          Switch(
            checked = themeMode == "dark",
            onCheckedChange = { dark ->
              scope.launch { viewModel.setThemeMode(if (dark) "dark" else "light") }
            },
            colors = SwitchDefaults.colors(
              checkedTrackColor = accent,
              uncheckedTrackColor = cardBackground,
              uncheckedBorderColor = cardBorder
            )
          )
        }
        // The mode selector (system, light, dark) saves through the same store.
        ThemeModeSelector(scope, viewModel, accent, cardBackground, isDark, textColor, cardBorder, themeModeState)(this)
      }
      Spacer(Modifier.height(12.dp))
    }
  }
