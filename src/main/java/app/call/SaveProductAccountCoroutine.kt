package app.call

import android.content.pm.ApplicationInfo
import android.util.Log
import app.sip.support.CallHelpers
import decision.SaveDecision
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref

/**
 * Saves an account in two locked steps with a registration probe between them, so the mutex is
 * never held while the probe runs. The password and login bytes are wiped on every exit.
 */
class SaveProductAccountCoroutine(
    private val manager: CallManager,
    private val accountKey: ProductEndpoint?,
    private val sessionBytes: ByteArray,
    private val credentials: Ref.ObjectRef<ByteArray>,
    private val saveRequest: AccountInput,
) {

    suspend fun run(): Unit {
        val res = saveRequest
        val kStr = sessionBytes
        val decodedKey = accountKey
        val bytes2 = credentials
        val manager = this.manager
        var verificationId = 0L
        var previousToken: Any? = null
        var previousEndpoint: ProductEndpoint? = null
        var changing = false
        try {
            try {
                manager.mutex.withLock {
                    if (manager.isCleared) {
                        return
                    }
                    if (manager.uiState.value.isRecordingAvailable()) {
                        return
                    }
                    if (manager.state.value.isSipLocked) {
                        manager.uiState.update {
                            it.copy(
                                lastCallMessage = CallHelpers.text("pr_try_removing_the_account_again_to"),
                                lastCallMessageCategory = NotificationCategory.GENERAL,
                            )
                        }
                        return
                    }
                    val saved = manager.sessionStore.getAccount()
                    if (saved != null && saved.receivesCalls) {
                        // A managed account may only be kept as it is, with the stored login.
                        if (res.getPassword().length > 0 || res.type !== saved.type ||
                            decodedKey != manager.sessionStore.currentEndpoint() ||
                            !runCatching { manager.credentialStore.query { it.hasLogin(kStr) } }.getOrDefault(false)
                        ) {
                            manager.uiState.update {
                                it.copy(
                                    lastCallMessage = CallHelpers.text("pr_a_managed_account_can_only_be"),
                                    lastCallMessageCategory = NotificationCategory.GENERAL,
                                )
                            }
                            return
                        }
                    }
                    val checked = runCatching {
                        // While changing accounts, an empty password means the stored one is
                        // reused. It is written back into the shared reference, so finish wipes
                        // that array.
                        if (bytes2.element.isEmpty() && manager.state.value.isChangingAccount()) {
                            bytes2.element = manager.credentialStore.query { it.password() }
                        }
                        manager.credentialStore.validate(kStr, bytes2.element)
                    }
                    if (decodedKey == null || checked.isFailure) {
                        manager.uiState.update {
                            it.copy(
                                lastCallMessage = CallHelpers.text("pr_check_the_username_password_server_port"),
                                lastCallMessageCategory = NotificationCategory.GENERAL,
                            )
                        }
                        return
                    }
                    // Checked again before any account state is changed.
                    if (manager.uiState.value.isRecordingAvailable()) {
                        return
                    }
                    // Same endpoint and unchanged stored credentials: save without a new registration check.
                    if (manager.sessionStore.currentEndpoint() == decodedKey &&
                        runCatching { manager.credentialStore.query { it.matches(kStr, bytes2.element) } }.getOrDefault(false)
                    ) {
                        // The profile is saved only if the store accepts this type. The account is
                        // applied and registration refreshed either way.
                        val profileSaved = manager.sessionStore.canStore(res.type) && manager.saveProfile(res)
                        manager.applyAccount(manager.sessionStore.getAccount())
                        manager.refreshRegistration()
                        if (profileSaved) {
                            manager.publishProfile(manager.currentProfile)
                        }
                        manager.uiState.update {
                            val snapshot = manager.registry.snapshot()
                            it.copy(
                                profileRevision = it.profileRevision + (if (profileSaved) 1 else 0),
                                lastCallMessage = if (profileSaved) null else CallHelpers.text("pr_could_not_save_the_profile"),
                                lastCallMessageCategory = NotificationCategory.GENERAL,
                                accountSnapshot = snapshot,
                            )
                        }
                        return
                    }
                    // These values are captured under the lock so the second locked step can tell
                    // whether the session, endpoint or mode changed while the probe ran.
                    manager.resetVerification()
                    changing = manager.state.value.isChangingAccount()
                    previousToken = manager.sessionToken
                    previousEndpoint = manager.sessionStore.currentEndpoint()
                    verificationId = manager.verifications.begin(changing)
                    if (verificationId != 0L) {
                        manager.uiState.update {
                            it.copy(
                                isCheckingAccount = true,
                                lastCallMessage = if (changing) {
                                    CallHelpers.text("pr_checking_the_new_details_your_previous")
                                } else {
                                    CallHelpers.text("pr_checking_account_details_and_registration")
                                },
                                lastCallMessageCategory = NotificationCategory.GENERAL,
                                lastCallMessageAction = null,
                            )
                        }
                    }
                }
                // A zero id means no verification was started, so no probe is made.
                if (verificationId == 0L || decodedKey == null) {
                    return
                }
                // The probe runs outside the mutex. Cancellation is rethrown so it still
                // propagates. Any other failure becomes a result with the same fallback code used
                // below.
                val result = try {
                    manager.accountProbe.probeAccount(kStr, bytes2.element, decodedKey)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    ProductAccountProbeResult(-2147483646, false, false)
                }
                // Only a 200 that reached 200 and unregistered counts as 200. Any other 2xx keeps
                // the fallback code, and non-2xx codes pass through. For example, 200 with
                // unregistered=false gives -2147483646, while 403 gives 403.
                var resultCode = -2147483646
                if (result.registrationResult == 200 && result.candidateReachedTwoHundred && result.candidateUnregisterConfirmed) {
                    resultCode = 200
                } else if (result.registrationResult < 200 || result.registrationResult >= 300) {
                    resultCode = result.registrationResult
                }
                manager.mutex.withLock {
                    val decision = manager.verifications.decide(
                        verificationId,
                        result.registrationResult,
                        result.candidateReachedTwoHundred,
                        result.candidateUnregisterConfirmed,
                    )
                    // Logs only in debuggable builds, and only the decision and probe flags, never
                    // credentials.
                    if ((manager.appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        Log.i(
                            "ProductAccountSave",
                            "decision=${SaveDecision.describe(decision)} result=${result.registrationResult}" +
                                " reached200=${result.candidateReachedTwoHundred} unregistered=${result.candidateUnregisterConfirmed}",
                        )
                    }
                    // Decision 5 changes nothing here, and this step does not finish the
                    // verification.
                    if (decision != 5) {
                        if (decision == 1 || decision == 2) {
                            // Apply only if nothing changed while the check was running.
                            if (!manager.isCleared &&
                                manager.sessionToken === previousToken &&
                                manager.sessionStore.currentEndpoint() == previousEndpoint &&
                                manager.state.value.isChangingAccount() == changing &&
                                manager.state.value.pendingAction() == null
                            ) {
                                manager.applyVerifiedAccount(
                                    decodedKey,
                                    res.type,
                                    res,
                                    kStr,
                                    bytes2.element,
                                    previousEndpoint,
                                    changing,
                                    decision == 1,
                                )
                            } else {
                                manager.uiState.update {
                                    it.copy(
                                        isCheckingAccount = false,
                                        lastCallMessage = CallHelpers.text("pr_the_account_was_not_changed_because"),
                                        lastCallMessageCategory = NotificationCategory.GENERAL,
                                    )
                                }
                            }
                            // If finish returns false, check throws and the outer catch aborts
                            // this verification and reports a failure. That happens even after the
                            // account was applied.
                            check(manager.verifications.finish(verificationId))
                        } else {
                            // Counts as still registered only when changing and the session token
                            // is the same one seen before the probe.
                            val wasRegistered = changing &&
                                manager.sessionToken === previousToken &&
                                manager.state.value.registrationState() == RegistrationState.REGISTERED
                            manager.uiState.update {
                                // A category is derived from the code only for a new account that
                                // was not registered. Otherwise the message is general.
                                val category = if (!changing && !wasRegistered) {
                                    CallHelpers.categoryForCode(resultCode, it.registrationCategory)
                                } else {
                                    NotificationCategory.GENERAL
                                }
                                val message = manager.resultMessage(resultCode, changing, wasRegistered)
                                val code = if (changing) {
                                    it.lastResultCode
                                } else {
                                    // Codes outside 100..699, such as the fallback code, are
                                    // stored as null. While changing accounts, the previous code
                                    // is kept.
                                    resultCode.takeIf { value -> value in 100..699 }
                                }
                                it.copy(
                                    isCheckingAccount = false,
                                    lastCallMessage = message,
                                    lastCallMessageCategory = category,
                                    lastResultCode = code,
                                )
                            }
                            check(manager.verifications.finish(verificationId))
                        }
                    }
                }
            } catch (e: Throwable) {
                // Only a started verification (id above zero) is aborted. A failure before begin
                // leaves the state untouched.
                if (verificationId > 0L) {
                    manager.mutex.withLock {
                        manager.verifications.abort(verificationId)
                        manager.uiState.update {
                            it.copy(
                                isCheckingAccount = false,
                                lastCallMessage = if (changing) {
                                    CallHelpers.text("pr_could_not_change_the_account_your")
                                } else {
                                    CallHelpers.text("pr_could_not_save_the_account_safely")
                                },
                                lastCallMessageCategory = NotificationCategory.GENERAL,
                            )
                        }
                    }
                }
            }
        } finally {
            // Runs on every exit, including the early returns inside the locked blocks.
            finish()
        }
    }

    // Wipes the password and login bytes.
    private fun finish() {
        // Zeroes the array held by the reference now, which may be the stored password read above
        // rather than the one passed in.
        credentials.element.fill(0)
        sessionBytes.fill(0)
    }
}
