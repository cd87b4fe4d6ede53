/*
 * Draws a help section: a header row with a question-mark icon and two text lines, then one
 * clickable card per item in faqEntries, each showing its question and a down arrow. All cards
 * share one MutableState<Int?>, so at most one index counts as expanded, and a card compares its
 * own index against it to choose its border, arrow angle and tint, and whether its answer is
 * shown. Taps go through FaqToggleClick with the card's index and current expansion. Both icons
 * are built from path data on first use and cached in file-level variables.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Stays null until HelpOutlineIconVector is first read.
 */
private var cachedHelpOutlineIcon: ImageVector? = null

// Built on first use, then reused.
private val HelpOutlineIconVector: ImageVector
    get() {
        // Later reads return the cached vector, so the path is not rebuilt on every recomposition.
        cachedHelpOutlineIcon?.let { return it }
        val path = PathBuilder().apply {
            moveTo(11f, 18f)
            horizontalLineToRelative(2f)
            verticalLineToRelative(-2f)
            horizontalLineToRelative(-2f)
            verticalLineToRelative(2f)
            close()
            moveTo(12f, 2f)
            curveTo(6.48f, 2f, 2f, 6.48f, 2f, 12f)
            reflectiveCurveToRelative(4.48f, 10f, 10f, 10f)
            reflectiveCurveToRelative(10f, -4.48f, 10f, -10f)
            reflectiveCurveTo(17.52f, 2f, 12f, 2f)
            close()
            moveTo(12f, 20f)
            curveToRelative(-4.41f, 0f, -8f, -3.59f, -8f, -8f)
            reflectiveCurveToRelative(3.59f, -8f, 8f, -8f)
            reflectiveCurveToRelative(8f, 3.59f, 8f, 8f)
            reflectiveCurveToRelative(-3.59f, 8f, -8f, 8f)
            close()
            moveTo(12f, 6f)
            curveToRelative(-2.21f, 0f, -4f, 1.79f, -4f, 4f)
            horizontalLineToRelative(2f)
            curveToRelative(0f, -1.1f, 0.9f, -2f, 2f, -2f)
            reflectiveCurveToRelative(2f, 0.9f, 2f, 2f)
            curveToRelative(0f, 2f, -3f, 1.75f, -3f, 5f)
            horizontalLineToRelative(2f)
            curveToRelative(0f, -2.25f, 3f, -2.5f, 3f, -5f)
            curveToRelative(0f, -2.21f, -1.79f, -4f, -4f, -4f)
            close()
        }
        // The 24x24 viewport matches the 24dp size, so one path unit is drawn as one dp at default
        // size.
        val icon = ImageVector.Builder(
            "Filled.HelpOutline", 24.dp, 24.dp, 24f, 24f, autoMirror = false,
        ).addPath(
            path.nodes, DefaultFillType, "", SolidColor(Color.Black), 1f, null, 1f, 1f,
            StrokeCap.Butt, StrokeJoin.Bevel, 1f,
        ).build()
        // Stored before returning so the next read takes the early return above.
        cachedHelpOutlineIcon = icon
        return icon
    }

/**
 * Stays null until KeyboardArrowDownIcon is first read.
 */
private var cachedKeyboardArrowDownIcon: ImageVector? = null

// Built on first use, then reused.
private val KeyboardArrowDownIcon: ImageVector
    get() {
        // Same caching as the help icon: built once, then returned as is.
        cachedKeyboardArrowDownIcon?.let { return it }
        val path = PathBuilder().apply {
            moveTo(7.41f, 8.59f)
            lineTo(12f, 13.17f)
            lineToRelative(4.59f, -4.58f)
            lineTo(18f, 10f)
            lineToRelative(-6f, 6f)
            lineToRelative(-6f, -6f)
            lineToRelative(1.41f, -1.41f)
            close()
        }
        val icon = ImageVector.Builder(
            "Filled.KeyboardArrowDown", 24.dp, 24.dp, 24f, 24f, autoMirror = false,
        ).addPath(
            path.nodes, DefaultFillType, "", SolidColor(Color.Black), 1f, null, 1f, 1f,
            StrokeCap.Butt, StrokeJoin.Bevel, 1f,
        ).build()
        // Stored so the next read skips the builder.
        cachedKeyboardArrowDownIcon = icon
        return icon
    }

/**
 * Lays out the header, then the cards, as children of the caller's Column. expandedIndex is read
 * during composition, so writing it recomposes this content; null means every card is collapsed.
 */
@Composable
internal fun ColumnScope.FaqSectionCardContent(
    accentColor: Color,
    titleColor: Color,
    secondaryColor: Color,
    isDarkTheme: Boolean,
    expandedIndex: MutableState<Int?>,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = HelpOutlineIconVector,
            contentDescription = null,
            modifier = Modifier.size(21.dp),
            tint = accentColor,
        )

        Column(
            verticalArrangement = AlignmentConstants.columnArrangement,
            horizontalAlignment = Alignment.Start,
        ) {
            Text("Вопросы и ответы", color = titleColor, fontSize = 17.sp, fontWeight = FontWeight.Bold)
            Text(
                "Что делать, если Telegram не подключается",
                color = secondaryColor,
                fontSize = 12.sp
            )
        }
    }

    // Adds a small gap between the header and the first card, on top of the parent's own spacing.
    Spacer(modifier = Modifier.height(2.dp))

    // A card is expanded only when the shared index equals its own position.
    faqEntries.forEachIndexed { index, entry ->
        val isExpanded = expandedIndex.value == index
        // Animates between 0 and 180 degrees, so the down arrow turns to point up while its card
        // is open. The label carries the index so each card's animation can be told apart.
        val arrowRotation by animateFloatAsState(
            targetValue = if (isExpanded) 180f else 0f,
            label = "faq_arrow_$index",
        )

        // The card fill depends only on the theme and does not change when a card opens.
        val answerCardColor = if (isDarkTheme) {
            Color.White.copy(alpha = 0.04f)
        } else {
            Color.Black.copy(alpha = 0.03f)
        }
        // Expansion takes priority over the theme. For example, an open card in dark theme gets
        // the accent at 0.45 alpha rather than white at 0.1.
        val answerBorderColor = if (isExpanded) {
            accentColor.copy(alpha = 0.45f)
        } else if (isDarkTheme) {
            Color.White.copy(alpha = 0.1f)
        } else {
            accentColor.copy(alpha = 0.16f)
        }
        // One shape is used for clip and border so the fill and outline share the same 16dp
        // corners.
        val answerCardShape = CornerFactory.roundedShape(16.dp)
        // Keyed on isExpanded and index, so a new handler is made whenever the card opens or
        // closes and always holds the current state. The same expandedIndex object is passed to
        // every card.
        val onToggle = remember(isExpanded, index) { FaqToggleClick(isExpanded, index, expandedIndex) }

        // clip comes before background so the fill is rounded. clickable comes before padding so
        // the whole card, padding included, responds to taps.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(answerCardShape)
                .background(answerCardColor)
                .border(1.dp, answerBorderColor, answerCardShape)
                .clickable(onClick = onToggle)
                .padding(horizontal = 14.dp, vertical = 12.dp),
            verticalArrangement = AlignmentConstants.columnArrangement,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = AlignmentConstants.rowArrangement,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the question the leftover width, so long questions wrap and the
                // arrow stays at the end.
                Text(
                    text = entry.question,
                    modifier = Modifier.weight(1f).padding(end = 8.dp),
                    color = titleColor,
                    fontSize = 13.5.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 18.sp,
                )
                Icon(
                    imageVector = KeyboardArrowDownIcon,
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .rotate(arrowRotation),
                    tint = if (isExpanded) accentColor else secondaryColor,
                )
            }

            // The answer is composed only while the card is expanded, and it animates in and out.
            AnimatedVisibility(visible = isExpanded) {
                FaqAnswerContent(isDarkTheme, entry, secondaryColor)
            }
        }
    }
}
