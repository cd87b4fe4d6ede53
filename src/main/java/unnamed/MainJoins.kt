/*
 * Small pieces that MainContent and the Proxy tab's compiled-form parts name: the navigation items,
 * the instructions dialog's close icon, button label and steps.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A tab of the navigation bar. */
data class NavItem(val label: String, val icon: ImageVector)

/** The instructions dialog's button label ("Понятно", ComposableSingletonsLambda kind 5). */
object DialogContents {
    @JvmField val primaryButtonLabel: @Composable RowScope.() -> Unit = composableLambdaInstance(-1024562466, false, ComposableSingletonsLambda(5)).uncheckedAs()
}

/**
 * ScreenContent for compiled-form callers: the class's own Function3 bridge (a class implementing a
 * composable function type) takes (Object, Composer, int) and is not the interface's invoke.
 */
class ScreenContentLambda(private val color: Long, private val kind: Byte) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(scope: Any, composer: Composer, changed: Int) = runComposable(composer) { ScreenContent(color, kind)(scope) }
}

/** One numbered step of the instructions dialog, in compiled form. */
object ListHolder {
    @JvmStatic
    fun instructionStep(number: String, title: String, body: String, titleColor: Long, bodyColor: Long, accentColor: Long, composer: Composer, changed: Int) =
        runComposable(composer) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Box(Modifier.size(28.dp).background(colorOf(accentColor).copy(alpha = 0.2f), CircleShape), contentAlignment = Alignment.Center) {
                    Text(number, color = colorOf(accentColor), fontSize = 14.sp, fontWeight = FontWeight.Bold)
                }
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(title, color = colorOf(titleColor), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                    Text(body, color = colorOf(bodyColor), fontSize = 13.sp)
                }
            }
        }
}
