/*
 * Draws a DC address settings panel in a ColumnScope: a title, a scrollable list of address
 * fields, a row with the experimental-mode switch, and a save button. Every value and change
 * callback is passed in, so the caller holds all state and this code only shows it and reports
 * edits. Each field is drawn by showDcInputField, which sends typed text through
 * onSplitTunnelChange before the field's own callback, so that shared function decides what
 * reaches state. splitTunnelEnabled decides whether twelve fields or just two appear, and top
 * picks the divider and border colors.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.pellerio.proxy.R

/**
 * securityLevel colors the titles and labels, txtMain colors the typed text, and textRes is the
 * save click handler. The wiring does not follow the parameter names: destinationLabel6 feeds
 * DC203, destinationLabel2Dup1 to Dup4 feed DC1m to DC4m, and destinationLabel1Dup1 and Dup2 feed
 * DC5m and DC203m.
 */
@Composable
fun ColumnScope.IpSetupContent(
    securityLevel: Color,
    textRes: () -> Unit,
    splitTunnelEnabled: Boolean,
    destinationLabel1: String,
    onDestinationLabel1Change: (String) -> Unit,
    destinationLabel2: String,
    onDestinationLabel2Change: (String) -> Unit,
    destinationLabel3: String,
    onDestinationLabel3Change: (String) -> Unit,
    destinationLabel4: String,
    onDestinationLabel4Change: (String) -> Unit,
    destinationLabel5: String,
    onDestinationLabel5Change: (String) -> Unit,
    destinationLabel6: String,
    onDestinationLabel6Change: (String) -> Unit,
    top: Boolean,
    destinationLabel2Dup1: String,
    onDestinationLabel2DupChange1: (String) -> Unit,
    destinationLabel2Dup2: String,
    onDestinationLabel2DupChange2: (String) -> Unit,
    destinationLabel2Dup3: String,
    onDestinationLabel2DupChange3: (String) -> Unit,
    destinationLabel2Dup4: String,
    onDestinationLabel2DupChange4: (String) -> Unit,
    destinationLabel1Dup1: String,
    onDestinationLabel1DupChange1: (String) -> Unit,
    destinationLabel1Dup2: String,
    onDestinationLabel1DupChange2: (String) -> Unit,
    txtMain: Color,
    onSplitTunnelChange: (String, (String) -> Unit) -> Unit,
    onSplitTunnelToggled: (Boolean) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.dc_addresses),
            color = securityLevel,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )

        // A Column measures weighted children after the others, so the title, switch row and save
        // button get their height first. The list takes the height that remains and scrolls when
        // its fields do not fit. fill = false lets the list shrink to its content when it is
        // shorter.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Experimental mode lists every DC, otherwise only DC2 and DC4
            if (splitTunnelEnabled) {
                // Every call passes the same text color, theme flag, label color and filter; only
                // the label, value and callback differ.
                showDcInputField(txtMain, top, securityLevel, onSplitTunnelChange, "DC1", destinationLabel1, onDestinationLabel1Change)
                showDcInputField(txtMain, top, securityLevel, onSplitTunnelChange, "DC2", destinationLabel2, onDestinationLabel2Change)
                showDcInputField(txtMain, top, securityLevel, onSplitTunnelChange, "DC3", destinationLabel3, onDestinationLabel3Change)
                showDcInputField(txtMain, top, securityLevel, onSplitTunnelChange, "DC4", destinationLabel4, onDestinationLabel4Change)
                showDcInputField(txtMain, top, securityLevel, onSplitTunnelChange, "DC5", destinationLabel5, onDestinationLabel5Change)
                showDcInputField(txtMain, top, securityLevel, onSplitTunnelChange, "DC203", destinationLabel6, onDestinationLabel6Change)
                // top selects a faint white divider for a dark background, otherwise a faint black
                // one, matching the field borders in showDcInputField.
                if (top) {
                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = 4.dp),
                        color = Color.White.copy(alpha = 0.12f)
                    )
                } else {
                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = 4.dp),
                        color = Color.Black.copy(alpha = 0.1f)
                    )
                }

                Text(
                    text = stringResource(R.string.media_dcs),
                    color = securityLevel,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
                // The media fields use the same onSplitTunnelChange filter as the main list, so
                // their edits pass through it too.
                showDcInputField(txtMain, top, securityLevel, onSplitTunnelChange, "DC1m", destinationLabel2Dup1, onDestinationLabel2DupChange1)
                showDcInputField(txtMain, top, securityLevel, onSplitTunnelChange, "DC2m", destinationLabel2Dup2, onDestinationLabel2DupChange2)
                showDcInputField(txtMain, top, securityLevel, onSplitTunnelChange, "DC3m", destinationLabel2Dup3, onDestinationLabel2DupChange3)
                showDcInputField(txtMain, top, securityLevel, onSplitTunnelChange, "DC4m", destinationLabel2Dup4, onDestinationLabel2DupChange4)
                showDcInputField(txtMain, top, securityLevel, onSplitTunnelChange, "DC5m", destinationLabel1Dup1, onDestinationLabel1DupChange1)
                showDcInputField(txtMain, top, securityLevel, onSplitTunnelChange, "DC203m", destinationLabel1Dup2, onDestinationLabel1DupChange2)
            } else {
                // With the switch off, only DC2 and DC4 are shown. The other ten values are still
                // passed in, and nothing here clears them.
                showDcInputField(txtMain, top, securityLevel, onSplitTunnelChange, "DC2", destinationLabel2, onDestinationLabel2Change)
                showDcInputField(txtMain, top, securityLevel, onSplitTunnelChange, "DC4", destinationLabel4, onDestinationLabel4Change)
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.experimental_mode),
                color = securityLevel,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyMedium
            )
            // The switch only reports the new value through onSplitTunnelToggled. It changes on
            // screen only once the caller passes a new splitTunnelEnabled back in, which also
            // switches the field list between twelve and two.
            Switch(
                checked = splitTunnelEnabled,
                onCheckedChange = onSplitTunnelToggled
            )
        }

        // The button calls textRes with no arguments. No field values go with it, so the caller
        // must already hold the latest edits from the change callbacks.
        GlassComponents.primaryButton(
            onClick = textRes,
            height = 48.dp,
            shape = RoundedCornerShape(18.dp),
        ) {

            Text(
                text = stringResource(id = R.string.save),
                color = Color.White,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * One DC address field: [label] in [labelColor] above a number field in [textColor]. Typed text goes
 * through [filter] (which keeps digits and dots) before it reaches [onValueChange].
 */
@Composable
fun showDcInputField(
    textColor: Color,
    isDark: Boolean,
    labelColor: Color,
    filter: (String, (String) -> Unit) -> Unit,
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(text = label, color = labelColor, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodySmall)
        // The field shows new text only if filter calls onValueChange and the caller then passes
        // the updated value back; text that filter drops never appears. KeyboardType.Number only
        // requests a numeric keyboard; whatever is typed or pasted still reaches filter unchanged.
        OutlinedTextField(
            value = value,
            onValueChange = { filter(it, onValueChange) },
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            shape = RoundedCornerShape(24.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = textColor,
                unfocusedTextColor = textColor,
                unfocusedBorderColor = if (isDark) Color.White.copy(alpha = 0.16f) else Color.Black.copy(alpha = 0.12f)
            )
        )
    }
}
