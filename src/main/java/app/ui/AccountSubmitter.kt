/*
 * Handles a pending account start link by looking up saved accounts for the link's slug. It then
 * reports a conflict, reports that nothing would change, or opens the account editor prefilled
 * from the link's options. Results go out only through the injected Compose states, the snackbar
 * host and toasts, not a return value. Every path past the null check ends by invoking navigator
 * exactly once. The repository must be a CallManager for the cast to succeed.
 */
package app.ui

import android.content.Context
import android.content.res.Resources
import android.widget.Toast
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.account.AccountUtils
import app.call.AccountStartLink
import app.call.AccountStartOptions
import app.call.AccountEntry
import app.call.CallManager
import app.call.CallScreens
import app.call.CallStateKt
import app.call.LoadColleaguesLambda
import app.call.ProductSipUiState
import app.call.Protocol
import app.call.SipEvent
import app.sip.support.CallHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountSubmitter(
    private val pendingAccount: AccountStartLink?,
    private val context: Context,
    private val resources: Resources,
    private val navigator: () -> Unit,
    private val repository: SipEvent,
    private val settingsStore: SnackbarHostState,
    private val sessionState: MutableState<String?>,
    private val selectedState: MutableState<Any?>,
    private val conflictState: MutableState<Any?>,
    private val settingsState: MutableState<ProductSipUiState>,
    private val showDialogState: MutableState<Boolean>,
    private val editorAction: () -> Unit,
    private val idState: MutableState<String?>,
    private val tokenState: MutableState<String?>,
    private val optionsState: MutableState<AccountStartOptions?>,
    private val editModeState: MutableState<String?>,
    private val nameState: MutableState<String?>,
    private val newAccountState: MutableState<Boolean>,
    private val screenState: MutableState<String?>,
    private val editorRefresh: () -> Unit,
    private val revisionCounter: MutableIntState,
    private val errorState: MutableState<String?>,
    private val protocolState: MutableState<Protocol?>,
    private val serverState: MutableState<String?>,
    private val portState: MutableState<String?>,
    private val userState: MutableState<String?>,
    private val formEnabledState: MutableState<Boolean>,
    private val extraState: MutableState<Any?>,
    private val presentedNameState: MutableState<String?>,
    private val accountIdState: MutableState<String?>,
    private val accountTypeState: MutableState<String?>,
    private val labelState: MutableState<Any?>,
    private val expandedState: MutableState<Boolean>,
    private val menuOpenState: MutableState<Boolean>,
    private val deleteDialogState: MutableState<Boolean>,
    private val testDialogState: MutableState<Boolean>,
    private val savingState: MutableState<Boolean>,
    private val resultState: MutableState<Any?>
) {
    // Matched saved entries take priority over the new-account path: once any match exists, the
    // editor is never prefilled here.
    suspend fun run() {
        // With no pending link, nothing is reset and navigator is not invoked.
        val account = pendingAccount ?: return

        // Account state and any earlier conflict are cleared first, so a conflict left by a
        // previous link does not carry into this run.
        CallStateKt.resetAccountState(settingsStore, repository, sessionState, selectedState)
        conflictState.value = null

        val manager = repository as CallManager
        // The lookup runs on the IO dispatcher as the suspend lambda it is compiled to.
        @Suppress("UNCHECKED_CAST")
        val accounts = withContext(
            Dispatchers.IO,
            LoadColleaguesLambda(manager, null, account.slug) as suspend CoroutineScope.() -> List<AccountEntry>
        )

        // A saved entry counts as a match when the link's options accept it through matchesEntry;
        // an empty lookup result means no matches.
        val matches = accounts.filter { existing ->
            account.options.matchesEntry(existing)
        }

        if (matches.isNotEmpty()) {
            // Validation runs with false here and with true on the new-account path; a non-null
            // result is a message shown as a toast.
            val error = CallHelpers.validationError(settingsState.value, false)
            if (error == null) {
                // An editor that is already open is closed before the matches are compared.
                if (showDialogState.value) {
                    CallStateKt.closeAccountEditor(
                        editorAction, settingsStore, repository, sessionState, selectedState,
                        showDialogState, idState, tokenState, optionsState, editModeState, nameState,
                        newAccountState, screenState, editorRefresh, settingsState, revisionCounter,
                        errorState, protocolState, serverState, portState, userState,
                        formEnabledState, extraState, presentedNameState
                    )
                }
                for (entry in matches) {
                    val diff = AccountUtils.compareSettings(entry, account.options)
                    // A null diff, or one with changes, means the link would alter this entry. The
                    // first such entry stops the loop, and the conflict pair holds the link and
                    // all matches.
                    if (diff == null || diff.changes.isNotEmpty()) {
                        conflictState.value = Pair(account, matches)
                        // The id comes from the last match, not from the entry that triggered the
                        // conflict.
                        accountIdState.value = matches.last().settings.accountId
                        navigator.invoke()
                        return
                    }
                }
                // Reached only when every match compared with an empty change list.
                Toast.makeText(
                    context,
                    CallHelpers.localizedString("pr_this_account_already_has_these_settings"),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                Toast.makeText(context, error, Toast.LENGTH_LONG).show()
            }
            navigator.invoke()
            return
        }

        // No match: a validation error, or a clash found below, is shown as a toast instead of
        // opening the editor.
        var message = CallHelpers.validationError(settingsState.value, true)
        if (message == null) {
            message = CallHelpers.localizedString("pr_you_already_have_an_account_with")
            // Example: a null options.server gives OTOTELEFON, so clashes stays false and message
            // goes back to null. Any server value gives CUSTOM, and the saved entries are then
            // checked.
            val protocol = if (account.options.server == null) Protocol.OTOTELEFON else Protocol.CUSTOM
            // A custom account only clashes with a saved non-OTOTELEFON account that has an id
            val clashes = protocol == Protocol.CUSTOM &&
                CallScreens.accountEntries(settingsState.value)
                    .map { it.settings }
                    .any { it.serviceProfile != Protocol.OTOTELEFON && it.accountId != null }
            if (!clashes) {
                message = null
            }
        }

        if (message == null) {
            // An unsaved account opens the editor in mode "new"; a saved one leaves the mode null.
            editModeState.value = if (!settingsState.value.accountSaved) "new" else null
            nameState.value = null
            newAccountState.value = !settingsState.value.accountSaved
            val options = account.options
            val server = options.server
            idState.value = account.slug
            tokenState.value = account.token
            protocolState.value = if (server == null) Protocol.OTOTELEFON else Protocol.CUSTOM
            // A missing server and port fall back to fixed defaults, and a missing user name falls
            // back to an empty string.
            serverState.value = server ?: "203.0.113.10"
            portState.value = options.port ?: "5060"
            userState.value = options.userName ?: ""
            formEnabledState.value = true
            errorState.value = null
            optionsState.value = options
            showDialogState.value = true
            // Incrementing the counter marks a new editor revision on every open, even when the
            // prefilled values equal the previous ones.
            revisionCounter.intValue = revisionCounter.intValue + 1
            accountTypeState.value = null
            labelState.value = null
            extraState.value = null
            expandedState.value = false
            menuOpenState.value = false
            deleteDialogState.value = false
            testDialogState.value = false
            savingState.value = false
            resultState.value = null
            // The screen is switched last, after every form field has been set.
            screenState.value = "ACCOUNT"
        } else {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
        navigator.invoke()
    }
}
