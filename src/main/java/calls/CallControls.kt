package calls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilledIconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.call.BlindTransferState
import app.call.CallScreens
import app.call.CallState
import app.call.CallUiState
import app.sip.support.CallHelpers
import app.ui.CallSymbol
import app.ui.ControlItem
import app.ui.ControlType
import pl.aldemex.sip.R

/**
 * The call screen's controls that CallScreenContent draws through this object: the call clock and
 * state texts, the recording time, the grid of in-call controls (mute, keypad, speaker, transfer,
 * add call, record), the transfer control itself and the in-call keypad (DTMF).
 */
object CallControls {

    /** [ms] as m:ss, or h:mm:ss from one hour on. Negative values count as 0. */
    @JvmStatic
    fun formatDuration(ms: Long): String {
        val seconds = (ms / 1000L).coerceAtLeast(0L)
        val hours = seconds / 3600L
        return if (hours > 0L) {
            "%d:%02d:%02d".format(hours, (seconds / 60L) % 60L, seconds % 60L)
        } else {
            "%d:%02d".format(seconds / 60L, seconds % 60L)
        }
    }

    /** The status line for a call in [state] when nothing more specific applies. */
    @JvmStatic
    fun stateText(state: CallState): String = when (state) {
        CallState.CONNECTING -> CallHelpers.getText("pr_connecting_call")
        CallState.RINGING -> CallHelpers.getText("pr_incoming_call")
        CallState.ANSWERING -> CallHelpers.getText("pr_answering_call")
        CallState.ACTIVE -> CallHelpers.getText("pr_call_in_progress")
        CallState.ENDING -> CallHelpers.getText("pr_ending_call")
    }

    /**
     * How long this call has been recorded ([durationMs], as the recorder reports it), after a red
     * dot. [compact] in the narrow status row.
     */
    @JvmStatic
    @Composable
    fun RecordingTimer(durationMs: Long, modifier: Modifier?, compact: Boolean, onTextLayout: ((TextLayoutResult) -> Unit)?) {
        val label = stringResource(R.string.a11y_label_call_timer)
        Row(
            modifier = (modifier ?: Modifier).semantics { contentDescription = label },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            CallScreens.SymbolIcon(CallSymbol.RECORD, null, Modifier.size(if (compact) 12.dp else 16.dp), RECORDING_RED)
            Text(
                formatDuration(durationMs),
                style = if (compact) MaterialTheme.typography.bodySmall else MaterialTheme.typography.bodyMedium,
                color = RECORDING_RED,
                onTextLayout = { onTextLayout?.invoke(it) },
            )
        }
    }

    /**
     * The in-call controls, three to a row in the map's order. Each shows its symbol, filled while
     * it is on, and its label under it unless [condensed]. [notice] replaces the grid's last line.
     * [onEventClick] gets each label's layout with the target 6. [showLabels] false or [narrow]
     * leave the labels out too; [compact] makes the buttons smaller.
     */
    @JvmStatic
    @Composable
    fun ControlGrid(
        controls: Map<ControlType, ControlItem>,
        modifier: Modifier?,
        notice: String?,
        onEventClick: ((Int, Any?) -> Unit)?,
        showLabels: Boolean,
        compact: Boolean,
        narrow: Boolean,
        condensed: Boolean,
    ) {
        val buttonSize = if (compact) 48.dp else 64.dp
        val labelled = showLabels && !narrow && !condensed
        Column(
            modifier = (modifier ?: Modifier).fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(if (compact) 8.dp else 16.dp),
        ) {
            for (row in controls.values.chunked(3)) {
                Row(horizontalArrangement = Arrangement.spacedBy(if (compact) 16.dp else 24.dp)) {
                    for (item in row) {
                        val on = item.active == true
                        val state = stringResource(if (on) R.string.call_control_on else R.string.call_control_off)
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            FilledIconToggleButton(
                                checked = on,
                                onCheckedChange = { item.onClick.invoke() },
                                modifier = Modifier.size(buttonSize).semantics {
                                    contentDescription = item.description
                                    if (item.active != null) stateDescription = state
                                },
                                shape = CircleShape,
                            ) {
                                CallScreens.SymbolIcon(item.icon, null, Modifier.size(if (compact) 22.dp else 26.dp))
                            }
                            if (labelled) {
                                Text(
                                    item.label,
                                    style = MaterialTheme.typography.labelMedium,
                                    onTextLayout = { onEventClick?.invoke(6, it) },
                                )
                            }
                        }
                    }
                }
            }
            if (notice != null) {
                Text(notice, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
            }
        }
    }

    /**
     * The Transfer control of [call], or null when neither transfer is allowed or a blind transfer
     * of this call is already under way ([blindTransfer]). With [canTransfer] a tap runs [onReset]
     * (the keypad closes and the transfer screen opens, where the destination typed or picked goes
     * to the transfer); with only [canAddCall] it starts the consultation ([onDial]).
     * [onTransfer] dials the number to consult (SwitchLambda kind 11) and is not called from the
     * control.
     */
    @JvmStatic
    fun transferControl(
        call: CallUiState,
        blindTransfer: BlindTransferState?,
        canTransfer: Boolean,
        onReset: () -> Unit,
        onTransfer: (String) -> Unit,
        canAddCall: Boolean,
        onDial: () -> Unit,
    ): ControlItem? {
        if (!canTransfer && !canAddCall) return null
        if (blindTransfer != null && blindTransfer.matches(call) && blindTransfer.isActive()) return null
        val label = CallHelpers.getText("a11y_desc_transfer")
        return if (canTransfer) {
            ControlItem(label, label, CallSymbol.NEXT, null, onReset)
        } else {
            ControlItem(label, label, CallSymbol.ADD, null, onDial)
        }
    }

    /**
     * The in-call keypad: the twelve keys in rows of three, each [keySize] (56 dp when not given)
     * and [spacing] apart (8 dp when not given); a tap hands the key's character to [onKey].
     * [enabled] false shows the keys but takes no taps.
     */
    @JvmStatic
    @Composable
    @JvmName("Keypad")
    fun Keypad(onKey: (Char) -> Unit, enabled: Boolean, modifier: Modifier?, keySize: Dp?, spacing: Dp?) {
        val size = keySize ?: 56.dp
        val gap = spacing ?: 8.dp
        Column(modifier = modifier ?: Modifier, verticalArrangement = Arrangement.spacedBy(gap)) {
            for (row in KEYS.chunked(3)) {
                Row(horizontalArrangement = Arrangement.spacedBy(gap)) {
                    for (key in row) {
                        val description = stringResource(R.string.dialer_key_a11y, key.toString())
                        OutlinedButton(
                            onClick = { onKey(key) },
                            enabled = enabled,
                            modifier = Modifier.size(width = size * 1.4f, height = size).semantics { contentDescription = description },
                            shape = CircleShape,
                        ) { Text(key.toString(), style = MaterialTheme.typography.titleLarge) }
                    }
                }
            }
        }
    }

    private val KEYS = listOf('1', '2', '3', '4', '5', '6', '7', '8', '9', '*', '0', '#')

    private val RECORDING_RED = Color(0xFFD32F2F)
}
