// invalidApplier() is published API of the runtime but declared internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellerio.proxy.api.AuthManager
import com.pellerio.proxy.api.UserDto
import androidx.compose.foundation.layout.Arrangement

/**
 * Composable body packaged as a three-argument function object. The first argument is ignored. The
 * second must be a Composer and the third an Int of change flags, or the casts in invoke throw
 * ClassCastException. Every color field holds Color's packed ULong bits stored in a Long. The
 * trial counts are read only for an unpaid user with an active trial.
 */
class AccountCardContent(
    val backgroundColor: Long,
    val user: UserDto,
    val emailColor: Long,
    val trialHours: Int,
    val trialMinutes: Int,
    val deviceColor: Long,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Emits one row: a circular avatar on the left, then a column with the e-mail, a status pill
     * and the device line. Nodes open with startReusableNode and close with endNode in strict
     * nesting (row; box, closed; column; pill, closed; column closed; row closed), so any new
     * child must sit between the matching open and close.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        // When the masked change flags equal 16 and the composer allows skipping, the whole group
        // is skipped and the previous UI stays; otherwise everything below is emitted again.
        if (((changed and 0x11) == 16) && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Tracing brackets the body only while a trace is recording, and traceEventEnd at the
            // bottom must stay paired with this call.
            if (isTraceInProgress()) {
                traceEventStart(
                    -683482156,
                    changed,
                    -1,
                    "com.pellerio.proxy.ui.AccountTab.<anonymous>.<anonymous> (AccountTab.kt:118)"
                )
            }
            // Modifier is the empty starting chain for every modifier built below.
            val companion = Modifier
            val rowModifier = companion.fillMaxWidth(1.0f)
            val centerVertically = Alignment.CenterVertically
            AlignmentConstants.rowArrangement
            // Row children are spaced 16 dp apart and centered vertically, so the 56 dp avatar and
            // the text column line up on their midlines.
            val rowPolicy = RowHelper.rowMeasurePolicy(Arrangement.spacedBy(16.dp), centerVertically, composer, 54)

            // Row: avatar + account details
            val rowKeyHash = composer.compoundKeyHash
            // The key hash and locals are read before the node is opened, so they reflect this
            // row's position in the composition.
            val rowLocalMap = composer.currentCompositionLocalMap
            val rowMaterialized = composer.materialize(rowModifier)
            val rowConstructor = ComposeUiNode.Constructor
            // Nodes can only be created through an applier, and invalidApplier throws when none is
            // attached.
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a new ComposeUiNode is created; on recomposition the existing
            // node in this slot is reused.
            if (composer.inserting) {
                composer.createNode(rowConstructor)
            } else {
                composer.useNode()
            }
            val rowComposer = composer
            val rowSetKeyHash = SharedHelpers.setRowPolicy(ComposeUiNode, rowComposer, rowPolicy, rowComposer, rowLocalMap)
            // The composite key hash goes to the node only on insertion or when the hash
            // remembered in the slot table differs, so stable recompositions skip this call.
            if (rowComposer.inserting || rowComposer.rememberedValue() != rowKeyHash) {
                SharedHelpers.applyCompositeKeyHash(rowKeyHash, rowComposer, rowKeyHash, rowSetKeyHash)
            }
            // Updater.set writes the modifier only when it differs from the remembered one, which
            // avoids needless node updates.
            Updater<ComposeUiNode>(rowComposer).set(rowMaterialized, ComposeUiNode.SetModifier)

            // Avatar box
            val avatarSize = companion.size(56.dp)
            val circle = CornerFactory.circle
            val avatarClip = avatarSize.clip(circle)
            // The Long is taken as Color's packed bits, not as an ARGB Int, so it must already be
            // in Color's encoding.
            val accent = Color(backgroundColor.toULong())
            // Clip comes before background, so the 16% alpha fill stays inside the circle; the
            // border reuses the circle shape at 40% alpha of the same accent.
            val avatarModifier = avatarClip.background(accent.copy(alpha = 0.16f)).border(
                1.dp,
                accent.copy(alpha = 0.4f),
                circle
            )
            // Centers the single icon child inside the 56 dp avatar.
            val boxPolicy = BoxLayout.measurePolicy(Alignment.Center, false)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocalMap = composer.currentCompositionLocalMap
            val boxMaterialized = composer.materialize(avatarModifier)
            val boxConstructor = ComposeUiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(boxConstructor)
            } else {
                composer.useNode()
            }
            val boxComposer = composer
            val boxSetKeyHash = SharedHelpers.setBoxPolicy(ComposeUiNode, boxComposer, boxPolicy, boxComposer, boxLocalMap)
            if (boxComposer.inserting || boxComposer.rememberedValue() != boxKeyHash) {
                SharedHelpers.applyCompositeKeyHash(boxKeyHash, boxComposer, boxKeyHash, boxSetKeyHash)
            }
            Updater<ComposeUiNode>(boxComposer).set(boxMaterialized, ComposeUiNode.SetModifier)
            // The vector is built on the first call and kept in PersonIconCache, so later
            // compositions skip building the path.
            var personIcon = PersonIconCache.icon
            if (personIcon == null) {
                val builder = ImageVector.Builder(
                    "Filled.Person",
                    24.dp,
                    24.dp,
                    24.0f,
                    24.0f,
                    autoMirror = false
                )
                val fillType = DefaultFillType
                val fill = SolidColor(Color.Black)
                val cap = StrokeCap.Butt
                val join = StrokeJoin.Bevel
                val path = PathBuilder()
                // Head: the path starts at (12,12) and curves to (16,8). Reflected curves then run
                // through (12,4) and (8,8) back to (12,12). The result is a circle of radius 4
                // centered at (12,8) in the 24-unit viewport.
                path.moveTo(12.0f, 12.0f)
                path.curveToRelative(2.21f, 0.0f, 4.0f, -1.79f, 4.0f, -4.0f)
                path.reflectiveCurveToRelative(-1.79f, -4.0f, -4.0f, -4.0f)
                path.reflectiveCurveToRelative(-4.0f, 1.79f, -4.0f, 4.0f)
                path.reflectiveCurveToRelative(1.79f, 4.0f, 4.0f, 4.0f)
                path.close()
                // Shoulders: from (12,14) a curve goes to (4,18), then down to (4,20), across 16
                // units to (20,20), up to (20,18), and curves back to (12,14).
                path.moveTo(12.0f, 14.0f)
                path.curveToRelative(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f)
                path.verticalLineToRelative(2.0f)
                path.horizontalLineToRelative(16.0f)
                path.verticalLineToRelative(-2.0f)
                path.curveToRelative(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f)
                path.close()
                // Only the fill paints because the stroke is null, so the cap, join and width
                // values have no visible effect.
                personIcon = builder.addPath(
                    path.nodes,
                    fillType,
                    "",
                    fill,
                    1.0f,
                    null,
                    1.0f,
                    1.0f,
                    cap,
                    join,
                    1.0f
                ).build()
                PersonIconCache.icon = personIcon
            }
            // The 28 dp icon sits centered in the 56 dp box, leaving 14 dp on each side. The
            // accent is passed at full alpha, unlike the faded background and border.
            IconComposable.icon(
                personIcon,
                null,
                companion.size(28.dp),
                accent,
                composer,
                432,
                0
            )
            // Closes the avatar box; the icon above is its only child.
            composer.endNode()

            // Column: e-mail, status pill, device
            val columnModifier = WeightModifierKt.weight(companion)
            // Column children align to the start edge. The vertical gaps come from the explicit 6
            // dp spacers below.
            val columnPolicy = ColumnHelper.columnMeasurePolicy(
                AlignmentConstants.columnArrangement,
                Alignment.Start,
                composer,
                0
            )
            val columnKeyHash = composer.compoundKeyHash
            val columnLocalMap = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materialize(columnModifier)
            val columnConstructor = ComposeUiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(columnConstructor)
            } else {
                composer.useNode()
            }
            val columnComposer = composer
            val columnSetKeyHash =
                SharedHelpers.setColumnPolicy(ComposeUiNode, columnComposer, columnPolicy, columnComposer, columnLocalMap)
            if (columnComposer.inserting || columnComposer.rememberedValue() != columnKeyHash) {
                SharedHelpers.applyCompositeKeyHash(columnKeyHash, columnComposer, columnKeyHash, columnSetKeyHash)
            }
            Updater<ComposeUiNode>(columnComposer).set(columnMaterialized, ComposeUiNode.SetModifier)
            val user = this.user
            // The e-mail is the column's bold 17 sp heading, colored from emailColor.
            TextComposables.text(
                user.email,
                null,
                Color(emailColor.toULong()),
                17.sp,
                FontWeight.Bold,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                199680,
                0,
                131026
            )
            AnimationSpecs.Spacer(companion.height(6.dp), composer, 6)
            // Order matters: a paid user gets the first status even if trialActive is also true.
            // Only unpaid users with an active trial see the countdown, and everyone else gets the
            // third status.
            val status: Pair<Color, String> = when {
                user.isPaid -> Pair(
                    Color(ColorPalette.paidStatus.toULong()),
                    "\u041f\u043e\u0436\u0438\u0437\u043d\u0435\u043d\u043d\u044b\u0439 \u0434\u043e\u0441\u0442\u0443\u043f"
                )

                // Hours and minutes are concatenated between fixed text pieces without padding, so
                // 3 hours 5 minutes shows the digits 3 and 5, not 05.
                user.trialActive -> Pair(
                    Color(ColorPalette.trialStatus.toULong()),
                    "\u0422\u0440\u0438\u0430\u043b: " + trialHours + " \u0447. " + trialMinutes + " \u043c\u0438\u043d."
                )

                else -> Pair(
                    Color(ColorPalette.expiredStatus.toULong()),
                    "\u0422\u0440\u0438\u0430\u043b 1 \u0434\u0435\u043d\u044c \u0437\u0430\u0432\u0435\u0440\u0448\u0451\u043d"
                )
            }
            val statusColor = status.first as Color
            val statusText = status.second as String
            // The same 999 dp rounding serves the clip and the border, so the outline follows the
            // clipped edge.
            val pillClip = companion.clip(CornerFactory.rounded(999.dp))
            // The background at 14% and the border at 30% of the status color come before the
            // padding. The 10 dp horizontal and 4 dp vertical inset therefore applies only to the
            // dot and text inside the pill.
            val pillModifier = pillClip.background(statusColor.copy(alpha = 0.14f)).border(
                1.dp,
                statusColor.copy(alpha = 0.3f),
                CornerFactory.rounded(999.dp)
            ).padding(10.dp, 4.dp)
            // The pill is its own row, with the dot and label 6 dp apart and centered vertically.
            val pillPolicy = RowHelper.rowMeasurePolicy(
                Arrangement.spacedBy(6.dp),
                Alignment.CenterVertically,
                composer,
                54
            )
            val pillKeyHash = composer.compoundKeyHash
            val pillLocalMap = composer.currentCompositionLocalMap
            val pillMaterialized = composer.materialize(pillModifier)
            val pillConstructor = ComposeUiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(pillConstructor)
            } else {
                composer.useNode()
            }
            val pillComposer = composer
            val pillSetKeyHash = SharedHelpers.setRowPolicy(ComposeUiNode, pillComposer, pillPolicy, pillComposer, pillLocalMap)
            if (pillComposer.inserting || pillComposer.rememberedValue() != pillKeyHash) {
                SharedHelpers.applyCompositeKeyHash(pillKeyHash, pillComposer, pillKeyHash, pillSetKeyHash)
            }
            Updater<ComposeUiNode>(pillComposer).set(pillMaterialized, ComposeUiNode.SetModifier)
            // Status dot: a 7 dp circle filled with the status color at full alpha.
            BoxLayout.box(
                companion.size(7.dp).clip(circle).background(statusColor),
                composer,
                0
            )
            TextComposables.text(
                statusText,
                null,
                statusColor,
                11.sp,
                FontWeight.SemiBold,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                199680,
                0,
                131026
            )
            // Closes the pill row; the spacer and device text after it belong to the column.
            composer.endNode()
            AnimationSpecs.Spacer(companion.height(6.dp), composer, 6)
            val activeDeviceName = user.activeDeviceName
            // The device line falls back to AuthManager.deviceName only when activeDeviceName is
            // null; an empty name is shown as is.
            TextComposables.text(
                SharedHelpers.concat(
                    "\u0423\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u043e: ",
                    activeDeviceName ?: AuthManager.deviceName
                ),
                null,
                Color(deviceColor.toULong()),
                11.sp,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                3072,
                0,
                131058
            )
            // Closes the column, then the row. These two must stay last, since each endNode closes
            // the innermost open node.
            composer.endNode()
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        // Unit is returned because the Function3 contract requires a value.
        return Unit
    }
}
