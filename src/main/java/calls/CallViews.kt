package calls

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.call.AttendedTransferState
import pl.aldemex.sip.R

/**
 * Texts of the call screen's header that CallScreenContent draws through this object: the header
 * label, the consultation header of an attended transfer, and the digits typed on the in-call
 * keypad. Each hands its text layout to the screen (onTextLayout), which tells the texts apart.
 */
object CallViews {

    /** The screen's "Call" label over the caller, left out when not [visible]. */
    @JvmStatic
    @Composable
    fun HeaderButton(visible: Boolean, onTextLayout: ((TextLayoutResult) -> Unit)?) {
        if (!visible) return
        Text(
            stringResource(R.string.a11y_label_call),
            style = MaterialTheme.typography.labelLarge,
            onTextLayout = { onTextLayout?.invoke(it) },
        )
    }

    /**
     * The header while an attended transfer runs on this call: what the consultation is doing
     * ([notice] when the screen has one), the consulted party's [name] (a tap hands [consult] to
     * [onDetails]), and the two consultation buttons: [onTransfer] once the consulted party can
     * take the call, [onReturn] while the original call can still be taken back.
     */
    @JvmStatic
    @Composable
    fun CallerHeader(
        consult: AttendedTransferState,
        name: String?,
        onTransfer: () -> Unit,
        onReturn: () -> Unit,
        modifier: Modifier?,
        notice: String?,
        onDetails: (Any?) -> Unit,
    ) {
        Column(
            modifier = modifier ?: Modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(notice ?: consult.buildMessage(null), style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
            if (name != null) {
                Text(
                    name,
                    modifier = Modifier.clickable { onDetails(consult) },
                    style = MaterialTheme.typography.titleLarge,
                    textAlign = TextAlign.Center,
                )
            }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                if (consult.isReady()) {
                    Button(onClick = onTransfer) { Text(stringResource(R.string.a11y_desc_transfer)) }
                }
                if (consult.isRecoverable()) {
                    OutlinedButton(onClick = onReturn) { Text(stringResource(R.string.transfer_cancel)) }
                }
            }
        }
    }

    /** The digits typed on the in-call keypad (DTMF); [compact] in the narrow status row. */
    @JvmStatic
    @Composable
    fun DigitsText(digits: String, modifier: Modifier?, compact: Boolean) {
        Text(
            digits,
            modifier = modifier ?: Modifier,
            style = if (compact) MaterialTheme.typography.titleMedium else MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}
