/*
 * Fills a row with fixed content chosen by the kind byte: each call draws an optional leading
 * icon, an 8 dp or 4 dp spacer and a bold or semi-bold label through IconComposable.Icon,
 * AnimationSpecs.Spacer and TextComposables.Text, all on the caller's composer. Two icons are
 * built from path data on first use and kept in WorkspacePremiumIconHolder and
 * NorthEastIconHolder, so later recompositions reuse the same ImageVector. The other icons come
 * from the Material icon set. The RowScope receiver and the int argument are not read.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Payment
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import com.pellerio.proxy.R
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width

/**
 * Kinds 0 to 8 each pick one layout. Every other value falls to the last branch, and that includes
 * negative bytes, because kind.toInt() keeps the sign (a byte of -1 stays -1, not 255).
 */
class ComposableSingletonsLambda(val kind: Byte) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(it: RowScope, composer: Composer, n: Int) {
        when (kind.toInt()) {
            0 -> {
                // The icon is built on first use and cached afterwards.
                var img = WorkspacePremiumIconHolder.icon
                // A null holder means the icon has not been built yet. Once the icon is stored,
                // every later call skips the builder block.
                if (img == null) {
                    img = kotlin.run {
                        // A 24 by 24 viewport on a 24 dp default size makes one path unit equal
                        // one dp before Modifier.size scales the icon down.
                        val b = ImageVector.Builder("Filled.WorkspacePremium", Dp(24.0f), Dp(24.0f), 24.0f, 24.0f, autoMirror = false)
                        val c = DefaultFillType
                        val solid = SolidColor(Color.Black)
                        val butt = StrokeCap.Butt
                        val bevel = StrokeJoin.Bevel
                        val pb = PathBuilder().apply {
                            // Traces a five-pointed star with tips at (12, 6.19), (15.75, 9),
                            // (14.31, 13.69), (9.68, 13.69) and (8.25, 9). For example,
                            // lineToRelative(2.31, 1.76) from the inner corner (12, 11.93) lands
                            // on the tip (14.31, 13.69).
                            moveTo(9.68f, 13.69f)
                            lineTo(12.0f, 11.93f)
                            lineToRelative(2.31f, 1.76f)
                            lineToRelative(-0.88f, -2.85f)
                            lineTo(15.75f, 9.0f)
                            horizontalLineToRelative(-2.84f)
                            lineTo(12.0f, 6.19f)
                            lineTo(11.09f, 9.0f)
                            horizontalLineTo(8.25f)
                            lineToRelative(2.31f, 1.84f)
                            lineTo(9.68f, 13.69f)
                            close()
                        }
                        // The outer outline starts at (20, 10), curves to (12, 2) and reflects to
                        // (4, 10), which is a circle of radius 8 around (12, 10). It then drops
                        // from (6, 15.28) to (6, 23), goes to (12, 21) and (18, 23) to form a
                        // notched tail, and climbs back to (18, 15.28).
                        pb.moveTo(20.0f, 10.0f)
                        pb.curveToRelative(0.0f, -4.42f, -3.58f, -8.0f, -8.0f, -8.0f)
                        pb.reflectiveCurveToRelative(-8.0f, 3.58f, -8.0f, 8.0f)
                        pb.curveToRelative(0.0f, 2.03f, 0.76f, 3.87f, 2.0f, 5.28f)
                        pb.verticalLineTo(23.0f)
                        pb.lineToRelative(6.0f, -2.0f)
                        pb.lineToRelative(6.0f, 2.0f)
                        pb.verticalLineToRelative(-7.72f)
                        pb.curveTo(19.24f, 13.87f, 20.0f, 12.03f, 20.0f, 10.0f)
                        pb.close()
                        // The inner circle of radius 6 around (12, 10) runs top, right, bottom,
                        // left, the opposite way to the outer circle. Under DefaultFillType's
                        // non-zero rule the windings cancel and leave a ring. The star lies inside
                        // the hole, so it stays filled.
                        pb.moveTo(12.0f, 4.0f)
                        pb.curveToRelative(3.31f, 0.0f, 6.0f, 2.69f, 6.0f, 6.0f)
                        pb.reflectiveCurveToRelative(-2.69f, 6.0f, -6.0f, 6.0f)
                        pb.reflectiveCurveToRelative(-6.0f, -2.69f, -6.0f, -6.0f)
                        pb.reflectiveCurveTo(8.69f, 4.0f, 12.0f, 4.0f)
                        pb.close()
                        // All three subpaths go in as one path with a solid black fill. The stroke
                        // is null, so the cap, join and width values draw nothing.
                        b.addPath(pb.nodes, c, "", solid, 1.0f, null, 1.0f, 1.0f, butt, bevel, 1.0f)
                        b.build()
                    }
                    WorkspacePremiumIconHolder.icon = img
                }

                IconComposable.Icon(img, null, Modifier.size(Dp(20.0f)), 0L, composer, 432, 8);

                AnimationSpecs.Spacer(Modifier.width(Dp(8.0f)), composer, 6);

                // The label is a fixed literal, unlike the string-resource labels in kind 3 and
                // the fallback branch, so it does not follow the device locale.
                TextComposables.Text("Оформить доступ · 999 ₽", /*modifier*/ null, 0L, /*fontSize*/ 15.sp, /*fontWeight*/ FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131030)
            }

            1 -> {
                // Material icons are cached by the icon library itself, so this branch needs no
                // holder.
                val img = Icons.Filled.Payment;
                IconComposable.Icon(img, null, Modifier.size(Dp(20.0f)), 0L, composer, 432, 8);
                AnimationSpecs.Spacer(Modifier.width(Dp(8.0f)), composer, 6);
                TextComposables.Text("Оплатить 999 ₽ навсегда", /*modifier*/ null, 0L, /*fontSize*/ 15.sp, /*fontWeight*/ FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131030)
            }

            2 -> {
                // The auto-mirrored logout icon flips in right-to-left layouts. The hand-built
                // icons set autoMirror to false and never flip.
                val img = Icons.AutoMirrored.Filled.Logout;
                IconComposable.Icon(img, null, Modifier.size(Dp(18.0f)), 0L, composer, 432, 8);
                AnimationSpecs.Spacer(Modifier.width(Dp(8.0f)), composer, 6);

                TextComposables.Text("Выйти из аккаунта", /*modifier*/ null, 0L, /*fontSize*/ 15.sp, /*fontWeight*/ FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131030)
            }

            3 -> {
                // In this branch the label comes first and the arrow trails it. The text is read
                // from R.string.apply_in_telegram through composeValue on the same composer.
                TextComposables.Text(composeValue(composer) { stringResource(R.string.apply_in_telegram) }, /*modifier*/ null, 0L, /*fontSize*/ 16.sp, /*fontWeight*/ FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131030)
                AnimationSpecs.Spacer(Modifier.width(Dp(8.0f)), composer, 6);

                // The icon is built on first use and cached afterwards.
                var img = NorthEastIconHolder.icon
                if (img == null) {
                    img = kotlin.run {
                        val b = ImageVector.Builder("Filled.NorthEast", Dp(24.0f), Dp(24.0f), 24.0f, 24.0f, autoMirror = false)
                        val c = DefaultFillType
                        val solid = SolidColor(Color.Black)
                        val butt = StrokeCap.Butt
                        val bevel = StrokeJoin.Bevel
                        val pb = PathBuilder().apply {
                            // Draws the NorthEast arrow. The shaft is the band between (4,
                            // 18.59)–(15.59, 7) and (5.41, 20)–(17, 8.41), so it is about 1.41
                            // units wide. The head is the corner bounded by x from 9 to 19 and y
                            // from 5 to 15.
                            moveTo(9.0f, 5.0f)
                            verticalLineToRelative(2.0f)
                            horizontalLineToRelative(6.59f)
                            lineTo(4.0f, 18.59f)
                            lineTo(5.41f, 20.0f)
                            lineTo(17.0f, 8.41f)
                            verticalLineTo(15.0f)
                            horizontalLineToRelative(2.0f)
                            verticalLineTo(5.0f)
                            horizontalLineTo(9.0f)
                            close()
                        }
                        b.addPath(pb.nodes, c, "", solid, 1.0f, null, 1.0f, 1.0f, butt, bevel, 1.0f)
                        b.build()
                    }
                    NorthEastIconHolder.icon = img
                }

                IconComposable.Icon(img, null, Modifier.size(Dp(18.0f)), 0L, composer, 432, 8);
            }

            4 -> {
                val img = Icons.Filled.ContentCopy;
                IconComposable.Icon(img, null, Modifier.size(Dp(17.0f)), 0L, composer, 432, 8);
                AnimationSpecs.Spacer(Modifier.width(Dp(8.0f)), composer, 6);

                TextComposables.Text("Скопировать ссылку", /*modifier*/ null, 0L, /*fontSize*/ 15.sp, /*fontWeight*/ FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131030)
            }

            5 -> {
                TextComposables.Text("Понятно", /*modifier*/ null, 0L, /*fontSize*/ 15.sp, /*fontWeight*/ FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131030)
            }

            6 -> {
                TextComposables.Text("Закрыть", /*modifier*/ null, 0L, /*fontSize*/ 14.sp, /*fontWeight*/ FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131030)
            }

            7 -> {
                TextComposables.Text("Понятно", /*modifier*/ null, 0L, /*fontSize*/ 14.sp, /*fontWeight*/ FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131030)
            }

            8 -> {
                val img = Icons.AutoMirrored.Filled.Logout;
                // One tint colours both the icon and the label so they match. The other branches
                // pass 0L in that slot.
                val tint = ColorPalette.logoutTint

                IconComposable.Icon(img, null, Modifier.size(Dp(16.0f)), tint, composer, 3504, 0);
                AnimationSpecs.Spacer(Modifier.width(Dp(4.0f)), composer, 6);
                TextComposables.Text("Выйти", /*modifier*/ null, tint, /*fontSize*/ 13.sp, /*fontWeight*/ FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200070, 0, 131026);
            }

            else -> {
                // This fallback covers any kind outside 0 to 8. It shows a bold label from
                // R.string.done and passes 0.sp where the other branches pass 13 to 16 sp.
                TextComposables.Text(composeValue(composer) { stringResource(R.string.done) }, /*modifier*/ null, 0L, 0.sp, /*fontWeight*/ FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131038)
            }
        }
    }
}
