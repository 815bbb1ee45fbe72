/*
 * Saves an edited account for a call manager as one suspendable run in three phases. The first
 * phase runs under the manager's mutex: it returns early on refusals, saves directly when the
 * endpoint and stored credentials are unchanged, or otherwise starts a transaction and shows a
 * progress message. The second phase probes the account with the mutex released. The third phase
 * locks the mutex again and passes the probe outcome to the transaction state, which decides
 * whether to save or to report a failure. Whatever happens, the entered secret bytes are
 * zero-filled when the run ends.
 */
package app.call

import android.content.pm.ApplicationInfo
import android.util.Log
import app.sip.support.CallHelpers
import decision.SaveDecision
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import sip.credentials.LoadedCredentials

/**
 * Holds the inputs for one save attempt. The credentials reference may be replaced during the run
 * by the stored password, so later steps read its element rather than keeping the first array.
 */
class SaveProductAccountCoroutine(
    private val manager: CallManager,
    private val accountKey: ProductEndpoint?,
    private val sessionBytes: ByteArray,
    private val credentials: Ref.ObjectRef<ByteArray>,
    private val saveRequest: AccountInput,
) {

    /**
     * Any return from inside the withLock blocks leaves the whole method. The outer finally still
     * runs, so the secret bytes are wiped on every exit path.
     */
    suspend fun run(): Unit {
        val res = saveRequest
        val kStr = sessionBytes
        val decodedKey = accountKey
        val bytes2 = credentials
        val manager = this.manager
        // These values are set inside the first locked block and read after the probe and in the
        // catch block. A verificationId of 0 means no transaction was started.
        var verificationId = 0L
        var previousToken: Any? = null
        var previousEndpoint: ProductEndpoint? = null
        var changing = false
        try {
            try {
                // While the lock is held, refusals, validation and transaction start happen
                // together with no interleaving from other holders of the same mutex.
                manager.mutex.withLock {
                    if (manager.shuttingDown) {
                        return
                    }
                    if (manager.uiState.value.isRecordingAvailable()) {
                        return
                    }
                    if (manager.state.value.accountDeletionPending) {
                        manager.uiState.update {
                            it.copy(
                                accountMessage = CallHelpers.text("pr_try_removing_the_account_again_to"),
                                accountMessageKind = ResultKind.GENERAL,
                            )
                        }
                        return
                    }
                    // An account with a managed password is refused if a password was typed, if
                    // the profile is not the same object, or if the endpoint differs. It is also
                    // refused if the credential store does not report a login for the session
                    // bytes, and a failing query counts as no login.
                    val saved = manager.accountStore.loadAccount()
                    if (saved != null && saved.managedPassword) {
                        // A managed account may only be kept as it is, with the stored login.
                        if (res.getPassword().length > 0 || res.serviceProfile !== saved.serviceProfile ||
                            decodedKey != manager.accountStore.loadEndpoint() ||
                            !runCatching { manager.credentialStore.query { (it as LoadedCredentials).hasLogin(kStr) } as Boolean }.getOrDefault(false)
                        ) {
                            manager.uiState.update {
                                it.copy(
                                    accountMessage = CallHelpers.text("pr_a_managed_account_can_only_be"),
                                    accountMessageKind = ResultKind.GENERAL,
                                )
                            }
                            return
                        }
                    }
                    // When no password was entered and an account is already saved, the stored
                    // password is loaded into the shared reference before validation. Any
                    // exception from loading or validating makes the result a failure.
                    val checked = runCatching {
                        if (bytes2.element.isEmpty() && manager.state.value.accountSaved) {
                            bytes2.element = manager.credentialStore.query { (it as LoadedCredentials).password() } as ByteArray
                        }
                        manager.credentialStore.validate(kStr, bytes2.element)
                    }
                    if (decodedKey == null || checked.isFailure) {
                        manager.uiState.update {
                            it.copy(
                                accountMessage = CallHelpers.text("pr_check_the_username_password_server_port"),
                                accountMessageKind = ResultKind.GENERAL,
                            )
                        }
                        return
                    }
                    // Recording availability is checked again after credential loading and
                    // validation, before any state is changed.
                    if (manager.uiState.value.isRecordingAvailable()) {
                        return
                    }
                    // Same endpoint and unchanged stored credentials: save without a new registration check.
                    if (manager.accountStore.loadEndpoint() == decodedKey &&
                        runCatching { manager.credentialStore.query { (it as LoadedCredentials).matches(kStr, bytes2.element) } as Boolean }.getOrDefault(false)
                    ) {
                        // The profile is saved only if the store accepts it (no deletion pending).
                        // The account is applied and registration refreshed either way.
                        val profileSaved = !manager.accountStore.isDeletionPending() && manager.accountStore.setServiceProfile(res.serviceProfile)
                        manager.applyBridgeAccount(manager.accountStore.loadAccount())
                        manager.refreshRegistration()
                        if (profileSaved) {
                            manager.syncAccounts()
                        }
                        manager.uiState.update {
                            val snapshot = CallHelpers.toAccountEntries(manager.registry.loadAccounts())
                            it.copy(
                                accountSaveRevision = it.accountSaveRevision + (if (profileSaved) 1 else 0),
                                accountMessage = if (profileSaved) null else CallHelpers.text("pr_could_not_save_the_profile"),
                                accountMessageKind = ResultKind.GENERAL,
                                accountList = snapshot,
                            )
                        }
                        return
                    }
                    // Takes a snapshot before the check. The post-probe step compares this token,
                    // endpoint and saved flag against the live values to detect changes made while
                    // the mutex was released.
                    manager.resetState()
                    changing = manager.state.value.accountSaved
                    previousToken = manager.activeAccount
                    previousEndpoint = manager.accountStore.loadEndpoint()
                    verificationId = manager.transactionState.startRequest(changing)
                    // The progress message is shown only when the transaction state actually
                    // issued a request id.
                    if (verificationId != 0L) {
                        manager.uiState.update {
                            it.copy(
                                accountOperationInProgress = true,
                                accountMessage = if (changing) {
                                    CallHelpers.text("pr_checking_the_new_details_your_previous")
                                } else {
                                    CallHelpers.text("pr_checking_account_details_and_registration")
                                },
                                accountMessageKind = ResultKind.GENERAL,
                            )
                        }
                    }
                }
                // Without a request id there is nothing to probe or complete, so the run ends here
                // with the mutex released.
                if (verificationId == 0L || decodedKey == null) {
                    return
                }
                // Only cancellation propagates. Any other probe failure becomes the same fallback
                // result that resultCode starts with, so the flow continues into the decision
                // step.
                val result = try {
                    manager.accountProbe.probeAccount(kStr, bytes2.element, decodedKey)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    ProductAccountProbeResult(-2147483646, false, false)
                }
                // A 200 counts only with both candidate flags set, and any code outside 200..299
                // is kept as is. For example, 200 with either flag false, or 250, leaves the
                // fallback value, while 403 stays 403.
                var resultCode = -2147483646
                if (result.registrationResult == 200 && result.candidateReachedTwoHundred && result.candidateUnregisterConfirmed) {
                    resultCode = 200
                } else if (result.registrationResult < 200 || result.registrationResult >= 300) {
                    resultCode = result.registrationResult
                }
                // The decision is made under the lock again so that the staleness checks and the
                // UI updates see consistent manager state.
                manager.mutex.withLock {
                    val decision = manager.transactionState.onResponse(
                        verificationId,
                        result.registrationResult,
                        result.candidateReachedTwoHundred,
                        result.candidateUnregisterConfirmed,
                    )
                    // Diagnostic logging happens only in debuggable builds and records the raw
                    // probe fields next to the decision.
                    if ((manager.appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        Log.i(
                            "ProductAccountSave",
                            "decision=${SaveDecision.describe(decision)} result=${result.registrationResult}" +
                                " reached200=${result.candidateReachedTwoHundred} unregistered=${result.candidateUnregisterConfirmed}",
                        )
                    }
                    // For decision 5, neither the UI nor the transaction is touched in this block.
                    if (decision != 5) {
                        if (decision == 1 || decision == 2) {
                            // Apply only if nothing changed while the check was running.
                            if (!manager.shuttingDown &&
                                manager.activeAccount === previousToken &&
                                manager.accountStore.loadEndpoint() == previousEndpoint &&
                                manager.state.value.accountSaved == changing &&
                                !manager.state.value.accountDeletionPending
                            ) {
                                // Passes the previous endpoint and the changing flag so that
                                // saveAccount can tell a replacement from a first save. The final
                                // argument is true only for decision 1.
                                manager.saveAccount(
                                    decodedKey,
                                    res.serviceProfile,
                                    res,
                                    kStr,
                                    bytes2.element,
                                    previousEndpoint,
                                    changing,
                                    decision == 1,
                                )
                                // The check is over once the account was applied or rolled back.
                                manager.uiState.update { it.copy(accountOperationInProgress = false) }
                            } else {
                                // Something changed while the probe ran, so nothing is saved and
                                // only an explanatory message is shown.
                                manager.uiState.update {
                                    it.copy(
                                        accountOperationInProgress = false,
                                        accountMessage = CallHelpers.text("pr_the_account_was_not_changed_because"),
                                        accountMessageKind = ResultKind.GENERAL,
                                    )
                                }
                            }
                            // If the transaction is no longer current, check throws
                            // IllegalStateException. The outer catch then releases the transaction
                            // and shows the failure message.
                            check(manager.transactionState.completeIfCurrent(verificationId))
                        } else {
                            // For a first save, wasRegistered is always false. It can only be true
                            // when an existing account is being changed, the same account object
                            // is still active, and it is registered.
                            val wasRegistered = changing &&
                                manager.activeAccount === previousToken &&
                                manager.state.value.registrationStatus == RegistrationStatus.REGISTERED
                            manager.uiState.update {
                                // Only a failed first save gets a category derived from the result
                                // code. Changing an account always reports GENERAL.
                                val category = if (!changing && !wasRegistered) {
                                    CallHelpers.categoryForCode(resultCode, it.accountMessageKind)
                                } else {
                                    ResultKind.GENERAL
                                }
                                val message = manager.statusMessage(resultCode, changing, wasRegistered)
                                // A first save stores the code only if it lies in 100..699, so the
                                // fallback value from a failed probe produces null. A change keeps
                                // the existing registration code.
                                val code = if (changing) {
                                    it.registrationCode
                                } else {
                                    resultCode.takeIf { value -> value in 100..699 }
                                }
                                it.copy(
                                    accountOperationInProgress = false,
                                    accountMessage = message,
                                    accountMessageKind = category,
                                    registrationCode = code,
                                )
                            }
                            check(manager.transactionState.completeIfCurrent(verificationId))
                        }
                    }
                }
            } catch (e: Throwable) {
                // Runs for any throwable, including cancellation and a failed check. The
                // transaction is released and the spinner cleared only when a positive request id
                // was issued.
                if (verificationId > 0L) {
                    manager.mutex.withLock {
                        manager.transactionState.releaseIfCurrent(verificationId)
                        manager.uiState.update {
                            it.copy(
                                accountOperationInProgress = false,
                                accountMessage = if (changing) {
                                    CallHelpers.text("pr_could_not_change_the_account_your")
                                } else {
                                    CallHelpers.text("pr_could_not_save_the_account_safely")
                                },
                                accountMessageKind = ResultKind.GENERAL,
                            )
                        }
                    }
                }
                // Cancellation is rethrown after cleanup so the coroutine still ends as cancelled.
                // Other errors end here with only the UI message.
                if (e is CancellationException) throw e
            }
        } finally {
            finish()
        }
    }

    // Wipes the password and login bytes.
    private fun finish() {
        // Zero-fills whichever array the reference holds at the end, which may be the stored
        // password loaded earlier.
        credentials.element.fill(0)
        sessionBytes.fill(0)
    }
}
