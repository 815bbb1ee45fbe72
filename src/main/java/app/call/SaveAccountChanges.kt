/*
 * Saves edits to a stored SIP account under the manager's mutex. It returns false on any rejected
 * precondition, stale entry, failed save or exception. After checks against the current state, it
 * takes the account store lock, compares the stored account with the edited entry and builds a
 * change request. It then either swaps managed credentials or updates the account in the registry.
 * For the default account, network info is pushed before saving and pushed back on failure, and
 * the in-memory account and UI state are refreshed afterwards.
 */
package app.call

import app.account.AccountUtils
import sip.credentials.CredentialStore
import sip.credentials.LoadedCredentials
import app.sip.support.CallHelpers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

internal suspend fun CallManager.saveAccountChanges(
    update: AccountStartOptions,
    expectedPassword: String?,
    oldValue: String,
    newValue: AccountEntry,
): Boolean = mutex.withLock {
    if (shuttingDown) return@withLock false
    val value = state.value
    if (CallHelpers.getAccountLimitError(value, false) != null) return@withLock false
    // A password is expected exactly when replaceAll is set, and a mismatch in either direction
    // rejects the call.
    if (value.numberCheckInProgress || !update.isValid() || update.replaceAll != (expectedPassword != null)) {
        return@withLock false
    }
    // An empty new password is rejected even when replaceAll is set.
    if (expectedPassword != null && expectedPassword.isEmpty()) return@withLock false
    // Any exception inside becomes false through getOrDefault, including a failed cast or a failed
    // port parse.
    runCatching {
        // Holding the account store lock keeps the compare-then-save sequence from interleaving
        // with other code that locks the same object.
        synchronized(AccountStore.lock) {
            val stored = registry.findAccount(newValue.settings.accountId)
                ?: return@runCatching false
            // Abort if the stored account no longer matches the entry being edited, including its
            // current login; the edit was made against stale data.
            if (stored.settings != newValue.settings ||
                stored.endpoint.port.toString() != newValue.port ||
                stored.endpoint.server != newValue.server ||
                !(CredentialStore(appContext, stored.slot).query {
                    (it as LoadedCredentials).hasLogin(oldValue.toByteArray(Charsets.UTF_8))
                } as Boolean) ||
                !update.matchesEntry(newValue)
            ) {
                return@runCatching false
            }
            val request = AccountUtils.buildChangeRequest(newValue, update)
                ?: return@runCatching false
            val settings = request.account
            val default = stored.slot == registry.resolveDefaultSlot()
            // The default account's network info is pushed before saving, and if that push fails
            // nothing is saved.
            if (default && !pushNetworkInfo(settings, null, null, null)) return@runCatching false
            // The request port, such as "5061", is parsed here; a non-numeric port throws, so the
            // whole save returns false.
            val endpoint = ProductEndpoint.copy(stored.endpoint, request.port.toInt(), 1)
            val saved = if (update.replaceAll) {
                val oldBytes = oldValue.toByteArray(Charsets.UTF_8)
                val newBytes = checkNotNull(expectedPassword).toByteArray(Charsets.UTF_8)
                // The byte copies of the login and the new password are wiped even if the update
                // throws.
                try {
                    // The settings are copied with the flag mask 2|4|8|16|32|64|128|4096, which
                    // sums to 4350, before the managed credentials are replaced.
                    accountClient.applyManagedCredentials(
                        stored, endpoint,
                        ProductAccountSettings.copy(settings, null, null, null, null, null, null, false, null, 2 or 4 or 8 or 16 or 32 or 64 or 128 or 4096),
                        oldBytes, newBytes,
                    )
                } finally {
                    oldBytes.fill(0)
                    newBytes.fill(0)
                }
            } else {
                registry.updateAccount(stored.settings.accountId, endpoint, settings)
            }
            if (!saved) {
                // For the default account, the unedited settings are pushed back after the failed
                // save.
                if (default) pushNetworkInfo(newValue.settings, null, null, null)
                return@runCatching false
            }
            // Only the default account updates the stored account field and the UI's port and
            // settings.
            if (default) {
                account = settings
                uiState.update {
                    it.copy(
                        accountPort = request.port,
                        settings = settingsStore.current(),
                    )
                }
            }
            applyRegistrationResult(
                SavedMessage(
                    stored.settings.accountId,
                    CallHelpers.getText("pr_account_changes_saved"),
                ),
                true,
            )
            // onAccountsChanged receives the account id and whether the credentials were replaced
            // as well.
            onAccountsChanged(stored.settings.accountId, update.replaceAll)
            true
        }
    }.getOrDefault(false)
}
