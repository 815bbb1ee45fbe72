package app.ui

import android.content.Context
import android.content.res.Resources
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.call.AccountEntry
import app.call.AccountStartLink
import app.call.CallManager
import app.call.saveAccountChanges
import app.call.SipEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.aldemex.sip.R

class AccountSaveTask(
    private val repository: SipEvent,
    private val accountItem: Pair<*, *>,
    private val settingsHolder: AccountEntry,
    private val context: Context,
    private val resources: Resources,
    private val savingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>
) {
    suspend fun run() {
        // Both casts throw ClassCastException unless the pair's first value is an AccountStartLink
        // and the repository is a CallManager.
        val item = accountItem.first as AccountStartLink
        val accountName = item.slug
        val options = item.options
        val token = item.token
        // The token is sent as the new password only when replaceAll is set; otherwise null is
        // passed.
        val server = if (options.replaceAll) token else null

        val manager = repository as CallManager
        // The link's options go to the stored account settingsHolder, checked against its current
        // login (the link's slug); the token replaces the password only with replaceAll.
        val success = withContext(Dispatchers.IO) {
            manager.saveAccountChanges(options, server, accountName, settingsHolder)
        }

        // Both flags are reset on success and failure alike; the outcome reaches the user only
        // through the toast.
        savingState.value = false
        errorState.value = null

        val text = if (success) {
            resources.getString(R.string.pr_settings_saved)
        } else {
            resources.getString(R.string.pr_server_rejected_the_change)
        }
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }
}
