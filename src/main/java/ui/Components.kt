package ui

import android.content.res.Resources
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.call.CallStateKt
import app.ui.ConnectionStatus
import pl.aldemex.sip.R

/**
 * Pieces of the dial pad screen (PhoneDetailsContent): the connection line at the top, the redial
 * action beside it, the keypad, and the "call as" row above the call button.
 */
object Components {

    /**
     * The connection line ([status], drawn as CallStateKt.showStatus draws it): a tap runs
     * [onClick], a long press [onLongClick].
     */
    @OptIn(ExperimentalFoundationApi::class)
    @JvmStatic
    @Composable
    fun statusBanner(status: ConnectionStatus, onClick: () -> Unit, onLongClick: () -> Unit) {
        CallStateKt.showStatus(
            status,
            Modifier.combinedClickable(onClick = onClick, onLongClick = onLongClick),
        )
    }

    /** The actions at the top of the dial pad: Redial ([onRedial]). */
    @JvmStatic
    @Composable
    fun topActions(onRedial: () -> Unit) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onRedial) { Text(stringResource(R.string.dialer_redial)) }
        }
    }

    /**
     * The dial pad's twelve keys in rows of three, [keyHeight] high and [spacing] apart (4 dp when
     * not given); a tap hands the key's character to [onKey]. A long press on 0 runs [onLongZero]
     * (the "+" of an international number). [letters] adds the letters line under the digits.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @JvmStatic
    @Composable
    @JvmName("keypad")
    fun keypad(onKey: (Char) -> Unit, letters: Boolean, onLongZero: () -> Unit, keyHeight: Dp?, spacing: Dp?) {
        val height = keyHeight ?: 56.dp
        val gap = spacing ?: 4.dp
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(gap)) {
            for (row in KEYS.chunked(3)) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(gap)) {
                    for (key in row) {
                        val description = stringResource(R.string.dialer_key_a11y, key.first.toString())
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(height)
                                .combinedClickable(
                                    onClick = { onKey(key.first) },
                                    onLongClick = if (key.first == '0') onLongZero else null,
                                )
                                .semantics { contentDescription = description },
                            contentAlignment = Alignment.Center,
                        ) {
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Text(key.first.toString(), style = MaterialTheme.typography.headlineSmall)
                                if (letters && key.second.isNotEmpty()) {
                                    Text(key.second, style = MaterialTheme.typography.labelSmall)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The "call as" row: [label] (the account calls go out from) and Change, which runs [onEdit].
     * The row's place on screen goes to [anchorState], where the account menu opens.
     */
    @JvmStatic
    @Composable
    fun callAsRow(resources: Resources, label: String?, onEdit: () -> Unit, anchorState: MutableState<Any?>) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { anchorState.value = it }
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                if (label != null) resources.getString(R.string.call_as_account, label) else resources.getString(R.string.call_as_header),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium,
            )
            TextButton(onClick = onEdit, shape = RoundedCornerShape(8.dp)) { Text(resources.getString(R.string.call_as_change)) }
        }
    }

    private val KEYS = listOf(
        '1' to "", '2' to "ABC", '3' to "DEF",
        '4' to "GHI", '5' to "JKL", '6' to "MNO",
        '7' to "PQRS", '8' to "TUV", '9' to "WXYZ",
        '*' to "", '0' to "+", '#' to "",
    )
}
