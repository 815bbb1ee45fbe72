package app.ui

import android.content.Context
import android.content.res.Resources
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.account.AccountUtils
import app.call.AccountStartLink
import app.call.CallManager
import app.call.SaveAccountChanges
import app.call.SipEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountSaveTask(
    private val repository: SipEvent,
    private val accountItem: Pair<*, *>,
    private val settingsHolder: AccountUtils.SettingsDiff,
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
        // The token is sent as the replacement host only when replaceAll is set; otherwise null is
        // passed.
        val server = if (options.replaceAll) token else null

        val manager = repository as CallManager
        val success = withContext(Dispatchers.IO) {
            SaveAccountChanges(
                manager = manager,
                options = options,
                replaceHost = server,
                account = accountName,
                settingsHolder = settingsHolder,
                fullSetup = null
            ).invoke()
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
