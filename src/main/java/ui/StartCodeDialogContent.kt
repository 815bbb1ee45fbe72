package ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import pl.aldemex.sip.MainActivity
import pl.aldemex.sip.R

/**
 * The buttons of the start-code dialog MainActivity shows when the clipboard holds a start link on
 * the first run: kind 0 applies the link, any other kind declines it. Either way the activity
 * consumes the code, so the dialog is shown once.
 */
class StartCodeDialogContent(private val activity: MainActivity, private val kind: Int) : (Composer, Int) -> Unit {

    private val button: @Composable () -> Unit = {
        if (kind == 0) {
            TextButton(onClick = { activity.consumeClipboardStartCode(true) }) {
                Text(stringResource(R.string.account_start_link_apply))
            }
        } else {
            TextButton(onClick = { activity.consumeClipboardStartCode(false) }) {
                Text(stringResource(R.string.account_start_link_close))
            }
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        // A composable lambda is a (Composer, Int) function once compiled.
        @Suppress("UNCHECKED_CAST")
        (button as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
