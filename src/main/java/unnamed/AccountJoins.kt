/*
 * Names that the Account tab's files call, joined to the real Compose APIs in the one pattern of
 * ComposeJoins.kt, plus the tab's small missing pieces: FAQ entries, the FAQ answer and toggle,
 * the key/value row and the remaining-time text.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(InternalComposeApi::class)

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** One FAQ question and its answer (AccountTabKt.faqEntries). */
data class FaqEntry(val question: String, val answer: String)

/** Opens the entry at [index], or closes it when it is the open one. */
class FaqToggleClick(private val isExpanded: Boolean, private val index: Int, private val expandedIndex: MutableState<Int?>) :
    Function0<Unit> {
    override fun invoke() {
        expandedIndex.value = if (isExpanded) null else index
    }
}

/** The answer under an open FAQ question, set off by a divider. */
@Composable
fun FaqAnswerContent(isDark: Boolean, entry: FaqEntry, color: Color) {
    Column {
        HorizontalDivider(
            Modifier.padding(vertical = 10.dp),
            color = if (isDark) Color.White.copy(alpha = 0.06f) else Color.Black.copy(alpha = 0.06f),
        )
        Text(entry.answer, color = color, fontSize = 13.sp, lineHeight = 19.sp)
    }
}

/** "N дн. M ч.": the time left in whole days and hours. */
fun CheckBox(days: Int, hours: Int): String = "$days дн. $hours ч."

@Composable
fun KeyValue(key: String, value: String, textColor: Color, valueColor: Color) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(key, color = textColor, fontSize = 13.sp)
        Text(value, color = valueColor, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    }
}

/** The padding that keeps a tab's last item clear of the system navigation bar. */
@Composable
fun contentPadding(): PaddingValues = WindowInsets.navigationBars.asPaddingValues()

/** A tab's page: scrolls vertically, with [padding] inside the scrolled content. */
@Composable
fun Modifier.padded(padding: PaddingValues): Modifier = verticalScroll(rememberScrollState()).padding(padding)

/** The access buttons of AccountStatus: trial (ComposableSingletonsLambda 0) and expired (1). */
object ButtonStyles {
    @JvmField val trialContent: (RowScope, Composer, Int) -> Unit = ComposableSingletonsLambda(0)
    @JvmField val expiredContent: (RowScope, Composer, Int) -> Unit = ComposableSingletonsLambda(1)
}

/** ComposeNodeHelper for callers that hold the composer itself (an Updater wraps it). */
object SharedHelpers {
    fun setRowPolicy(node: ComposeUiNode.Companion, composer: Composer, policy: MeasurePolicy, composer2: Composer, locals: CompositionLocalMap) =
        ComposeNodeHelper.initBoxNode(node, Updater(composer), policy, Updater(composer2), locals)

    fun setBoxPolicy(node: ComposeUiNode.Companion, composer: Composer, policy: MeasurePolicy, composer2: Composer, locals: CompositionLocalMap) =
        setRowPolicy(node, composer, policy, composer2, locals)

    fun setColumnPolicy(node: ComposeUiNode.Companion, composer: Composer, policy: MeasurePolicy, composer2: Composer, locals: CompositionLocalMap) =
        setRowPolicy(node, composer, policy, composer2, locals)

    fun applyCompositeKeyHash(hash: Int, composer: Composer, hash2: Int, setter: (ComposeUiNode, Int) -> Unit) =
        ComposeNodeHelper.setCompositeKey(hash, Updater(composer), hash2, setter)

    fun setCompositeKeyHash(hash: Int, composer: Composer, hash2: Int, setter: (ComposeUiNode, Int) -> Unit) =
        applyCompositeKeyHash(hash, composer, hash2, setter)

    fun setModifierWithSp(node: ComposeUiNode.Companion, composer: Composer, modifier: Modifier, sp: Int) =
        ComposeNodeHelper.applyModifierSp(node, Updater(composer), modifier, sp)

    fun concat(first: String, second: String) = first + second
}

/** Box's measure policy and an empty Box for compiled-form callers. */
object BoxLayout {
    fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean) =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)

    fun box(modifier: Modifier, composer: Composer, changed: Int) = runComposable(composer) { Box(modifier) }
}

/** Icon caches filled on first use by the account cards. */
object PersonIconCache { @JvmField var icon: ImageVector? = null }
object VerifiedIcon { @JvmField var cached: ImageVector? = null }
object AccessTimeIcon { @JvmField var cached: ImageVector? = null }
object AllInclusiveIcon { @JvmField var cached: ImageVector? = null }
object HourglassTopIcon { @JvmField var cached: ImageVector? = null }
