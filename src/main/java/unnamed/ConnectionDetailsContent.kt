/*
 * Renders a connection-details panel as a run of sections emitted straight into the caller's
 * Column: a header with a close icon, a three-column summary, a two-option selector, an event log
 * with a clear button, and a bottom close button. All shown values arrive as parameters, and user
 * choices go back out through onClose and onSelect. The one exception is the log's delete button,
 * which writes ChannelHolder.recent directly. The log reads eventsState.value during composition,
 * so a new list in that State recomposes the log. Because the function is a ColumnScope extension,
 * it can only be called inside a Column, and its sections stack in the order written.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The caller supplies every colour and value. isDarkTheme affects only the summary card's tint,
 * and selectedColor drives each highlight: the chosen option's fill, border and text, plus the
 * delete icon.
 */
@Composable
internal fun ColumnScope.ConnectionDetailsContent(
    isDarkTheme: Boolean,
    onClose: () -> Unit,
    textColor: Color,
    labelColor: Color,
    useCloudflare: Boolean,
    poolSize: Int,
    port: String,
    selectedKey: String,
    selectedColor: Color,
    onSelect: (String) -> Unit,
    eventsState: State<List<Any>>,
) {
    // Header: title and close icon
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "\u041f\u043e\u0434\u0440\u043e\u0431\u043d\u043e\u0441\u0442\u0438 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u044f",
            color = textColor,
            fontSize = 19.sp,
            fontWeight = FontWeight.Bold,
        )
        // This icon and the bottom GlassButton both call the same onClose, so closing behaves the
        // same from either control.
        GlassIconButton(onClick = onClose, size = 36.dp) {
            Icon(Icons.Default.Close, contentDescription = null, tint = labelColor)
        }
    }

    // Summary card: mode, pool size and port
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(
                if (isDarkTheme) Color.White.copy(alpha = 0.05f) else Color.Black.copy(alpha = 0.04f)
            )
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // SpaceEvenly gives equal gaps around the three label-over-value columns, whatever the
        // widths of their texts.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = "\u0420\u0435\u0436\u0438\u043c", color = labelColor, fontSize = 11.sp)
            // The value depends only on useCloudflare: true shows the literal "Cloudflare" and
            // false shows the other label.
            Text(
                text = if (useCloudflare) "Cloudflare" else "\u041f\u0440\u044f\u043c\u043e\u0435",
                color = textColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = "\u041f\u0443\u043b WS", color = labelColor, fontSize = 11.sp)
            // poolSize is shown with an "x" suffix and no range check, so 4 renders as "4x" and 0
            // as "0x".
            Text(
                text = "${poolSize}x",
                color = textColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = "\u041f\u043e\u0440\u0442", color = labelColor, fontSize = 11.sp)
            // port is a String and is displayed verbatim, with no formatting or validation.
            Text(
                text = port,
                color = textColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }

    // Link handling mode selector
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(
            text = "\u0421\u043f\u043e\u0441\u043e\u0431 \u043f\u0440\u0438\u043c\u0435\u043d\u0435\u043d\u0438\u044f \u0441\u0441\u044b\u043b\u043a\u0438",
            color = labelColor,
            fontSize = 12.sp,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The keys, not the labels, are compared with selectedKey and passed to onSelect. If
            // selectedKey matches neither "packages" nor "link", both boxes draw unselected.
            // Clicking the already-selected box still calls onSelect with its key.
            listOf(
                "packages" to "\u0412\u044b\u0431\u043e\u0440 \u043a\u043b\u0438\u0435\u043d\u0442\u0430",
                "link" to "\u0421\u0438\u0441\u0442\u0435\u043c\u043d\u0430\u044f \u0441\u0441\u044b\u043b\u043a\u0430",
            ).forEach { (key, label) ->
                val selected = selectedKey == key
                // weight(1f) comes from the enclosing Row and splits the width left after the 8dp
                // gap equally between the two boxes. The unselected fill and border are white
                // tints whatever isDarkTheme is.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(40.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(
                            if (selected) selectedColor.copy(alpha = 0.2f) else Color.White.copy(alpha = 0.05f)
                        )
                        .border(
                            1.dp,
                            if (selected) selectedColor else Color.White.copy(alpha = 0.12f),
                            RoundedCornerShape(14.dp),
                        )
                        .clickable { onSelect(key) },
                    contentAlignment = Alignment.Center,
                ) {
                    // Selection also switches the label from labelColor and Medium weight to
                    // selectedColor and Bold weight.
                    Text(
                        text = label,
                        color = if (selected) selectedColor else labelColor,
                        fontSize = 12.sp,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
                    )
                }
            }
        }
    }

    // Event log header
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "\u041b\u043e\u0433 \u0441\u043e\u0431\u044b\u0442\u0438\u0439",
            color = textColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // The button writes an empty list to ChannelHolder.recent instead of calling a parameter.
        // The log below only empties if eventsState reflects that holder's value.
        TextButton(
            onClick = { ChannelHolder.recent.value = emptyList() },
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
        ) {
            Icon(Icons.Default.Delete, contentDescription = null, tint = selectedColor)
        }
    }

    // Event log
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(180.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Color(0xFF04060A))
            .border(1.dp, Color.White.copy(alpha = 0.1f), RoundedCornerShape(16.dp))
            .padding(10.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The Box keeps a fixed 180dp height in both branches. The empty-state message uses
        // align(Alignment.Center), which overrides the Box's TopStart alignment for that text
        // alone.
        if (eventsState.value.isEmpty()) {
            Text(
                text = "\u0421\u043e\u0431\u044b\u0442\u0438\u0439 \u043f\u043e\u043a\u0430 \u043d\u0435\u0442. \u041d\u0430\u0436\u043c\u0438\u0442\u0435 \u043a\u043d\u043e\u043f\u043a\u0443 \u043f\u0438\u0442\u0430\u043d\u0438\u044f \u0434\u043b\u044f \u0437\u0430\u043f\u0443\u0441\u043a\u0430 \u043f\u0440\u043e\u043a\u0441\u0438.",
                modifier = Modifier.align(Alignment.Center),
                color = HintTextColor,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            )
        } else {
            // reverseLayout = true places index 0 at the bottom and stacks later indices upward.
            // The list also starts scrolled to that bottom end.
            LazyColumn(
                reverseLayout = true,
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Items have no key, so rows are tracked by position. Each row is a LabelChipItem
                // of the log's entries.
                items(eventsState.value.size) { index -> LabelChipItem(eventsState.value as List<RecentEntry>)(this, index) }
            }
        }
    }

    // This is a second close control at the end of the panel, calling the same onClose as the
    // header icon.
    GlassButton(
        onClick = onClose,
        height = 44.dp,
        shape = RoundedCornerShape(14.dp),
    ) {
        Icon(Icons.Default.Close, contentDescription = null)
    }
}
