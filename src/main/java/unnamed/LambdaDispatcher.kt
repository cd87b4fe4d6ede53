/*
 * Implements one two-argument function type whose body is chosen by the byte kind, so a single
 * class can act as a coroutine-context fold step, a composable content block or a text filter.
 * Kinds 0 and 10 are fold steps over CoroutineContext elements, and the else branch filters a
 * string and hands the result to a callback. Kinds 1 to 9 take a Composer and its change flags.
 * Most of them draw an icon, while kind 7 builds the main screen: it remembers a DataStore holder,
 * collects several flows as state, launches four keyed effects and hosts ProxyScreenContent inside
 * AppSurface. Every composable kind follows the same pattern: skip when allowed, otherwise run the
 * body between trace start and end markers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package unnamed

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.pellerio.proxy.ProxyService
import com.pellerio.proxy.api.AuthManager
import com.pellerio.proxy.api.AuthState
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

// One two-argument function object whose behaviour is chosen by [kind].
class LambdaDispatcher(val kind: Byte) : Function2<Any?, Any?, Any?> {
    /**
     * Unchecked casts are needed because both parameters arrive as Any? and each branch casts them
     * to the types its kind expects; passing the wrong types for a kind throws ClassCastException
     * at the first cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Dispatch goes through kind.toInt(), so any byte outside 0 to 10, negative values
        // included, falls to the else branch instead of failing.
        return when (kind.toInt()) {
            0 -> {
                // Joins context elements into a readable list.
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // Called once per element with the previous result as acc, starting from an empty
                // string: "" and element A give "A", then "A" and B give "A, B", so no leading
                // separator appears.
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            // Kinds 1 to 4 share one icon body and differ only in trace keys: 1 and 3 draw the
            // outlined Email icon, and 2 and 4 draw the outlined Lock icon.
            1 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // When the low two bits of changed equal 2 and the composer reports it may skip,
                // the group is skipped and its previous output kept; otherwise the body runs.
                // Every composable kind below repeats this test.
                if (changed and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The trace start and its matching end each check isTraceInProgress, so when
                    // no trace is being recorded the body runs with no trace calls at all.
                    if (isTraceInProgress()) {
                        traceEventStart(1837285558, changed, -1, "com.pellerio.proxy.ui.auth.ComposableSingletons\$AuthScreensKt.lambda\$1837285558.<anonymous> (AuthScreens.kt:143)")
                    }
                    IconComposables.IconComposable(Icons.Outlined.Email, null, null, 0L, composer, 48, 12)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                Unit
            }
            2 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (changed and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-956868129, changed, -1, "com.pellerio.proxy.ui.auth.ComposableSingletons\$AuthScreensKt.lambda\$-956868129.<anonymous> (AuthScreens.kt:152)")
                    }
                    IconComposables.IconComposable(Icons.Outlined.Lock, null, null, 0L, composer, 48, 12)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                Unit
            }
            3 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (changed and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(2126778944, changed, -1, "com.pellerio.proxy.ui.auth.ComposableSingletons\$AuthScreensKt.lambda\$2126778944.<anonymous> (AuthScreens.kt:313)")
                    }
                    IconComposables.IconComposable(Icons.Outlined.Email, null, null, 0L, composer, 48, 12)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                Unit
            }
            4 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (changed and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-2039513993, changed, -1, "com.pellerio.proxy.ui.auth.ComposableSingletons\$AuthScreensKt.lambda\$-2039513993.<anonymous> (AuthScreens.kt:322)")
                    }
                    IconComposables.IconComposable(Icons.Outlined.Lock, null, null, 0L, composer, 48, 12)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                Unit
            }
            5 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (changed and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1697469240, changed, -1, "com.pellerio.proxy.ui.auth.ComposableSingletons\$AuthScreensKt.lambda\$1697469240.<anonymous> (AuthScreens.kt:339)")
                    }
                    // Builds the check mark icon once and caches it.
                    var icon = CheckMarkIconCache.cachedIcon
                    // While the cache is null, each call builds the vector and stores it; later
                    // calls reuse the same ImageVector instead of rebuilding the path.
                    if (icon == null) {
                        // The default size is 24 by 24 dp over a 24 by 24 viewport, so at default
                        // size one path unit maps to one dp.
                        val builder = ImageVector.Builder("Filled.Check", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false)
                        val defaultFillType = DefaultFillType
                        val color = SolidColor(Color.Black)
                        val butt = StrokeCap.Butt
                        val bevel = StrokeJoin.Bevel
                        // The icon is one closed outline filled with solid black and has no
                        // stroke, so the cap, join and miter values passed below have no visible
                        // effect while stroke is null.
                        val path = PathBuilder()
                        path.moveTo(9.0f, 16.17f)
                        path.lineTo(4.83f, 12.0f)
                        path.lineToRelative(-1.42f, 1.41f)
                        path.lineTo(9.0f, 19.0f)
                        path.lineTo(21.0f, 7.0f)
                        path.lineToRelative(-1.41f, -1.41f)
                        path.close()
                        // addPath returns the builder, so build() turns the single path into the
                        // ImageVector that is cached and drawn.
                        icon = builder.addPath(
                            pathData = path.nodes,
                            pathFillType = defaultFillType,
                            name = "",
                            fill = color,
                            fillAlpha = 1.0f,
                            stroke = null,
                            strokeAlpha = 1.0f,
                            strokeLineWidth = 1.0f,
                            strokeLineCap = butt,
                            strokeLineJoin = bevel,
                            strokeLineMiter = 1.0f
                        ).build()
                        CheckMarkIconCache.cachedIcon = icon
                    }
                    IconComposables.IconComposable(icon, null, null, 0L, composer, 48, 12)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                Unit
            }
            6 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (changed and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-282206652, changed, -1, "com.pellerio.proxy.ui.auth.ComposableSingletons\$AuthScreensKt.lambda\$-282206652.<anonymous> (AuthScreens.kt:521)")
                    }
                    // Builds the PIN icon once and caches it.
                    var icon = VectorIcons.cachedIcon
                    // This is the same lazy build as kind 5, but the cache lives in VectorIcons
                    // and the path holds four closed subpaths, each begun by moveTo, all drawn
                    // with the same black fill.
                    if (icon == null) {
                        val builder = ImageVector.Builder("Filled.Pin", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false)
                        val defaultFillType = DefaultFillType
                        val color = SolidColor(Color.Black)
                        val butt = StrokeCap.Butt
                        val bevel = StrokeJoin.Bevel
                        val path = PathBuilder()
                        path.moveTo(20.0f, 4.0f)
                        path.horizontalLineTo(4.0f)
                        path.curveTo(2.9f, 4.0f, 2.0f, 4.9f, 2.0f, 6.0f)
                        path.verticalLineToRelative(12.0f)
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.horizontalLineToRelative(16.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.verticalLineTo(6.0f)
                        path.curveTo(22.0f, 4.9f, 21.1f, 4.0f, 20.0f, 4.0f)
                        path.close()
                        path.moveTo(7.64f, 15.0f)
                        path.horizontalLineTo(6.49f)
                        path.verticalLineToRelative(-4.5f)
                        path.lineToRelative(-0.9f, 0.66f)
                        path.lineToRelative(-0.58f, -0.89f)
                        path.lineTo(6.77f, 9.0f)
                        path.horizontalLineToRelative(0.87f)
                        path.verticalLineTo(15.0f)
                        path.close()
                        path.moveTo(13.5f, 15.0f)
                        path.horizontalLineTo(9.61f)
                        path.verticalLineToRelative(-1.02f)
                        path.curveToRelative(1.07f, -1.07f, 1.77f, -1.77f, 2.13f, -2.15f)
                        path.curveToRelative(0.4f, -0.42f, 0.54f, -0.69f, 0.54f, -1.06f)
                        path.curveToRelative(0.0f, -0.4f, -0.31f, -0.72f, -0.81f, -0.72f)
                        path.curveToRelative(-0.52f, 0.0f, -0.8f, 0.39f, -0.9f, 0.72f)
                        path.lineToRelative(-1.01f, -0.42f)
                        path.curveToRelative(0.01f, -0.02f, 0.18f, -0.76f, 1.0f, -1.15f)
                        path.curveToRelative(0.69f, -0.33f, 1.48f, -0.2f, 1.95f, 0.03f)
                        path.curveToRelative(0.86f, 0.44f, 0.91f, 1.24f, 0.91f, 1.48f)
                        path.curveToRelative(0.0f, 0.64f, -0.31f, 1.26f, -0.92f, 1.86f)
                        path.curveToRelative(-0.25f, 0.25f, -0.72f, 0.71f, -1.4f, 1.39f)
                        path.lineToRelative(0.03f, 0.05f)
                        path.horizontalLineToRelative(2.37f)
                        path.verticalLineTo(15.0f)
                        path.close()
                        path.moveTo(18.75f, 14.15f)
                        path.curveTo(18.67f, 14.28f, 18.19f, 15.0f, 16.99f, 15.0f)
                        path.curveToRelative(-0.04f, 0.0f, -1.6f, 0.08f, -2.05f, -1.51f)
                        path.lineToRelative(1.03f, -0.41f)
                        path.curveToRelative(0.03f, 0.1f, 0.19f, 0.86f, 1.02f, 0.86f)
                        path.curveToRelative(0.41f, 0.0f, 0.89f, -0.28f, 0.89f, -0.77f)
                        path.curveToRelative(0.0f, -0.55f, -0.48f, -0.79f, -1.04f, -0.79f)
                        path.horizontalLineToRelative(-0.5f)
                        path.verticalLineToRelative(-1.0f)
                        path.horizontalLineToRelative(0.46f)
                        path.curveToRelative(0.33f, 0.0f, 0.88f, -0.14f, 0.88f, -0.72f)
                        path.curveToRelative(0.0f, -0.39f, -0.31f, -0.65f, -0.75f, -0.65f)
                        path.curveToRelative(-0.5f, 0.0f, -0.74f, 0.32f, -0.85f, 0.64f)
                        path.lineToRelative(-0.99f, -0.41f)
                        path.curveTo(15.2f, 9.9f, 15.68f, 9.0f, 16.94f, 9.0f)
                        path.curveToRelative(1.09f, 0.0f, 1.54f, 0.64f, 1.62f, 0.75f)
                        path.curveToRelative(0.33f, 0.5f, 0.28f, 1.16f, 0.02f, 1.57f)
                        path.curveToRelative(-0.15f, 0.22f, -0.32f, 0.38f, -0.52f, 0.48f)
                        path.verticalLineToRelative(0.07f)
                        path.curveToRelative(0.28f, 0.11f, 0.51f, 0.28f, 0.68f, 0.52f)
                        path.curveTo(19.11f, 12.91f, 19.07f, 13.66f, 18.75f, 14.15f)
                        path.close()
                        icon = builder.addPath(
                            pathData = path.nodes,
                            pathFillType = defaultFillType,
                            name = "",
                            fill = color,
                            fillAlpha = 1.0f,
                            stroke = null,
                            strokeAlpha = 1.0f,
                            strokeLineWidth = 1.0f,
                            strokeLineCap = butt,
                            strokeLineJoin = bevel,
                            strokeLineMiter = 1.0f
                        ).build()
                        VectorIcons.cachedIcon = icon
                    }
                    // The cached or newly built icon is drawn the same way as in kinds 1 to 5.
                    IconComposables.IconComposable(icon, null, null, 0L, composer, 48, 12)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                Unit
            }
            7 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (changed and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1806199494, changed, -1, "com.pellerio.proxy.ComposableSingletons\$MainActivityKt.lambda\$-1806199494.<anonymous> (MainActivity.kt:118)")
                    }
                    // LocalContext is read first because DataStoreHolder needs it; the holder is
                    // created only when its slot is empty, so a later change of context does not
                    // replace it.
                    val context = composer.consume(LocalContext)
                    // Each rememberedValue and updateRememberedValue pair uses the next slot in
                    // order. The sequence of remembered values and changed checks in this branch
                    // must not be reordered or made conditional, or later reads would get another
                    // slot's value.
                    var holderSlot = composer.rememberedValue()
                    if (holderSlot === Composer.Empty) {
                        holderSlot = DataStoreHolder(context)
                        composer.updateRememberedValue(holderSlot)
                    }
                    val dataStoreHolder = holderSlot as DataStoreHolder
                    // state.value is later cast to String for AppSurface, so whatever darkMode
                    // emits must be a string.
                    val state = StateCollectors.collectAsStateWithInitial(dataStoreHolder.darkMode, "dark", composer)
                    val state1 = StateCollectors.collectAsState(ProxyService.isVerifiedRunning, composer)
                    var scopeSlot = composer.rememberedValue()
                    if (scopeSlot === Composer.Empty) {
                        // The scope is built from an empty context and wrapped in the canceller
                        // that rememberCoroutineScope also uses, and that canceller cancels the
                        // scope when its remembered slot is forgotten.
                        val scope: CoroutineScope = createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                        scopeSlot = CompositionScopedCoroutineScopeCanceller(scope)
                        composer.updateRememberedValue(scopeSlot)
                    }
                    (scopeSlot as CompositionScopedCoroutineScopeCanceller).coroutineScope
                    val state2 = StateCollectors.collectAsState(AuthManager.authState, composer)
                    val state3 = StateCollectors.collectAsState(ProxyService.isRunning, composer)
                    var flagSlot = composer.rememberedValue()
                    if (flagSlot === Composer.Empty) {
                        // Starts false and survives recomposition, and the same state object is
                        // handed to ProxyScreenContent.
                        flagSlot = mutableStateOf(false)
                        composer.updateRememberedValue(flagSlot)
                    }
                    val mutableBooleanState2 = flagSlot as MutableState<Boolean>
                    var startSlot = composer.rememberedValue()
                    if (startSlot === Composer.Empty) {
                        // MainStartupEffect is remembered once and launched with the key Unit, so
                        // it starts when this content enters composition and is not restarted by
                        // recomposition.
                        startSlot = MainStartupEffect()
                        composer.updateRememberedValue(startSlot)
                    }
                    runComposable(composer) { LaunchedEffect(Unit, startSlot as suspend CoroutineScope.() -> Unit) }
                    // authState and bl are read before the effect because they become its keys: a
                    // change in either cancels the running AuthStateEffect coroutine and starts a
                    // new one.
                    val authState = state2.value as AuthState
                    val bl = state3.value as Boolean
                    // The non-short-circuit or makes every changed call run on each pass and keep
                    // its slot position; with || a true first result would skip the later checks.
                    // The effect lambda is rebuilt when either state object or the context
                    // instance differs from the last pass.
                    val changedInvalid = composer.changed(state3) or composer.changed(state2) or composer.changedInstance(context)
                    var nextSlot = composer.rememberedValue()
                    if (changedInvalid || nextSlot === Composer.Empty) {
                        // The lambda captures the state objects rather than their current values,
                        // so AuthStateEffect reads them at the moment it runs.
                        val serviceEffect: suspend CoroutineScope.() -> Unit = { AuthStateEffect(0, state3, context, state2).run(this) }
                        composer.updateRememberedValue(serviceEffect)
                        nextSlot = serviceEffect
                    }
                    runComposable(composer) { LaunchedEffect(authState, bl, nextSlot as suspend CoroutineScope.() -> Unit) }
                    // The running flag is read again to key the login refresh effect, so
                    // LoginRefreshCoroutine is cancelled and restarted each time the flag flips,
                    // for example from false to true.
                    val dynamic = state3.value as Boolean
                    val runningChanged = composer.changed(state3)
                    var nextSlot2 = composer.rememberedValue()
                    if (runningChanged || nextSlot2 === Composer.Empty) {
                        nextSlot2 = LoginRefreshCoroutine(state3)
                        composer.updateRememberedValue(nextSlot2)
                    }
                    runComposable(composer) { LaunchedEffect(dynamic, nextSlot2 as suspend CoroutineScope.() -> Unit) }
                    // The DataStore effect is rebuilt and relaunched only when a different
                    // DataStoreHolder instance shows up; since the holder is remembered once, it
                    // normally launches once.
                    val forceDebugScope3 = composer.changedInstance(dataStoreHolder)
                    var rememberedValue4 = composer.rememberedValue()
                    if (forceDebugScope3 || rememberedValue4 === Composer.Empty) {
                        rememberedValue4 = DataStoreEffect(dataStoreHolder)
                        composer.updateRememberedValue(rememberedValue4)
                    }
                    runComposable(composer) { LaunchedEffect(dataStoreHolder, rememberedValue4 as suspend CoroutineScope.() -> Unit) }
                    // rememberComposableLambda under a fixed key keeps the same lambda instance
                    // across recompositions, while ProxyScreenContent holds the running state, the
                    // holder, the auth state and the shared flag state.
                    val content = composeValue(composer) {
                        rememberComposableLambda(1625202298, true, ProxyScreenContent(state1, dataStoreHolder, state2, mutableBooleanState2, 0.toByte()))
                    }
                    // AppSurface receives the theme string and draws the remembered content by
                    // calling it with the current composer and changed flags of 0.
                    runComposable(composer) { AppSurface(state.value as String, false) { content(currentComposer, 0) } }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                Unit
            }
            8 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (changed and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        // Kind 8 emits nothing between its trace markers, so it only takes part in
                        // skipping and tracing.
                        traceEventStart(1512401305, changed, -1, "com.pellerio.proxy.ComposableSingletons\$MainActivityKt.lambda\$1512401305.<anonymous> (MainActivity.kt:483)")
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                Unit
            }
            9 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (changed and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-355650350, changed, -1, "com.pellerio.proxy.ui.ComposableSingletons\$SettingsTabKt.lambda\$-355650350.<anonymous> (SettingsTab.kt:434)")
                    }
                    // This check mark comes from the material icons library, unlike kind 5, which
                    // builds and caches its own check vector.
                    val settingsIcon = Icons.Filled.Check
                    if (isTraceInProgress()) {
                        // The colour scheme read gets its own trace section, opened before and
                        // closed after the LocalColorScheme lookup, so it nests inside this kind's
                        // section.
                        traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)")
                    }
                    val colorScheme = composer.consume(LocalColorScheme)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    // Here the tint is the colour scheme's primary colour instead of the 0L used
                    // by the other icon kinds, and the last argument is 4 instead of 12.
                    IconComposables.IconComposable(settingsIcon, null, null, colorScheme.primary, composer, 48, 4)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                Unit
            }
            10 -> {
                // Adds an element to a context, keeping the continuation interceptor last.
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // result starts as the element alone, which is the answer when acc is empty or
                // holds only an element with the same key.
                var result: CoroutineContext = element
                // Removing the element's key first means an element with the same key already in
                // acc is replaced, not duplicated: acc holding Name("a") plus Name("b") gives just
                // Name("b").
                val removed = acc.minusKey(element.key)
                if (removed !== EmptyCoroutineContext) {
                    // Example: acc holds Job and a dispatcher, and element is a Name. removed
                    // still holds both, the dispatcher is found, left holds Job, and the result is
                    // Job, then Name, then the dispatcher, so the interceptor stays last.
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        result = removed + element
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        // If the interceptor was the only other element, the result is the element
                        // followed by the interceptor.
                        result = if (left === EmptyCoroutineContext) {
                            result + interceptor
                        } else {
                            left + element + interceptor
                        }
                    }
                }
                // The returned context becomes acc for the next element when this is used as a
                // fold step.
                result
            }
            else -> {
                // Keeps only digits and dots before passing the text on.
                val acc = p1 as String
                // block receives the filtered text even when nothing survives, so input "abc"
                // passes an empty string.
                val block = p2 as Function1<String, Unit>
                val builder = StringBuilder()
                for (ch in acc) {
                    // isDigit accepts Unicode digits, so digits from other scripts are kept too,
                    // and repeated dots are not collapsed: "v1.2-b3" becomes "1.23", and "1..2"
                    // stays "1..2".
                    if (ch.isDigit() || ch == '.') builder.append(ch)
                }
                block.invoke(builder.toString())
                Unit
            }
        }
    }
}
