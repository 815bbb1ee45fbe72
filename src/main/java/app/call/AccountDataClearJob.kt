package app.call

import config.resolveValue
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock
import pl.aldemex.sip.product.ProductSipService
import app.sip.support.CallHelpers

/**
 * Clears the account and its local data under operationMutex, moving clearProgress through steps
 * 6, 7 and 8 and back to 1 on success.
 */
public class AccountDataClearJob(private val accountManager: CallManager) {

    public suspend fun run() {
        val mutex = accountManager.operationMutex
        mutex.lock()
        try {
            // && binds tighter than ||, so the last clause means neither removal nor clearing is
            // pending.
            if (accountManager.isDestroyed || accountManager.uiModel.state.value.initialLoadComplete ||
                !accountManager.state.value.accountRemovalPending && !accountManager.state.value.clearDataPending
            ) return
            accountManager.onAccountClearStarted()
            // Unavailable preferences count as "cannot clear", which sends the job down the
            // deregistration path.
            val canClearAccountData = if (accountManager.preferences.isAvailable()) {
                accountManager.preferences.withPreferences(AccountStateLoader(accountManager.preferences, 2)) as Boolean
            } else {
                false
            }
            // tryStart is told whether deregistration will run; a refusal ends the job with
            // nothing changed.
            if (!accountManager.clearProgress.tryStart(!canClearAccountData)) return
            val accountDeletionEnabled = accountManager.preferences.withPreferences(AccountStateLoader(accountManager.preferences, 5)) as Boolean
            // Resetting progress here lets a later run start again.
            if (!accountDeletionEnabled) {
                accountManager.clearProgress.reset()
                accountManager.uiState.update {
                    it.copy(
                        isClearingAccountData = false,
                        message = CallHelpers.getText("pr_could_not_start_clearing_account_data"),
                        messageReason = ErrorReason2.GENERAL
                    )
                }
                return
            }
            accountManager.uiState.update {
                it.copy(
                    isClearingAccountData = true,
                    clearDataPending = false,
                    message = CallHelpers.getText("pr_removing_account_data"),
                    messageReason = ErrorReason2.GENERAL,
                    resultCode = null
                )
            }
            // With no deregistration needed, 200 becomes the reported result code.
            var clearAccountDataCode: Int? = if (canClearAccountData) 200 else null
            if (!canClearAccountData) {
                val hasEngine = accountManager.engine != null
                val result = if (hasEngine) accountManager.deregister(false) else null
                // No engine counts as deregistered; with an engine, errorCode must be 0.
                val deregistered = !hasEngine || (result != null && result.errorCode == 0)
                clearAccountDataCode = result?.statusCode
                // Confirmation is only asked for when deregistration succeeded but its status was
                // not 200.
                if (clearAccountDataCode != 200 && deregistered) {
                    clearAccountDataCode = accountManager.confirmDeregistration()
                }
                val confirmed = clearAccountDataCode == 200 && deregistered &&
                    accountManager.preferences.withPreferences(AccountStateLoader(accountManager.preferences, 6)) as Boolean
                if (confirmed) {
                    // check throws if the step is not 6, so the step cannot skip ahead.
                    synchronized(accountManager.clearProgress) {
                        check(accountManager.clearProgress.step == 6)
                        accountManager.clearProgress.step = 7
                    }
                } else {
                    // accountRemovalPending stays true, so a later run passes the early-return
                    // check.
                    accountManager.clearProgress.reset()
                    ProductSipService.stop(accountManager.appContext)
                    accountManager.uiState.update {
                        it.copy(
                            accountRemovalPending = true,
                            isClearingAccountData = false,
                            clearDataPending = false,
                            message = CallHelpers.getText("pr_deregistration_was_not_confirmed_try_remove"),
                            messageReason = ErrorReason2.GENERAL,
                            registrationState = RegistrationState.UNREGISTERED,
                            registrationDetails = null
                        )
                    }
                    return
                }
            }
            // Both paths must have reached step 7 before anything is deleted.
            synchronized(accountManager.clearProgress) {
                check(accountManager.clearProgress.step == 7)
            }
            ProductSipService.stop(accountManager.appContext)
            val accountDeleted = accountManager.deleteAccount(null)
            // Each cleanup step is tried a second time if the first attempt fails.
            val databaseCleared = runCatching {
                val database = accountManager.database
                database.runInTransaction { database.clearAll() }
            }.isSuccess || runCatching {
                val database = accountManager.database
                database.runInTransaction { database.clearAll() }
            }.isSuccess
            val filesCleared = accountManager.storageMutex.withLock {
                runCatching { accountManager.fileStore.clear() }.isSuccess ||
                    runCatching { accountManager.fileStore.clear() }.isSuccess
            }
            // Preferences are cleared only after every other step succeeded, so a partial failure
            // leaves them in place.
            val preferencesCleared = databaseCleared && filesCleared && accountDeleted &&
                (runCatching { accountManager.preferences.clearAll() }.getOrDefault(false) ||
                    runCatching { accountManager.preferences.clearAll() }.getOrDefault(false))
            if (databaseCleared && filesCleared && preferencesCleared && accountDeleted) {
                synchronized(accountManager.clearProgress) {
                    check(accountManager.clearProgress.step == 7)
                    accountManager.clearProgress.step = 8
                }
                // The old state is read first so instanceId, persistent fields and configuration
                // carry over.
                val value = accountManager.state.value
                accountManager.eventLog.clear()
                val callCache = accountManager.callCache
                callCache.entries.clear()
                callCache.keys.clear()
                accountManager.sessionStore.reset()
                val settingsEnabled = accountManager.settings.isEnabled || value.isEnabled
                val settingsValue = accountManager.settings.resolveValue()
                val configuration = value.configuration
                // The whole state is replaced; revision and resetCount each grow by one, e.g. 4
                // becomes 5.
                accountManager.uiState.value = PhoneUiState(
                    isEnabled = settingsEnabled,
                    settingsValue = settingsValue,
                    accountRemovalPending = false,
                    instanceId = value.instanceId,
                    revision = value.revision + 1L,
                    resetCount = value.resetCount + 1L,
                    isClearingAccountData = false,
                    message = CallHelpers.getText("pr_the_account_and_its_local_data"),
                    resultCode = clearAccountDataCode,
                    persistentFlag = value.persistentFlag,
                    persistentOption = value.persistentOption,
                    configuration = configuration,
                    deviceSnapshot = accountManager.deviceInfo.snapshot()
                )
                // Step 1 with startTime 0 and confirmed false leaves clearProgress ready for a new
                // clear.
                synchronized(accountManager.clearProgress) {
                    check(accountManager.clearProgress.step == 8)
                    accountManager.clearProgress.startTime = 0L
                    accountManager.clearProgress.confirmed = false
                    accountManager.clearProgress.step = 1
                }
                return
            }
            accountManager.clearProgress.reset()
            // Stored files are dropped from state only when the file store really cleared.
            accountManager.uiState.update {
                it.copy(
                    accountRemovalPending = true,
                    revision = it.revision + 1L,
                    isClearingAccountData = false,
                    clearDataPending = false,
                    message = CallHelpers.getText("pr_account_data_could_not_be_fully"),
                    messageReason = ErrorReason2.GENERAL,
                    registrationState = RegistrationState.UNREGISTERED,
                    registrationDetails = null,
                    storedFiles = if (filesCleared) emptyList() else it.storedFiles
                )
            }
        } finally {
            // Runs on every early return too, so the mutex is always released.
            mutex.unlock()
        }
    }
}
