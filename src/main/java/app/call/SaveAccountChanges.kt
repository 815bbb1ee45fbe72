package app.call

import app.account.AccountUtils
import sip.credentials.CredentialStore
import app.data.CallerIdInfo
import app.sip.support.CallHelpers
import app.util.wipe
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

internal suspend fun CallManager.saveAccountChanges(
    update: AccountStartOptions,
    expectedPassword: String?,
    oldValue: String,
    newValue: CallerIdInfo,
): Boolean = mutex.withLock {
    // Refuse all work once shutdown has started, before reading any state.
    if (shuttingDown) return@withLock false
    val value = state.value
    if (CallHelpers.getAccountLimitError(value, false) != null) return@withLock false
    // A full credential replacement must come with a new password, and a plain update must not.
    if (value.numberCheckInProgress || !update.isValid() || update.replaceAll != (expectedPassword != null)) {
        return@withLock false
    }
    // An empty new password is refused.
    if (expectedPassword != null && expectedPassword.isEmpty()) return@withLock false
    // Any exception thrown inside is reported as false rather than rethrown.
    runCatching {
        // AccountLock is held from the compare through the write, so the stored account cannot
        // change in between.
        synchronized(AccountLock.lock) {
            val stored = accountStore.findAccount(newValue.entry.settings.accountId)
                ?: return@runCatching false
            // Abort if the stored account no longer matches the entry being edited, including its
            // current password; the edit was made against stale data.
            if (stored.settings != newValue.entry.settings ||
                stored.endpoint.port.toString() != newValue.entry.port ||
                stored.endpoint.server != newValue.entry.server ||
                !CredentialStore(appContext, stored.slot).runInSlot {
                    getActivePassword().contentEquals(oldValue.toCharArray())
                } ||
                !update.matchesEntry(newValue.entry)
            ) {
                return@runCatching false
            }
            val request = AccountUtils.buildChangeRequest(newValue.entry, update)
                ?: return@runCatching false
            val settings = request.account
            val default = stored.slot == accountStore.defaultAccountId()
            // The default account's network info is pushed before saving, and a failed push aborts
            // the save.
            if (default && !pushNetworkInfo(settings, null, null, null)) return@runCatching false
            val endpoint = stored.endpoint.copy(port = request.port.toInt())
            val saved = if (update.replaceAll) {
                val oldBytes = oldValue.toByteArray(Charsets.UTF_8)
                val newBytes = checkNotNull(expectedPassword).toByteArray(Charsets.UTF_8)
                // The byte copies of both passwords are wiped even if the update throws.
                try {
                    accountSource.updateAccountCredentials(stored, endpoint, settings.copy(uri = null), oldBytes, newBytes)
                } finally {
                    oldBytes.wipe()
                    newBytes.wipe()
                }
            } else {
                accountStore.updateAccount(stored.settings.accountId, endpoint, settings)
            }
            if (!saved) {
                // Saving failed, so restore the previously pushed network info for the default
                // account.
                if (default) pushNetworkInfo(newValue.entry.settings, null, null, null)
                return@runCatching false
            }
            // Session state is only refreshed when the default account changed.
            if (default) {
                account = settings
                uiState.update {
                    it.copy(
                        port = request.port,
                        appSettings = service.currentSettings(),
                    )
                }
            }
            resolveMessage(
                AccountLimitNotice(
                    accountId = stored.settings.accountId,
                    message = CallHelpers.getText("pr_account_changes_saved"),
                ),
                true,
            )
            removeAccount(stored.settings.accountId, update.replaceAll)
            true
        }
    }.getOrDefault(false)
}
