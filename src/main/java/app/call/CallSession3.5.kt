package app.call

import android.content.Context
import android.os.SystemClock
import app.account.AccountUtils
import app.coroutine.AccountRepository
import app.network.NetworkMonitor2
import app.pjsip.AsciiNumber
import app.pjsip.NativeCallUpdate
import app.sip.SipManager
import app.sip.support.CallHelpers
import java.nio.charset.StandardCharsets
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.aldemex.sip.product.ProductSipService

class CallSession3(
    private val appContext: Context,
    private val networkMonitor: NetworkMonitor2,
    private val audioRouter: AudioRouter,
    private val accountRepository: AccountRepository,
    private val scope: CoroutineScope,
    private val state: MutableStateFlow<ProductSipUiState>,
    private val activeAudioRequest: AtomicReference<CallTokens?>,
    private val activeCallEngine: ActiveCallEngine,
    private val callAlerts: CallAlerts,
    private val onPrimaryAccountChanged: AtomicBoolean,
    private val onIncomingCallStarted: MonitorCounters,
    private val monitorObserverLock: Any,
    private val commandLock: Any,
    private val stateHolder: StateFlow<ProductSipUiState>,
    private val nativeAlertState: StateFlow<ContactLookupStatus>,
) : ReportActions {
    private var stateJob2: Job? = null
    private var stateJob: Job? = null
    private var monitorJob: Job? = null
    private var monitorGeneration: Long = 0L
    private var pendingResult: Pair<*, *>? = null

    @Volatile private var pendingNotification: Pair<String?, Int>? = null
    @Volatile private var monitorPending: Boolean = false
    @Volatile private var activeBinding: BoundCallEntry? = null
    @Volatile private var monitorToken: Long = 0L
    @Volatile private var monitorManager: SipManager? = null

    suspend fun handleCallUpdate(
        manager: SipManager,
        nativeUpdate: NativeCallUpdate,
    ): Boolean {
        if (!nativeUpdate.hasPhoneNumber()) return false
        val pending = stateHolder.value.waitingCall
        // An update belongs to the waiting call only while it is unanswered and both generation
        // and callId match.
        if (pending != null && pending.answeredAtMs == 0L &&
            pending.generation == nativeUpdate.generation && pending.callId == nativeUpdate.callId
        ) {
            // Only the terminal states 8 and 9 end the waiting call.
            val outcome = nativeUpdate.state
            if (outcome != 8 && outcome != 9) {
                // Non-terminal updates for the waiting call are consumed here so they are never
                // handled as a regular call.
                return true
            }
            stateJob?.cancel()
            callAlerts.cancelWaitingNotification()
            // A code stored by setPendingCode applies only if its token matches this waiting call.
            // Otherwise the cause comes from the native update.
            val disconnectCause = pendingNotification
                ?.takeIf { it.first == pending.notificationToken }
                ?.second
                ?: resolveDisconnectCause(nativeUpdate)
            reportCallFailure(pending, disconnectCause)
            manager.releaseCall(nativeUpdate.callId)
            // Clears waitingCall only if it still holds the same notification token, so a waiting
            // call presented meanwhile is kept.
            state.update { current ->
                if (current.waitingCall?.notificationToken == pending.notificationToken) {
                    current.copy(waitingCall = null)
                } else {
                    current
                }
            }
            return true
        }
        // A new incoming call while another call is in progress.
        if (nativeUpdate.direction == 1 && nativeUpdate.state == 1) {
            val currentCall = stateHolder.value.call
            if (currentCall != null && currentCall.generation == nativeUpdate.generation && currentCall.callId == nativeUpdate.callId) {
                // Updates for the current call itself are left to the caller.
                return false
            }
            // A null result from isInManagedCall counts as not in a managed call.
            if (currentCall == null && activeCallEngine.isInManagedCall() != true) {
                return false
            }
            // Only one waiting call is kept. A further incoming call is expired and consumed.
            if (pending != null) {
                manager.requestExpiry(nativeUpdate.callId)
                return true
            }
            val alertTarget = resolveMessage(manager, nativeUpdate.generation, nativeUpdate.callId)
            val account = accountSettingsFor(alertTarget)
            // A missing account or policy falls back to BUSY. Any policy other than NOTIFY leaves
            // the call to the caller.
            if ((account?.secondCallPolicy ?: SecondCallPolicy.BUSY).kind() != SecondCallPolicy.NOTIFY) {
                return false
            }
            val waitingCall = CallUiState(
                generation = nativeUpdate.generation,
                callId = nativeUpdate.callId,
                callRevision = nativeUpdate.callRevision,
                remoteNumber = getUnknownNumberText(),
                callerName = null,
                direction = CallDirection.INCOMING,
                phase = CallPhase.RINGING,
                connectedAtMs = System.currentTimeMillis(),
                connectedAtSystemMs = SystemClock.elapsedRealtime(),
                waitingManagedCall = activeCallEngine.isInManagedCall() == true,
                recipientAlias = alertTarget,
            )
            // Drops any decline code left from an earlier waiting call.
            pendingNotification = null
            state.update { current ->
                current.copy(waitingCall = waitingCall)
            }
            logMessage(
                "WAITING_FRAME stage=PRESENTED managed=${if (waitingCall.waitingManagedCall) "T" else "F"} current=${if (currentCall != null) "T" else "F"}",
            )
            callAlerts.postWaitingNotification(
                call = waitingCall,
                sipDisplayName = CallHelpers.findAccountDisplayName(stateHolder.value, alertTarget),
                currentCall = currentCall,
                selectedPhone = stateHolder.value.settings.selectedPhone,
                bounceOnceIfSilent = waitingCall.waitingManagedCall,
            )
            manager.ringWaitingCall(nativeUpdate.callId)
            // Only one watcher runs at a time; the previous one is cancelled before the new one
            // starts.
            stateJob?.cancel()
            stateJob = scope.launch { watchWaitingCall(waitingCall) }
            return true
        }
        return false
    }

    suspend fun buildAccountList(): List<AccountNumber>? {
        val uiState = stateHolder.value
        val localAccountRows = CallHelpers.buildAccountEntries(uiState, uiState.call).mapIndexed { index, entry ->
            val label = entry.accountLabel
            // Local rows get negative ids from their position: index 0 gives -1, index 2 gives -3.
            AccountNumber(
                -1L - index,
                entry.contact.name,
                entry.contact.number,
                if (label == null) CallHelpers.localized("ac_extension_short") else CallHelpers.localized("pr_extension_account", label),
            )
        }
        val phoneRows = withContext(Dispatchers.IO) { audioRouter.loadNumbers() }
        // Null is returned only when there are no local rows, the phone list is null and
        // permission is granted. Without permission the result is an empty list.
        if (localAccountRows.isEmpty() && phoneRows == null && nativeAlertState.value.permissionGranted) {
            return null
        }
        // distinctBy keeps the first occurrence, so a local row wins over a phone row with the
        // same key.
        return (localAccountRows + (phoneRows ?: emptyList()))
            .distinctBy { AccountUtils.numberKey(it.name, it.number) }
    }

    fun hangupCall(callId: Long) {
        runOnCall(callId, null) { manager -> manager.hangup(callId) }
    }

    suspend fun searchContacts(query: String): List<Contact> {
        val uiState = stateHolder.value
        val recents = CallHelpers.listExtensions(uiState)
            .filter { entry -> AccountUtils.matchesQuery(entry.contact.name, entry.contact.number, query) }
            .map { entry ->
                val label = entry.accountLabel
                Contact(
                    name = entry.contact.name,
                    number = entry.contact.number,
                    subtitle = if (label == null) CallHelpers.localized("ac_extension_short") else CallHelpers.localized("pr_extension_account", label),
                )
            }
        val found = withContext(Dispatchers.IO) { audioRouter.searchContacts(query) }
        // Same contact from both sources counts once: trimmed name plus normalized number.
        return (recents + found)
            .distinctBy { Pair(it.name.trim(), CallHelpers.normalizeNumber(it.number)) }
            .take(50)
    }

    fun setPendingCode(code: Int, callId: Long) {
        val currentWaiting = stateHolder.value.waitingCall?.takeIf { it.callId == callId } ?: return
        // The code is stored under the waiting call's token before the decline starts, so the
        // terminal update can report it.
        pendingNotification = Pair(currentWaiting.notificationToken, code)
        scope.launch { declineWaitingCall(currentWaiting, callId) }
    }

    fun refreshPrimaryAccount() {
        val accounts = runCatching { accountRepository.loadAccounts() }.getOrNull() ?: emptyList()
        val primaryId = runCatching { primaryRegistration().primary?.account?.accountId }.getOrNull()
        // Two or more accounts with a known primary, and no deletion pending, go through
        // onAccountChanged. Anything else triggers a full reconnect.
        if (accounts.size >= 2 && primaryId != null && !state.value.accountDeletionPending) {
            onAccountChanged(primaryId)
            return
        }
        scope.launch { reconnectAccounts() }
    }

    suspend fun releaseAudioRequest(request: CallTokens) {
        // Clears the shared slot only if it still holds this request. The audio is released either
        // way.
        activeAudioRequest.compareAndSet(request, null)
        ProductSipService.releaseAudio(appContext, request)
    }

    fun onAccountChanged(accountId: String) {
        val accounts = runCatching { accountRepository.loadAccounts() }.getOrNull() ?: emptyList()
        val primaryId = runCatching { primaryRegistration().primary?.account?.accountId }.getOrNull()
        // Order matters: a missing account is GONE even if it was the only one.
        val change = when {
            accounts.none { it.account.accountId == accountId } -> AccountChange.GONE
            accounts.size == 1 -> AccountChange.LAST_ACCOUNT
            accountId == primaryId -> AccountChange.RUNTIME_PRIMARY
            else -> AccountChange.EXTRA
        }
        if (change == AccountChange.LAST_ACCOUNT) {
            // For the same account list this cannot loop back: refreshPrimaryAccount delegates
            // only with two or more accounts.
            if (accountId == primaryId) {
                refreshPrimaryAccount()
            }
            return
        }
        scope.launch { handleAccountChange(change, accountId) }
    }

    fun resetMonitor() {
        synchronized(monitorObserverLock) {
            val generation = monitorGeneration
            // Wraps to 1 instead of overflowing, so the generation never turns negative or returns
            // to 0: Long.MAX_VALUE becomes 1, and 7 becomes 8.
            monitorGeneration = if (generation != Long.MAX_VALUE) 1L + generation else 1L
            monitorJob?.cancel()
            monitorJob = null
            monitorPending = false
            val counters = onIncomingCallStarted
            // The counters are locked inside monitorObserverLock. Other code taking both locks
            // must take them in the same order.
            synchronized(counters) {
                counters.attempts = 0
                counters.successes = 0
                counters.failures = 0
                counters.started = false
                counters.stalled = false
                counters.finished = false
            }
        }
    }

    fun dial(target: DialTarget?, number: String, accountId: String?) {
        // Service codes are rejected before the readiness check.
        if (number.startsWith("*#")) {
            state.update { current ->
                current.copy(
                    infoMessage = CallHelpers.localized("pr_invalid_service_code"),
                    infoMessageKind = NotificationCategory.GENERAL,
                )
            }
        } else {
            val hasTarget = target != null
            if (!state.value.sipReady) {
                state.update { current ->
                    current.copy(
                        infoMessage = CallHelpers.notReadyMessage(),
                        infoMessageKind = NotificationCategory.GENERAL,
                    )
                }
            } else {
                val dialString = CallHelpers.toDialString(number)
                    ?.let { AsciiNumber(it.toByteArray(StandardCharsets.US_ASCII)) }
                // A null dial string means the number could not be converted and is reported as
                // invalid.
                if (dialString != null) {
                    scope.launch { placeCall(hasTarget, target, accountId, dialString, number) }
                    return
                }
                state.update { current ->
                    current.copy(
                        infoMessage = CallHelpers.localized("pr_invalid_number"),
                        infoMessageKind = NotificationCategory.GENERAL,
                    )
                }
            }
        }
    }

    fun completeBinding(callId: Long, manager: SipManager, pendingOnly: Boolean): Boolean {
        var completed: Boolean
        synchronized(commandLock) {
            val binding = activeBinding
            completed = false
            if (binding != null && isBoundTo(callId, manager)) {
                if (pendingOnly) {
                    // The token is read in one locked block and checked again against
                    // binding.token in the next, so a token changed between the two blocks does
                    // not complete the binding.
                    val token = synchronized(binding) { binding.token }
                    synchronized(binding) {
                        if (binding.pending && BoundCallEntry.isValidToken(token) && token == binding.token &&
                            token == binding.pendingToken && callId == binding.callId
                        ) {
                            binding.pending = false
                            binding.pendingToken = 0L
                            completed = true
                        }
                    }
                } else {
                    completed = binding.release(callId)
                }
                // The binding, monitor token and monitor manager are cleared only when the binding
                // actually completed. A failed match leaves them untouched.
                if (completed) {
                    activeBinding = null
                    monitorToken = 0L
                    monitorManager = null
                }
            }
        }
        return completed
    }

    fun listAccountsFor(sourceAccount: String?): List<*> =
        CallHelpers.entriesForAccount(stateHolder.value, sourceAccount)
}
