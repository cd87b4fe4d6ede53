/*
 * Renders an account-status card body as a function object that Compose calls with a ColumnScope,
 * the composer and a change bitmask. It draws a header row with an icon and a title, then one of
 * three bodies: paid, active trial, or expired. All displayed data comes from the constructor
 * properties. Every layout node goes through the same sequence on the composer: start a reusable
 * node, create or reuse it, set its measure policy, composite key hash and modifier, emit its
 * children, then end it, so starts and ends must stay balanced. Vector icons come from shared
 * holders and are built from path data only when a holder is still empty. The file-level
 * annotations suppress visibility errors and opt in to InternalComposeApi, which the direct
 * composer and node calls rely on.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package unnamed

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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import com.pellerio.proxy.api.UserDto
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Arrangement

/** Account tab card content: access state header, then paid, trial or expired details. */
class AccountStatus(
    val user: UserDto,
    val secondaryColor: Color,
    val darkTheme: Boolean,
    val accentColor: Color,
    val onClick: () -> Unit,
    val textColor: Color,
    val hours: Int,
    val minutes: Int,
    ) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * Draws the card body into the ColumnScope. Parameters are fixed per instance, so the branch
     * depends only on user.isPaid and user.trialActive.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Skipping happens only when the masked bits equal 16 (bit 0x10 set, bit 0x01 clear) and
        // the composer reports that it may skip. For example, changed = 16 gives 16 and 0x11 = 16,
        // so skipping is possible, while changed = 17 gives 17 and forces a full redraw. In the
        // skip case, the composer jumps past this group, and none of the nodes below are touched.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A trace section is opened only while tracing is active, and it is closed by the
            // matching traceEventEnd check at the end of the else branch. The numeric key and the
            // label are passed through unchanged.
            if (isTraceInProgress()) {
                traceEventStart(
                    -264629187,
                    changed,
                    -1,
                    "com.pellerio.proxy.ui.AccountTab.<anonymous>.<anonymous> (AccountTab.kt:192)"
                )
            }
            // This sets up the header row: its children are centred vertically and spaced 10 dp
            // apart by the spacedBy arrangement given to rowMeasurePolicy. defaultArrangement is
            // read here but is not passed on.
            val alignment = Alignment.CenterVertically
            val defaultArrangement = AlignmentConstants.horizontalDefault
            val rowPolicy = RowHelper.rowMeasurePolicy(Arrangement.spacedBy(Dp(10.0f)), alignment, composer, 54)
            val compositeKeyHash = composer.compoundKeyHash
            val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
            // The bare Modifier is materialized against the composer, so the header row node gets
            // no padding, size or background of its own.
            val materializeModifier = composer.materialize(Modifier)
            val constructor = ComposeUiNode.Constructor
            // invalidApplier runs only when the composer has no applier. This check comes before
            // any node is created or reused.
            if (composer.applier == null) {
                invalidApplier()
            }
            // The node is created only on the first composition (when the composer is inserting).
            // On later recompositions the existing node is reused. The matching endNode comes
            // after the header title text.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // This applies the row measure policy and the current composition locals to the node.
            // The returned value is handed on to setCompositeKeyHash below.
            val setKeyHash = SharedHelpers.setRowPolicy(
                ComposeUiNode,
                composer,
                rowPolicy,
                composer,
                currentCompositionLocalMap2
            )
            // The composite key hash is written when the node is new or when the remembered value
            // differs from the current hash. When they are equal, the write is skipped.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                SharedHelpers.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
            }
            // The materialized modifier is set last, after the policy and key hash, so the node
            // gets it on both the create path and the reuse path.
            Updater<ComposeUiNode>(composer).set(materializeModifier, ComposeUiNode.SetModifier)
            // Icons are built once and cached in static holders
            var icon: ImageVector?
            if (this.user.isPaid) {
                // The paid state gets the verified badge; any other state gets the clock icon. A
                // cached vector is reused as is, and building happens only while the holder is
                // still null.
                icon = VerifiedIcon.cached
                if (icon == null) {
                    // The icon is declared as 24 dp by 24 dp with a 24 by 24 viewport, so the path
                    // coordinates below are in viewport units. The icon is not mirrored in
                    // right-to-left layouts.
                    val builder = ImageVector.Builder(
                        "Filled.Verified",
                        Dp(24.0f),
                        Dp(24.0f),
                        24.0f,
                        24.0f,
                        autoMirror = false
                    )
                    val fillType = DefaultFillType
                    val fill = SolidColor(Color.Black)
                    val cap = StrokeCap.Butt
                    val join = StrokeJoin.Bevel
                    // This builds the badge outline as one closed path, then a second closed
                    // subpath for the check mark. The two together are added as a single filled
                    // path.
                    val path = PathBuilder()
                    path.moveTo(23.0f, 12.0f)
                    path.lineToRelative(-2.44f, -2.79f)
                    path.lineToRelative(0.34f, -3.69f)
                    path.lineToRelative(-3.61f, -0.82f)
                    path.lineTo(15.4f, 1.5f)
                    path.lineTo(12.0f, 2.96f)
                    path.lineTo(8.6f, 1.5f)
                    path.lineTo(6.71f, 4.69f)
                    path.lineTo(3.1f, 5.5f)
                    path.lineTo(3.44f, 9.2f)
                    path.lineTo(1.0f, 12.0f)
                    path.lineToRelative(2.44f, 2.79f)
                    path.lineToRelative(-0.34f, 3.7f)
                    path.lineToRelative(3.61f, 0.82f)
                    path.lineTo(8.6f, 22.5f)
                    path.lineToRelative(3.4f, -1.47f)
                    path.lineToRelative(3.4f, 1.46f)
                    path.lineToRelative(1.89f, -3.19f)
                    path.lineToRelative(3.61f, -0.82f)
                    path.lineToRelative(-0.34f, -3.69f)
                    path.lineTo(23.0f, 12.0f)
                    path.close()
                    path.moveTo(10.09f, 16.72f)
                    path.lineToRelative(-3.8f, -3.81f)
                    path.lineToRelative(1.48f, -1.48f)
                    path.lineToRelative(2.32f, 2.33f)
                    path.lineToRelative(5.85f, -5.87f)
                    path.lineToRelative(1.48f, 1.48f)
                    path.lineTo(10.09f, 16.72f)
                    path.close()
                    // The path is added with a solid black fill at full alpha and no stroke brush,
                    // then built. The black is later replaced by the tint passed to the icon
                    // composable.
                    icon = builder.addPath(
                        path.nodes, fillType, "", fill, 1.0f, null, 1.0f, 1.0f, cap, join, 1.0f
                    ).build()
                    // The built vector is stored in the holder, so later calls, including other
                    // instances, skip the path building above.
                    VerifiedIcon.cached = icon
                }
            } else {
                // Clock icon for the non-paid states (trial and expired), cached in its own holder
                // the same way as the verified badge.
                icon = AccessTimeIcon.cached
                if (icon == null) {
                    val builder = ImageVector.Builder(
                        "Filled.AccessTime",
                        Dp(24.0f),
                        Dp(24.0f),
                        24.0f,
                        24.0f,
                        autoMirror = false
                    )
                    val fillType = DefaultFillType
                    val fill = SolidColor(Color.Black)
                    val cap = StrokeCap.Butt
                    val join = StrokeJoin.Bevel
                    val path = PathBuilder()
                    path.moveTo(11.99f, 2.0f)
                    path.curveTo(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                    path.reflectiveCurveToRelative(4.47f, 10.0f, 9.99f, 10.0f)
                    path.curveTo(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
                    path.reflectiveCurveTo(17.52f, 2.0f, 11.99f, 2.0f)
                    path.close()
                    path.moveTo(12.0f, 20.0f)
                    path.curveToRelative(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f)
                    path.reflectiveCurveToRelative(3.58f, -8.0f, 8.0f, -8.0f)
                    path.reflectiveCurveToRelative(8.0f, 3.58f, 8.0f, 8.0f)
                    path.reflectiveCurveToRelative(-3.58f, 8.0f, -8.0f, 8.0f)
                    path.close()
                    // The clock face (outer circle and inner circle) is added as the first path.
                    // Its build result is not kept, because the builder collects both paths before
                    // build is called below.
                    builder.addPath(
                        path.nodes, fillType, "", fill, 1.0f, null, 1.0f, 1.0f, cap, join, 1.0f
                    )
                    val fillType2 = DefaultFillType
                    val fill2 = SolidColor(Color.Black)
                    val cap2 = StrokeCap.Butt
                    val join2 = StrokeJoin.Bevel
                    // The second path draws the clock hands. It has the same fill and stroke
                    // settings as the face.
                    val path2 = PathBuilder()
                    path2.moveTo(12.5f, 7.0f)
                    path2.horizontalLineTo(11.0f)
                    path2.verticalLineToRelative(6.0f)
                    path2.lineToRelative(5.25f, 3.15f)
                    path2.lineToRelative(0.75f, -1.23f)
                    path2.lineToRelative(-4.5f, -2.67f)
                    path2.close()
                    // build runs only after both addPath calls, so the resulting vector holds the
                    // face and the hands together.
                    icon = builder.addPath(
                        path2.nodes, fillType2, "", fill2, 1.0f, null, 1.0f, 1.0f, cap2, join2, 1.0f
                    ).build()
                    AccessTimeIcon.cached = icon
                }
            }
            // The header icon is drawn at 22 dp. Its tint is the shared paid colour when the user
            // is paid, and the accent colour otherwise, so trial and expired users see the same
            // clock colour.
            val iconComposable = IconComposable
            iconComposable.icon(
                icon,
                null,
                Modifier.size(Dp(22.0f)),
                if (this.user.isPaid) ColorPalette.paidColor else this.accentColor,
                composer,
                432,
                0
            )
            // Header title "Состояние доступа" in bold 17 sp, using the caller's text colour. It
            // is the second child of the header row.
            TextComposable.text(
                "Состояние доступа",
                null,
                this.textColor,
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
                199686,
                0,
                131026
            )
            // This closes the header row node opened before the icon. Everything after it is a
            // sibling of the row inside the caller's column.
            composer.endNode()
            // The body is chosen by flag priority: isPaid wins over trialActive. For example, a
            // user with isPaid = true and trialActive = true still gets the paid body, and only
            // when both are false does the expired body appear.
            if (this.user.isPaid) {
                // Each branch opens a replace group with its own key and closes it at its end.
                // This lets the composer tell the three bodies apart when the flags change between
                // compositions.
                composer.startReplaceGroup(1992630895)
                // This paragraph explains the lifetime access. Its line height is 20 sp, so it
                // reads as a block beneath the header.
                TextComposable.text(
                    "У вас активирован бессрочный доступ Most Free. Локальный прокси работает без ограничений по скорости и времени.",
                    null,
                    this.secondaryColor,
                    14.sp,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    20.sp,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    3078,
                    6,
                    130034
                )
                // This builds the tariff box: full width, clipped to 16 dp rounded corners, a
                // paid-colour background at 12% alpha, a 1 dp border at 25% alpha on the same
                // shape, and 14 dp inner padding. Clipping comes before the background, so the
                // fill follows the rounded corners.
                val modifier = Modifier.fillMaxWidth(1.0f)
                    .clip(CornerFactory.rounded(Dp(16.0f)))
                val modifier2 = modifier.background(ColorPalette.paidColor.copy(0.12f))
                val copy = modifier2.border(
                    Dp(1.0f),
                    ColorPalette.paidColor.copy(0.25f),
                    CornerFactory.rounded(Dp(16.0f))
                )
                val modifier3 = copy.padding(Dp(14.0f))
                // The inner row for the tariff box spaces its children 10 dp apart and centres
                // them vertically, the same as the header row.
                val rowPolicy2 = RowHelper.rowMeasurePolicy(
                    Arrangement.spacedBy(Dp(10.0f)),
                    Alignment.CenterVertically,
                    composer,
                    54
                )
                val compositeKeyHash2 = composer.compoundKeyHash
                val currentCompositionLocalMap4 = composer.currentCompositionLocalMap
                // Here the padded, bordered modifier is materialized, so that styling lands on
                // this row node and not on its children.
                val materializeModifier2 = composer.materialize(modifier3)
                val constructor2 = ComposeUiNode.Constructor
                if (composer.applier == null) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor2)
                } else {
                    composer.useNode()
                }
                val setKeyHash2 = SharedHelpers.setRowPolicy(
                    ComposeUiNode,
                    composer,
                    rowPolicy2,
                    composer,
                    currentCompositionLocalMap4
                )
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash2) {
                    SharedHelpers.setCompositeKeyHash(compositeKeyHash2, composer, compositeKeyHash2, setKeyHash2)
                }
                Updater<ComposeUiNode>(composer).set(materializeModifier2, ComposeUiNode.SetModifier)
                // The infinity icon is cached in its own holder, separate from the header icons,
                // and built once on first use.
                var infinityIcon: ImageVector? = AllInclusiveIcon.cached
                if (infinityIcon == null) {
                    val builder = ImageVector.Builder(
                        "Filled.AllInclusive",
                        Dp(24.0f),
                        Dp(24.0f),
                        24.0f,
                        24.0f,
                        autoMirror = false
                    )
                    val fillType = DefaultFillType
                    val fill = SolidColor(Color.Black)
                    val cap = StrokeCap.Butt
                    val join = StrokeJoin.Bevel
                    val path = PathBuilder()
                    path.moveTo(18.6f, 6.62f)
                    path.curveToRelative(-1.44f, 0.0f, -2.8f, 0.56f, -3.77f, 1.53f)
                    path.lineTo(12.0f, 10.66f)
                    path.lineTo(10.48f, 12.0f)
                    path.horizontalLineToRelative(0.01f)
                    path.lineTo(7.8f, 14.39f)
                    path.curveToRelative(-0.64f, 0.64f, -1.49f, 0.99f, -2.4f, 0.99f)
                    path.curveToRelative(-1.87f, 0.0f, -3.39f, -1.51f, -3.39f, -3.38f)
                    path.reflectiveCurveTo(3.53f, 8.62f, 5.4f, 8.62f)
                    path.curveToRelative(0.91f, 0.0f, 1.76f, 0.35f, 2.44f, 1.03f)
                    path.lineToRelative(1.13f, 1.0f)
                    path.lineToRelative(1.51f, -1.34f)
                    path.lineTo(9.22f, 8.2f)
                    path.curveTo(8.2f, 7.18f, 6.84f, 6.62f, 5.4f, 6.62f)
                    path.curveTo(2.42f, 6.62f, 0.0f, 9.04f, 0.0f, 12.0f)
                    path.reflectiveCurveToRelative(2.42f, 5.38f, 5.4f, 5.38f)
                    path.curveToRelative(1.44f, 0.0f, 2.8f, -0.56f, 3.77f, -1.53f)
                    path.lineToRelative(2.83f, -2.5f)
                    path.lineToRelative(0.01f, 0.01f)
                    path.lineTo(13.52f, 12.0f)
                    path.horizontalLineToRelative(-0.01f)
                    path.lineToRelative(2.69f, -2.39f)
                    path.curveToRelative(0.64f, -0.64f, 1.49f, -0.99f, 2.4f, -0.99f)
                    path.curveToRelative(1.87f, 0.0f, 3.39f, 1.51f, 3.39f, 3.38f)
                    path.reflectiveCurveToRelative(-1.52f, 3.38f, -3.39f, 3.38f)
                    path.curveToRelative(-0.9f, 0.0f, -1.76f, -0.35f, -2.44f, -1.03f)
                    path.lineToRelative(-1.14f, -1.01f)
                    path.lineToRelative(-1.51f, 1.34f)
                    path.lineToRelative(1.27f, 1.12f)
                    path.curveToRelative(1.02f, 1.01f, 2.37f, 1.57f, 3.82f, 1.57f)
                    path.curveToRelative(2.98f, 0.0f, 5.4f, -2.41f, 5.4f, -5.38f)
                    path.reflectiveCurveToRelative(-2.42f, -5.37f, -5.4f, -5.37f)
                    path.close()
                    infinityIcon = builder.addPath(
                        path.nodes, fillType, "", fill, 1.0f, null, 1.0f, 1.0f, cap, join, 1.0f
                    ).build()
                    AllInclusiveIcon.cached = infinityIcon
                }
                // The infinity icon is tinted with the paid colour and passed no size modifier, so
                // it keeps the 24 dp size declared by its builder.
                IconComposable.icon(
                    infinityIcon,
                    null,
                    null,
                    ColorPalette.paidColor,
                    composer,
                    3120,
                    4
                )
                // This opens a start-aligned column inside the tariff row to stack the tariff
                // title above its note.
                val columnArrangement = AlignmentConstants.columnVertical
                val start = Alignment.Start
                val columnPolicy = ColumnHelper.columnMeasurePolicy(columnArrangement, start, composer, 0)
                val compositeKeyHash3 = composer.compoundKeyHash
                val currentCompositionLocalMap6 = composer.currentCompositionLocalMap
                val materializeModifier3 = composer.materialize(Modifier)
                val constructor3 = ComposeUiNode.Constructor
                if (composer.applier == null) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor3)
                } else {
                    composer.useNode()
                }
                val setKeyHash3 = SharedHelpers.setColumnPolicy(
                    ComposeUiNode,
                    composer,
                    columnPolicy,
                    composer,
                    currentCompositionLocalMap6
                )
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash3) {
                    SharedHelpers.setCompositeKeyHash(compositeKeyHash3, composer, compositeKeyHash3, setKeyHash3)
                }
                // The tariff title and the note below it are the column's children. The note uses
                // 12 sp text in the secondary colour.
                val composable = TextComposable
                composable.text(
                    "Тариф «Навсегда»",
                    null,
                    this.textColor,
                    SharedHelpers.setModifierWithSp(ComposeUiNode, composer, materializeModifier3, 14),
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
                    199686,
                    0,
                    131026
                )
                composable.text(
                    "Повторная оплата не требуется",
                    null,
                    this.secondaryColor,
                    12.sp,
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
                    3078,
                    0,
                    131058
                )
                // The first endNode closes the text column and the second closes the tariff row.
                // Both must come before endReplaceGroup so the group stays balanced.
                composer.endNode()
                composer.endNode()
                composer.endReplaceGroup()
            } else if (this.user.trialActive) {
                // The trial branch runs only when the user is not paid and trialActive is true.
                composer.startReplaceGroup(1993946101)
                // This paragraph explains the trial terms. It shares the secondary colour, 14 sp
                // size and 20 sp line height of the paid paragraph.
                TextComposable.text(
                    "Вам предоставлен бесплатный пробный период на 24 часа. После завершения работа прокси остановится до оформления постоянного доступа.",
                    null,
                    this.secondaryColor,
                    14.sp,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    20.sp,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    3078,
                    6,
                    130034
                )
                val modifier5 = Modifier.fillMaxWidth(1.0f)
                    .clip(CornerFactory.rounded(Dp(18.0f)))
                // The countdown box colours depend on darkTheme. Dark mode uses white at 5% alpha
                // for the fill and white at 10% for the border. Light mode uses black at 4% for
                // the fill and the accent colour at 18% for the border. The box has 18 dp corners
                // and 16 dp padding.
                val modifier6 = modifier5.background(
                    (if (this.darkTheme) Color.White else Color.Black).copy(
                        if (this.darkTheme) 0.05f else 0.04f
                    )
                )
                val copy2 = modifier6.border(
                    Dp(1.0f),
                    if (this.darkTheme) Color.White.copy(0.1f) else this.accentColor.copy(0.18f),
                    CornerFactory.rounded(Dp(18.0f))
                )
                val modifier7 = copy2.padding(Dp(16.0f))
                val arrangement = AlignmentConstants.rowHorizontal
                val alignment4 = Alignment.CenterVertically
                // This row uses the row arrangement from AlignmentConstants rather than fixed
                // spacing. It holds the countdown text column and the hourglass icon.
                val rowPolicy3 = RowHelper.rowMeasurePolicy(arrangement, alignment4, composer, 54)
                val compositeKeyHash4 = composer.compoundKeyHash
                val currentCompositionLocalMap7 = composer.currentCompositionLocalMap
                val materializeModifier4 = composer.materialize(modifier7)
                val constructor4 = ComposeUiNode.Constructor
                if (composer.applier == null) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor4)
                } else {
                    composer.useNode()
                }
                val setKeyHash4 = SharedHelpers.setRowPolicy(
                    ComposeUiNode,
                    composer,
                    rowPolicy3,
                    composer,
                    currentCompositionLocalMap7
                )
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash4) {
                    SharedHelpers.setCompositeKeyHash(compositeKeyHash4, composer, compositeKeyHash4, setKeyHash4)
                }
                Updater<ComposeUiNode>(composer).set(materializeModifier4, ComposeUiNode.SetModifier)
                // The inner column stacks the label over the remaining-time value. It uses the
                // same node sequence as the other layouts.
                val columnArrangement2 = AlignmentConstants.columnVertical
                val start2 = Alignment.Start
                val columnPolicy2 = ColumnHelper.columnMeasurePolicy(columnArrangement2, start2, composer, 0)
                val compositeKeyHash5 = composer.compoundKeyHash
                val currentCompositionLocalMap8 = composer.currentCompositionLocalMap
                val materializeModifier5 = composer.materialize(Modifier)
                val constructor5 = ComposeUiNode.Constructor
                if (composer.applier == null) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor5)
                } else {
                    composer.useNode()
                }
                val setKeyHash5 = SharedHelpers.setColumnPolicy(
                    ComposeUiNode,
                    composer,
                    columnPolicy2,
                    composer,
                    currentCompositionLocalMap8
                )
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash5) {
                    SharedHelpers.setCompositeKeyHash(compositeKeyHash5, composer, compositeKeyHash5, setKeyHash5)
                }
                val composable4 = TextComposable
                composable4.text(
                    "Осталось времени",
                    null,
                    this.secondaryColor,
                    SharedHelpers.setModifierWithSp(ComposeUiNode, composer, materializeModifier5, 12),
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
                    3078,
                    0,
                    131058
                )
                // A 2 dp spacer separates the label from the time value.
                AnimationSpecs.Spacer(Modifier.height(Dp(2.0f)), composer, 6)
                // hours and minutes are inserted as they are, with no padding or clamping. For
                // example, hours = 3 and minutes = 5 render as "3 ч. 5 мин.". The text is bold 22
                // sp in the accent colour.
                composable4.text(
                    "${this.hours} ч. ${this.minutes} мин.",
                    null,
                    this.accentColor,
                    22.sp,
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
                // This closes only the text column, so the hourglass icon that follows becomes the
                // row's second child.
                composer.endNode()
                // The hourglass icon is cached in its own holder and built from two closed
                // subpaths: the outer glass and the sand area.
                var hourglassIcon: ImageVector? = HourglassTopIcon.cached
                if (hourglassIcon == null) {
                    val builder = ImageVector.Builder(
                        "Filled.HourglassTop",
                        Dp(24.0f),
                        Dp(24.0f),
                        24.0f,
                        24.0f,
                        autoMirror = false
                    )
                    val fillType = DefaultFillType
                    val fill = SolidColor(Color.Black)
                    val cap = StrokeCap.Butt
                    val join = StrokeJoin.Bevel
                    val path = PathBuilder()
                    path.moveTo(6.0f, 2.0f)
                    path.lineToRelative(0.01f, 6.0f)
                    path.lineTo(10.0f, 12.0f)
                    path.lineToRelative(-3.99f, 4.01f)
                    path.lineTo(6.0f, 22.0f)
                    path.horizontalLineToRelative(12.0f)
                    path.verticalLineToRelative(-6.0f)
                    path.lineToRelative(-4.0f, -4.0f)
                    path.lineToRelative(4.0f, -3.99f)
                    path.verticalLineTo(2.0f)
                    path.horizontalLineTo(6.0f)
                    path.close()
                    path.moveTo(16.0f, 16.5f)
                    path.verticalLineTo(20.0f)
                    path.horizontalLineTo(8.0f)
                    path.verticalLineToRelative(-3.5f)
                    path.lineToRelative(4.0f, -4.0f)
                    path.lineTo(16.0f, 16.5f)
                    path.close()
                    hourglassIcon = builder.addPath(
                        path.nodes, fillType, "", fill, 1.0f, null, 1.0f, 1.0f, cap, join, 1.0f
                    ).build()
                    HourglassTopIcon.cached = hourglassIcon
                }
                // The hourglass is shown at 28 dp in the accent colour, next to the countdown
                // text.
                IconComposable.icon(
                    hourglassIcon,
                    null,
                    Modifier.size(Dp(28.0f)),
                    this.accentColor,
                    composer,
                    432,
                    0
                )
                // This closes the countdown row. The button below is a sibling of the row, not a
                // child of it.
                composer.endNode()
                // The trial action button forwards clicks to onClick. It is 52 dp tall, has 18 dp
                // rounded corners, and shows the content from ButtonStyles.trialContent.
                GlassComponents.primaryButton(
                    this.onClick,
                    null,
                    false,
                    Dp(52.0f),
                    CornerFactory.rounded(Dp(18.0f)),
                    ButtonStyles.trialContent,
                    composer,
                    199680,
                    6
                )
                composer.endReplaceGroup()
            } else {
                // The expired branch is reached when the user is neither paid nor in an active
                // trial.
                composer.startReplaceGroup(1996052148)
                // The expiry notice uses the shared expired colour instead of the secondary
                // colour, so this state stands out from the other two bodies.
                TextComposable.text(
                    "Бесплатный период 1 день закончился. Работа прокси приостановлена до активации бессрочного доступа.",
                    null,
                    ColorPalette.expiredColor,
                    14.sp,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    20.sp,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    3462,
                    6,
                    130034
                )
                // The expired button uses the same onClick as the trial button. It is 54 dp tall
                // (2 dp more than the trial button) and shows ButtonStyles.expiredContent.
                GlassComponents.primaryButton(
                    this.onClick,
                    null,
                    false,
                    Dp(54.0f),
                    CornerFactory.rounded(Dp(18.0f)),
                    ButtonStyles.expiredContent,
                    composer,
                    199680,
                    6
                )
                // This closes the expired branch's replace group. Each branch opens and closes
                // exactly one group, so the composer's group stack stays consistent whichever body
                // was drawn.
                composer.endReplaceGroup()
            }
            // This closes the trace section opened at the start of the function. It is checked
            // again here, so it only runs while tracing is active.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
