/*
 * Asks the account client to make an account the default, resyncs the account list, then posts a
 * success or failure message into the UI state. Everything runs under accountMutex and is skipped
 * once the manager is shutting down.
 */
package app.call

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock
import app.sip.support.CallHelpers

internal suspend fun SetDefaultAccountCoroutine(manager: CallManager, account: String) {
    manager.accountMutex.withLock {
        if (!manager.shuttingDown) {
            val success = runCatching {
                manager.accountClient.setDefaultAccount(account)
            }.getOrDefault(defaultValue = false)
            manager.syncAccounts()
            // Success also needs the account in the refreshed list, since its name fills the
            // message; if it is missing, the failure text is shown.
            val accountName = manager.state.value.accountList
                .filterIsInstance<AccountEntry>()
                .firstOrNull { entry -> entry.settings.accountId == account }
                ?.name
            manager.uiState.update { stateholder ->
                stateholder.copy(
                    accountMessage =
                        if (
                            success && accountName != null
                        ) {
                            CallHelpers.getText(
                                "pr_s_is_now_the_default_account_183",
                                accountName
                            )
                        } else {
                            CallHelpers.getText("pr_could_not_set_the_default_account")
                        },
                    accountMessageKind = if (success && accountName != null) {
                        ResultKind.OPERATION_SUCCESS
                    } else {
                        ResultKind.GENERAL
                    }
                )
            }
        }
    }
}
