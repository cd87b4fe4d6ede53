/*
 * Builds the main screen. MainContent shows only the payment screen while its shared flag is set.
 * Otherwise it shows a Scaffold whose content, MainTabContent, receives the nav items, the tab
 * state holders, the header height and that flag. ProxyNavigationBar draws a rounded bar with one
 * icon per item and a sliding pill whose position is an Animatable in tab units. That position
 * springs to the selected tab or snaps along a swipe, and each icon's highlight, scale and tint
 * follow it rounded.
 */
@file:JvmName("MainActivityKt")

package unnamed

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonOutline
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import com.pellerio.proxy.R
import com.pellerio.proxy.api.UserDto
import kotlin.math.roundToInt

@Composable
fun MainContent(store: DataStoreHolder, dto: UserDto) {
    // Kept as the holder object as well as a delegate, so the same state can be handed to
    // MainTabContent and set from there.
    val paymentShown = remember { mutableStateOf(false) }
    var isPaymentShown by paymentShown
    
    // While set, only the payment screen is composed and the function returns here, so the state
    // remembered below leaves composition and starts from its initial values once onClose clears
    // the flag.
    if (isPaymentShown) {
        PaymentScreen(user = dto, onClose = { isPaymentShown = false })
        return
    }

    // The selected tab, 0 (Proxy) at first. It is saved across configuration changes, while
    // selectedIndex (the tab a swipe heads for, -1 for none) and scrollFraction are not.
    val mode         = rememberSaveable { mutableIntStateOf(0) }
    val selectedIndex = remember { mutableIntStateOf(-1) }
    val scrollFraction = remember { mutableFloatStateOf(0f) }
    val context      = LocalContext.current
    val density      = LocalDensity.current
    val scope        = rememberCoroutineScope()
    // Each store flow is read as Compose state holding the given initial value until its first
    // emission, so the first frames render without waiting on the store.
    val balance      = store.balance.collectAsState(initial = 0L)
    val name         = store.name.collectAsState(initial = "")
    val expiry       = store.expiry.collectAsState(initial = -1)
    val deadline     = store.deadline.collectAsState(initial = 0L)
    val user         = remember { mutableStateOf<UserDto?>(null) }

    // The prefix is stripped before one v is added, so 1.2.3 and v1.2.3 would both give v1.2.3;
    // remember computes it only once.
    val version = remember { "v${"1.2.3".removePrefix("v")}" }

    val balanceState = rememberUpdatedState(balance.value)
    val nameState    = rememberUpdatedState(name.value)

    // List order fixes the tab indices 0, 1 and 2 used by mode, selectedIndex and the navigation
    // bar.
    val items = listOf(
        NavItem(stringResource(R.string.nav_proxy),   Icons.Filled.VpnKey),
        NavItem(stringResource(R.string.settings), Icons.Filled.Tune),
        NavItem("\u041a\u0430\u0431\u0438\u043d\u0435\u0442", Icons.Filled.PersonOutline),
    )

    val safeTop      = WindowInsets.safeDrawing
    val statusHeight      = with(density) { safeTop.getTop(density).toDp() }
    // Example: a 24.dp top inset gives 120.dp, which the Scaffold content receives as the bare
    // number 120f through value.
    val headerHeight = 96.dp + statusHeight
    
    DisposableEffect(Unit) {
        onDispose { }
    }

    LaunchedEffect(expiry.value, deadline.value) {
    }

    // Bottom insets are left out here because the navigation bar pads itself for the bottom and
    // sides. The content (MainTabContent) takes mode as the selected tab and selectedIndex as the
    // pending one, -1 while no swipe is in progress; the payment flag opens the payment screen.
    Scaffold(
        contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top),
        containerColor      = Color.Transparent,
        contentColor        = Color.Transparent,
        content = { padding ->
            rememberComposableLambda(-398707325, true,
                MainTabContent(items, mode, selectedIndex, scrollFraction, headerHeight.value, store, dto, paymentShown)
            )(padding, currentComposer, 0)
        }
    )

    if (user.value != null) {
        ErrorReporter.fail()
    }
}

/**
 * The selected argument is the committed tab. Pending is the tab a swipe heads for, and any index
 * outside the list means none. ScrollFraction is how far the swipe has gone from selected toward
 * pending.
 */
@Composable
fun ProxyNavigationBar(
    list: List<NavItem>,
    selected: Int,
    pending: Int,
    scrollFraction: Float,
    onSelect: (Int) -> Unit,
    modifier: Modifier
) {
    val isDark        = GlassComponents.isDarkTheme()
    val containerColor = if (isDark) Color.White else ColorPalette.containerLight
    val iconInactive   = if (isDark) ColorPalette.iconDark.copy(alpha = 0.66f) else ColorPalette.iconInactiveLight
    val iconActive     = if (isDark) ColorPalette.iconActiveDark else Color.White.copy(alpha = 0.78f)
    val iconActiveBg   = if (isDark) ColorPalette.iconActiveDark.copy(alpha = 0.14f) else ColorPalette.accentLight.copy(alpha = 0.25f)
    val sheenColor     = if (isDark) ColorPalette.sheenDark else ColorPalette.accentLight.copy(alpha = 0.15f)
    val strokeColor    = if (isDark) ColorPalette.iconDark.copy(alpha = 0.18f) else ColorPalette.accentLight.copy(alpha = 0.30f)

    // Indicator position in tab units, so 1.5 lies halfway between the second and third tabs; the
    // initial selected value is used only on first composition, and reading value here recomposes
    // on each animation frame.
    val anim = remember { Animatable(selected.toFloat()) }
    val floatValue = anim.value

    // Settle the indicator on the selected tab when no swipe is in progress
    LaunchedEffect(selected, pending) {
        // Because this effect is also keyed on pending, it runs when a swipe ends and pending
        // leaves the list's range, springing the pill from wherever the swipe left it.
        if (pending !in list.indices) {
            anim.animateTo(selected.toFloat())
        }
    }

    // Follow the swipe towards the pending tab
    LaunchedEffect(selected, pending, scrollFraction) {
        // Example: selected 0, pending 2 and fraction 0.5 snap to 1.0, the middle tab. Snapping
        // keeps pace with each update and stops any running animateTo. When pending equals
        // selected neither effect runs.
        if (pending in list.indices && pending != selected) {
            anim.snapTo(selected + (pending - selected) * scrollFraction)
        }
    }

    // Pads for the bottom and side safe insets before the 20.dp and 14.dp margins, so the bar
    // clears the system navigation area.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom))
            .padding(horizontal = 20.dp, vertical = 14.dp)
    ) {
        // The background follows the clip so the fill takes the 32.dp rounded shape, and the 4.dp
        // inner padding sets the maxWidth used below.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .shadow(
                    24.dp,
                    RoundedCornerShape(32.dp),
                    spotColor = Color.Black.copy(alpha = if (isDark) 0.4f else 0.25f)
                )
                .clip(RoundedCornerShape(32.dp))
                .background(containerColor)
                .border(1.dp, strokeColor, RoundedCornerShape(32.dp))
                .padding(horizontal = 4.dp, vertical = 4.dp)
        ) {
            // Example: with 300.dp inside and three tabs, a segment is 100.dp, the pill 50.dp and
            // its offset 25.dp, so at position 1.0 the pill starts at 125.dp.
            val segmentWidth        = maxWidth / list.size
            val trackWidth          = segmentWidth * 0.5f
            // The pill is at most 50.dp wide and never wider than half a segment on narrow bars.
            val floatingPillWidth   = 50.dp.coerceAtMost(trackWidth)
            val floatingPillOffset  = (segmentWidth - floatingPillWidth) / 2
            
            val floatingTranslateX  = segmentWidth * floatValue + floatingPillOffset

            // Drawn before the Row so the icons sit on top. The one-colour horizontal gradient is
            // a flat tint, and the vertical gradient's three evenly spaced stops fade the sheen
            // out by mid-height.
            Box(
                modifier = Modifier
                    .offset(x = floatingTranslateX)
                    .width(floatingPillWidth)
                    .fillMaxHeight()
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(iconActiveBg, iconActiveBg)
                        ),
                        shape = RoundedCornerShape(24.dp)
                    )
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                sheenColor,
                                Color.Transparent,
                                Color.Transparent
                            )
                        ),
                        shape = RoundedCornerShape(24.dp)
                    )
                    .border(1.dp, strokeColor.copy(alpha = 0.6f), RoundedCornerShape(24.dp))
            )

            Row(modifier = Modifier.fillMaxSize()) {
                // The highlight follows the rounded indicator position, not selected, so mid-swipe
                // an icon lights up once the pill passes halfway: 0.6 rounds to 1.
                list.forEachIndexed { index, item ->
                    val isSelected = floatValue.roundToInt() == index

                    // Springs between 1.0 and 1.1 with a bouncy, low-stiffness spring, so the
                    // scale overshoots before settling.
                    val iconScale by animateFloatAsState(
                        targetValue   = if (isSelected) 1.1f else 1.0f,
                        animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessLow),
                        label         = "icon_scale"
                    )
                    val iconTint by animateColorAsState(
                        targetValue = if (isSelected) iconActive else iconInactive,
                        label       = "icon_tint"
                    )

                    // Weight 1f gives every tab an equal share, matching segmentWidth; the first
                    // tab's 4.dp start padding moves only its icon 2.dp right of the pill's
                    // centre.
                    Column(
                        modifier            = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .then(
                                if (index == 0) Modifier.padding(start = 4.dp)
                                else            Modifier
                            )
                            .clickable(interactionSource = null, indication = null) {
                                // Taps on the highlighted tab are dropped, even one the pill has
                                // only rounded onto mid-swipe; the null indication means no
                                // ripple.
                                if (!isSelected) onSelect(index)
                            }
                            .semantics {
                                role = Role.Tab
                                val desc = item.label
                                // Role Tab lets accessibility services announce the item as a tab,
                                // and the description is set only when the label is not empty.
                                if (desc.isNotEmpty()) contentDescription = desc
                            },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Scale is applied at draw time, so the 24.dp layout size stays fixed and
                        // neighbours don't shift when an icon grows.
                        Icon(
                            imageVector        = item.icon,
                            contentDescription = item.label,
                            tint               = iconTint,
                            modifier           = Modifier
                                .size(24.dp)
                                .scale(iconScale)
                        )
                    }
                }
            }
        }
    }
}
