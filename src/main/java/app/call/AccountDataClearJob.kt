/*
 * Runs one clear of the account's data inside CallManager. It checks the gate conditions and
 * claims transactionState with startPending. It deregisters the active account when the store has
 * not already cleared it, then wipes credentials, stored presentation settings, call history and
 * the stored account, and rebuilds uiState. The failure branches after a successful startPending
 * call transactionState.cancel and publish a message. accountMutex is held for the whole run, and
 * historyMutex is taken only around the history clear.
 */
package app.call

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock
import app.sip.support.CallHelpers

/**
 * Clears the account and its local data under accountMutex, moving transactionState through steps
 * 6, 7 and 8 and back to 1 on success.
 */
public class AccountDataClearJob(private val accountManager: CallManager) {

    public suspend fun run() {
        val mutex = accountManager.accountMutex
        // The lock is taken before the try, so the finally only unlocks a mutex this coroutine
        // actually holds.
        mutex.lock()
        try {
            // The job runs only while a removal is pending, and not while a call is being recorded.
            if (accountManager.shuttingDown ||
                (accountManager.recordingController.state.value as ProductRecordingUiState).active != null ||
                !accountManager.state.value.accountDeletionPending
            ) return
            // This is called before any store read, so it runs even when later steps abort.
            accountManager.onDeletionStarted()
            // True only when the store reports a pending deletion and loader 2 returns true; that
            // path skips deregistration and starts with code 200.
            val canClearAccountData = if (accountManager.accountStore.isDeletionPending()) {
                accountManager.accountStore.withPreferences(AccountStateLoader(accountManager.accountStore, 2)) as Boolean
            } else {
                false
            }
            // The argument tells startPending whether deregistration is still needed; a false
            // result ends the job before any uiState change.
            if (!accountManager.transactionState.startPending(!canClearAccountData)) return
            // A second preferences check gates the whole clear; a false result cancels the claimed
            // transaction and reports that clearing could not start.
            val accountDeletionEnabled = accountManager.accountStore.withPreferences(AccountStateLoader(accountManager.accountStore, 5)) as Boolean
            if (!accountDeletionEnabled) {
                accountManager.transactionState.cancel()
                accountManager.uiState.update {
                    it.copy(
                        accountOperationInProgress = false,
                        accountMessage = CallHelpers.getText("pr_could_not_start_clearing_account_data"),
                        accountMessageKind = ResultKind.GENERAL
                    )
                }
                return
            }
            accountManager.uiState.update {
                it.copy(
                    accountOperationInProgress = true,
                    accountMessage = CallHelpers.getText("pr_removing_account_data"),
                    accountMessageKind = ResultKind.GENERAL,
                    accountUnregisterCode = null
                )
            }
            // For example, the already-cleared path starts at 200, while the deregister path
            // starts at null and takes its code from the deregister result.
            var clearAccountDataCode: Int? = if (canClearAccountData) 200 else null
            if (!canClearAccountData) {
                val hasEngine = accountManager.activeAccount != null
                // deregister(false) is called only with an active account; otherwise the result
                // stays null.
                val result = if (hasEngine) accountManager.deregister(false) else null
                // No engine counts as deregistered; with an engine, the runtime must have closed
                // (failureCode 0).
                val deregistered = !hasEngine || (result != null && result.failureCode == 0)
                clearAccountDataCode = result?.resultCode
                // A non-200 code is replaced by checkRegistrationStatus when deregistration
                // otherwise held, e.g. resultCode 408 with failureCode 0 becomes whatever that
                // check returns.
                if (clearAccountDataCode != 200 && deregistered) {
                    clearAccountDataCode = CallManager.checkRegistrationStatus(accountManager)
                }
                // Short-circuits, so loader 6 runs only when the code is 200 and deregistration
                // held.
                val confirmed = clearAccountDataCode == 200 && deregistered &&
                    accountManager.accountStore.withPreferences(AccountStateLoader(accountManager.accountStore, 6)) as Boolean
                if (confirmed) {
                    // Moves state 6 to 7 under the transactionState monitor; the check throws if
                    // another writer changed the state first.
                    synchronized(accountManager.transactionState) {
                        check(accountManager.transactionState.state == 6)
                        accountManager.transactionState.state = 7
                    }
                } else {
                    // On an unconfirmed deregistration, the service stops, deletion stays pending
                    // and registration is shown as unregistered.
                    accountManager.transactionState.cancel()
                    SipServiceKt.stopService(accountManager.appContext)
                    accountManager.uiState.update {
                        it.copy(
                            accountDeletionPending = true,
                            accountOperationInProgress = false,
                            accountMessage = CallHelpers.getText("pr_deregistration_was_not_confirmed_try_remove"),
                            accountMessageKind = ResultKind.GENERAL,
                            registrationStatus = RegistrationStatus.UNREGISTERED,
                            registrationCode = null
                        )
                    }
                    return
                }
            }
            // On the canClearAccountData path, state 7 must already have been set by
            // startPending(false), otherwise this check throws.
            synchronized(accountManager.transactionState) {
                check(accountManager.transactionState.state == 7)
            }
            SipServiceKt.stopService(accountManager.appContext)
            // An exception during the credential wipe counts as false.
            val accountDeleted = runCatching {
                accountManager.credentialStore.edit { accountManager.credentialStore.clear() } as Boolean
            }.getOrDefault(false)
            // Each cleanup step is tried a second time if the first attempt fails.
            // The account's stored settings (presented name, second-call policy) are removed
            // inside a preferences session; a refused write counts as a failure.
            val databaseCleared = runCatching {
                val store = accountManager.accountStore
                check(store.withPreferences { store.clearPresentation(true) } as Boolean)
            }.isSuccess || runCatching {
                val store = accountManager.accountStore
                check(store.withPreferences { store.clearPresentation(true) } as Boolean)
            }.isSuccess
            // History is cleared under historyMutex so it cannot overlap other holders of that
            // lock.
            val filesCleared = accountManager.historyMutex.withLock {
                runCatching { accountManager.callHistory.clear() }.isSuccess ||
                    runCatching { accountManager.callHistory.clear() }.isSuccess
            }
            // clearStoredAccount runs only after the other three steps succeeded, so a partial
            // failure leaves the stored account in place.
            val preferencesCleared = databaseCleared && filesCleared && accountDeleted &&
                (runCatching { accountManager.accountStore.clearStoredAccount() }.getOrDefault(false) ||
                    runCatching { accountManager.accountStore.clearStoredAccount() }.getOrDefault(false))
            // Equivalent to preferencesCleared alone, since that value already includes the other
            // three results.
            if (databaseCleared && filesCleared && preferencesCleared && accountDeleted) {
                synchronized(accountManager.transactionState) {
                    check(accountManager.transactionState.state == 7)
                    accountManager.transactionState.state = 8
                }
                // The old state is read first so the save revision, the network fields and the
                // settings carry over.
                val value = accountManager.state.value
                // The in-memory events, contact cache and current account are dropped only after
                // state 8 is reached.
                accountManager.recentEvents.events.clear()
                val callCache = accountManager.contactCache
                callCache.entries.clear()
                callCache.keys.clear()
                accountManager.account = null
                // Recording stays marked available if either the entitlements or the previous
                // state ever saw it.
                val settingsEnabled = accountManager.recordingEntitlements.everAvailable || value.recordingEverAvailable
                val settingsValue = accountManager.recordingEntitlements.trustedTimeMs()
                val configuration = value.settings
                // The whole state is replaced; the delete and input-clear revisions each grow by
                // one, e.g. 4 becomes 5.
                // The mask bits give the fresh state no saved account, account lists, recording
                // unlocks or call history; the network, device and blocked-number fields carry over.
                accountManager.uiState.value = ProductSipUiState(
                    emptySet<Any>(), emptyMap<Any, Any>(), settingsEnabled, settingsValue, false, null, null, null,
                    value.accountSaveRevision, value.accountInputClearRevision + 1L, value.accountDeleteRevision + 1L,
                    false, CallHelpers.getText("pr_the_account_and_its_local_data"), clearAccountDataCode, null, true,
                    null, null, value.networkAvailable, value.internetValidated, value.batteryOptimizationIgnored,
                    null, value.callBlocking, configuration,
                    1 or 2 or 32 or 64 or 128 or 16777216 or 33554432 or 134217728 or 268435456, 4096
                )
                // updateStatus runs after the new state is published, so it reads the fresh
                // values.
                accountManager.updateStatus()
                // State 1 with no request in flight leaves transactionState ready for a new clear
                // or account check.
                synchronized(accountManager.transactionState) {
                    check(accountManager.transactionState.state == 8)
                    accountManager.transactionState.inFlightRequestId = 0L
                    accountManager.transactionState.pendingHasUserVisibleResponse = false
                    accountManager.transactionState.state = 1
                }
                return
            }
            // On a partial failure, deletion stays pending and the delete revision grows by one,
            // e.g. 4 becomes 5. History is emptied in the UI only when the files were cleared.
            accountManager.transactionState.cancel()
            accountManager.uiState.update {
                it.copy(
                    accountDeletionPending = true,
                    accountDeleteRevision = it.accountDeleteRevision + 1L,
                    accountOperationInProgress = false,
                    accountMessage = CallHelpers.getText("pr_account_data_could_not_be_fully"),
                    accountMessageKind = ResultKind.GENERAL,
                    registrationStatus = RegistrationStatus.UNREGISTERED,
                    registrationCode = null,
                    history = if (filesCleared) emptyList<Any>() else it.history
                )
            }
        } finally {
            // The unlock also runs when a check throws, so a failed state check never leaves
            // accountMutex held.
            mutex.unlock()
        }
    }
}
